package com.adyen.threeds2.internal.util;

import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import atd.a.getSerialName;

import com.adyen.threeds2.internal.api.Request;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.nio.charset.Charset;
import java.security.SecureRandom;

public final class StringObfuscator {
    // State counters that drive the opaque branch conditions below
    private static int counterA;
    private static int counterB = 1;
    private static boolean byteMode;
    private static int decodeSeed;
    private static boolean charMode;
    private static char[] table;
    private static int counterC = 1;
    private static int counterD;

    /**
     * The class has only static members, and this constructor throws, so no instance can be
     * created even by reflection.
     */
    private StringObfuscator() {
        throw new NoConstructorException();
    }

    /**
     * Returns an array as long as bytes, where each byte is XORed with the key byte at index i
     * modulo the key length, so a shorter key repeats; e.g. bytes {5,6,7} with key {1,2} give
     * {4,4,6}. The counter updates do not affect the result.
     */
    private static byte[] xor(byte[] bytes, byte[] key) {
        int step = counterD + 89;
        counterC = step % 128;
        int i = 0;
        byte[] output = new byte[bytes.length];

        while(i < bytes.length) {
            int next = counterC + 79;
            counterD = next % 128;
            output[i] = (byte)(bytes[i] ^ key[i % key.length]);

            i++;
        }

        return output;
    }

    /**
     * Fills length bytes from SecureRandom and then reduces them. The branch depends on counterD +
     * 87, and counterD does not change inside the loop, so every pass takes the same branch.
     */
    private static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        SecureRandom rand = new SecureRandom();
        rand.nextBytes(bytes);

        int i = 0;
        while (i < length) {
            int step = counterD + 87;
            counterC = step % 128;
            if (step % 2 == 0) {
                bytes[i] = (byte)(Math.abs(bytes[i]) >> 81);
                i += 9;
                continue;
            }

            // On this path each byte ends in 0..126: -5 becomes 5, 127 becomes 0, and -128 becomes
            // 128 % 127 = 1.
            bytes[i] = (byte)(Math.abs(bytes[i]) % 127);
            i++;
        }

        int finalStep = counterD + 113;
        counterC = finalStep % 128;
        return bytes;
    }

    @NonNull
    public static String obfuscate(@NonNull String plain) {
        Base64 base64 = Base64.get();
        Charset charset = base64.getCharset();
        byte[] plain64 = plain.getBytes(charset);
        // The key is exactly as long as the input bytes, so xor never wraps around the key.
        byte[] key64 = randomBytes(plain64.length);
        byte[] encryptedBytes = xor(plain64, key64);
        String encodedKey = base64.encodeToString(key64);
        String encodedEncryptedBytes = base64.encodeToString(encryptedBytes);
        // TextUtils.indexOf returns -1 when the char is not found, and an empty string contains
        // nothing, so offset is 127.
        int offset = TextUtils.indexOf("", '0') + 128;
        Object[] result = new Object[1];
        // With byteMode set by initFields, decode takes its byte path, which reads only keyStr and
        // offset, and leaves the separator in result[0].
        decode((String)null, offset, (int[])null, "\u0081", result);
        String separator = (String)result[0];
        // Layout before the last encoding is key, then separator, then XOR result, with the two
        // outer parts already in Base64.
        String encoded = base64.encodeToString((encodedKey + separator.intern() + encodedEncryptedBytes).toString());
        int step = counterD + 123;
        counterC = step % 128;
        return encoded;
    }

    @NonNull
    public static String deobfuscate(@NonNull String encodedString) {
        Base64 base64 = Base64.get();
        Charset charset = base64.getCharset();
        String decoded = base64.decodeToString(encodedString);
        int offset = ViewConfiguration.getJumpTapTimeout() >> 16;
        Object[] result = new Object[1];
        decode((String)null, offset + 127, (int[])null, "\u0081", result);
        String separator = (String)result[0];
        String[] parts = decoded.split(separator.intern());
        String encodedBytes64 = base64.decodeToString(parts[0]);
        String encodedKey64 = base64.decodeToString(parts[1]);
        byte[] decodedBytes = xor(encodedBytes64.getBytes(charset), encodedKey64.getBytes(charset));
        String plain = new String(decodedBytes, charset);
        int step = counterD + 7;
        counterC = step % 128;
        return plain;
    }

    // Decodes an embedded string through the character table; the output goes to result[0]
    private static void decode(final String str, int offset, final int[] iArr, final String keyStr, final Object[] result) {
        try {
            int step = counterA + 7;
            counterB = step % 128;
            // On an even counterA + 7, throw null raises a NullPointerException, which the catch
            // below passes on unchanged.
            if (step % 2 == 0) {
                throw null;
            }
            byte[] keyBytes = keyStr != null ? keyStr.getBytes("ISO-8859-1") : null;
            char[] chars = str != null ? str.toCharArray() : null;
            final getSerialName cursor = new getSerialName();
            // When a table is set, each entry is mapped through Is6GhzBandSupported.Companion.y
            // into a new array, so the shared table itself is never modified.
            char[] alphabet = StringObfuscator.table;
            if (alphabet != null) {
                int tableStep = counterA + 37;
                counterB = tableStep % 128;
                int length;
                char[] mapped;
                int index;
                if (tableStep % 2 == 0) {
                    length = alphabet.length;
                    mapped = new char[length];
                    index = 1;
                }
                else {
                    length = alphabet.length;
                    mapped = new char[length];
                    index = 0;
                }
                while (index < length) {
                    int loopStep = counterB + 59;
                    counterA = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        mapped[index] = Is6GhzBandSupported.Companion.y(alphabet[index]);
                        index--;
                        continue;
                    }
                    mapped[index] = Is6GhzBandSupported.Companion.y(alphabet[index]);
                    index++;
                }
                alphabet = mapped;
            }
            // v is subtracted from every looked-up table entry in the three paths below.
            final int v = Request.v(decodeSeed);
            // byteMode, charMode and the table all come from initFields. In this path keyStr's
            // ISO-8859-1 bytes drive the output, and str and iArr are not read.
            if (byteMode) {
                cursor.CipherOutputStream = keyBytes.length;
                final char[] output = new char[cursor.CipherOutputStream];
                cursor.nextFloat = 0;
                while (cursor.nextFloat < cursor.CipherOutputStream) {
                    int loopStep = counterB + 29;
                    counterA = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        output[cursor.nextFloat] = (char)(alphabet[keyBytes[0] / offset] / v);
                    }
                    else {
                        output[cursor.nextFloat] = (char)(alphabet[keyBytes[cursor.CipherOutputStream - 1 - cursor.nextFloat] + offset] - v);
                    }
                    // Nothing else in this loop changes nextFloat, so ending the loop depends on
                    // this call advancing the cursor.
                    VibrateOn.Companion.u(cursor, cursor);
                }
                result[0] = new String(output);
                return;
            }
            // With charMode false, the int array is read from its last element to its first, and
            // offset is subtracted from each code before the table lookup.
            if (!charMode) {
                cursor.CipherOutputStream = iArr.length;
                final char[] output = new char[cursor.CipherOutputStream];
                cursor.nextFloat = 0;
                while (cursor.nextFloat < cursor.CipherOutputStream) {
                    output[cursor.nextFloat] = (char)(alphabet[iArr[cursor.CipherOutputStream - 1 - cursor.nextFloat] - offset] - v);
                    cursor.nextFloat++;
                    int loopStep = counterB + 7;
                    counterA = loopStep % 128;
                }
                result[0] = new String(output);
                return;
            }
            // The char path also walks its input back to front, so the output is reversed relative
            // to chars.
            cursor.CipherOutputStream = chars.length;
            final char[] output = new char[cursor.CipherOutputStream];
            cursor.nextFloat = 0;
            while (cursor.nextFloat < cursor.CipherOutputStream) {
                output[cursor.nextFloat] = (char)(alphabet[chars[cursor.CipherOutputStream - 1 - cursor.nextFloat] - offset] - v);
                VibrateOn.Companion.u(cursor, cursor);
                int loopStep = counterB + 11;
                counterA = loopStep % 128;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the seed, both mode flags and the one-entry table that decode reads. It must run before
     * decode, which the static block guarantees.
     */
    static void initFields() {
        decodeSeed = -386062322;
        charMode = true;
        byteMode = true;
        table = new char[]{'\u28ce'};
    }

    static {
        initFields();
        // The converted value is discarded.
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int step = counterC + 37;
        counterD = step % 128;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // Callers write throw rethrow(...) so flow analysis sees that the method ends.
        throw (T) t;
    }
}
