/*
 * String helpers for building percent-encoded query strings and for AES-CBC decryption with PKCS5
 * padding. getQueryParameter encodes each value through getPercentEncode, and the decryption
 * method is independent of both.
 */
package kr.co.veltavio.passloginthirdparty.util;

import android.content.ContentValues;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StringUtil {
    /**
     * Parameter 값 가져오기
     * @param params
     * @return
     */
    public static String getQueryParameter(Map<String, String> params)
    {
        // Pairs follow the map's own iteration order, entries with a null key or value are
        // skipped, and keys are not encoded. Example: {a="x y", b=null} gives "a=x+y".
        Set<String> keys = params.keySet();
        StringBuilder sb = new StringBuilder();
        for(String key : keys)
        {
            String value = params.get(key);

            if(key != null && value != null)
            {
                if(sb.length() > 0)
                {
                    sb.append("&");
                }

                sb.append(key).append("=").append(getPercentEncode(value));
            }
        }

        return sb.toString();
    }

    public static String getPercentEncode(String str)
    {
        if(str == null)
        {
            return "";
        }

        try
        {
            // URLEncoder uses form encoding, so a space becomes "+" rather than "%20". If UTF-8
            // were reported unsupported, the input is returned unencoded.
            str = URLEncoder.encode(str, "UTF-8");
        }
        catch (UnsupportedEncodingException uee)
        {
            LogUtil.e(ContentValues.TAG, "getPercentEncode::str [ " + str + " ]");
        }

        return str;
    }

    /**
     * AES128 CBC 복호화
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws IllegalStateException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     */
    public static byte[] AES128_CBC_DEC(byte[] src ,byte[] key ,byte[] ivBytes) throws NoSuchAlgorithmException,
            NoSuchPaddingException,
            InvalidKeyException,
            InvalidAlgorithmParameterException,
            IllegalStateException,
            IllegalBlockSizeException,
            BadPaddingException {
        // The key length isn't checked here: a 16-byte key gives AES-128, and lengths the provider
        // rejects raise InvalidKeyException. The IV must be 16 bytes, otherwise init throws
        // InvalidAlgorithmParameterException. A wrong key or corrupted input usually surfaces as
        // BadPaddingException from doFinal.
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);

        return cipher.doFinal(src);
    }
}
