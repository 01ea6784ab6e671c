// Stand-in for the Flutter embedding: StandardMessageCodec, Flutter's standard binary message
// format. Each value is a type byte and its data, little-endian: null 0, true 1, false 2, int32 3,
// int64 4, float64 6, UTF-8 string 7, list 12, map 13. Sizes take one byte below 254, else 254 and
// 2 bytes, or 255 and 4 bytes. Doubles are aligned to 8 bytes from the message start. Subclasses add
// their own types (bytes 128 and up) through writeValue and readValueOfType.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Flutter's StandardMessageCodec, this stub has no BigInteger type (5) and no typed-array
 * types such as byte[] (8), int[] (9), long[] (10) and double[] (11). Writing such a value throws
 * IllegalArgumentException as unsupported, and reading one of those type bytes throws
 * IllegalArgumentException as an unknown type, where Flutter encodes and decodes them.
 */
public class StandardMessageCodec implements MessageCodec<Object> {
  public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

  private static final byte NULL = 0;
  private static final byte TRUE = 1;
  private static final byte FALSE = 2;
  private static final byte INT = 3;
  private static final byte LONG = 4;
  private static final byte DOUBLE = 6;
  private static final byte STRING = 7;
  private static final byte LIST = 12;
  private static final byte MAP = 13;

  @Override
  @Nullable
  public ByteBuffer encodeMessage(@Nullable Object message) {
    if (message == null) {
      return null;
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    writeValue(stream, message);
    ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
    buffer.put(stream.toByteArray());
    return buffer;
  }

  @Override
  @Nullable
  public Object decodeMessage(@Nullable ByteBuffer message) {
    if (message == null) {
      return null;
    }
    message.order(ByteOrder.LITTLE_ENDIAN);
    Object value = readValue(message);
    if (message.hasRemaining()) {
      throw new IllegalArgumentException("Message corrupted: bytes left after the value");
    }
    return value;
  }

  protected static final void writeSize(@NonNull ByteArrayOutputStream stream, int value) {
    if (value < 254) {
      stream.write(value);
    } else if (value <= 0xffff) {
      stream.write(254);
      writeChar(stream, value);
    } else {
      stream.write(255);
      writeInt(stream, value);
    }
  }

  protected static final void writeChar(@NonNull ByteArrayOutputStream stream, int value) {
    stream.write(value);
    stream.write(value >>> 8);
  }

  protected static final void writeInt(@NonNull ByteArrayOutputStream stream, int value) {
    for (int shift = 0; shift < 32; shift += 8) {
      stream.write(value >>> shift);
    }
  }

  protected static final void writeLong(@NonNull ByteArrayOutputStream stream, long value) {
    for (int shift = 0; shift < 64; shift += 8) {
      stream.write((int) (value >>> shift));
    }
  }

  protected static final void writeDouble(@NonNull ByteArrayOutputStream stream, double value) {
    writeLong(stream, Double.doubleToLongBits(value));
  }

  protected static final void writeBytes(@NonNull ByteArrayOutputStream stream, @NonNull byte[] bytes) {
    writeSize(stream, bytes.length);
    stream.write(bytes, 0, bytes.length);
  }

  /** Pads with zeros until the stream's size is a multiple of alignment. */
  protected static final void writeAlignment(@NonNull ByteArrayOutputStream stream, int alignment) {
    while (stream.size() % alignment != 0) {
      stream.write(0);
    }
  }

  /** Writes the value's type byte and its data; subclasses write their own types first. */
  protected void writeValue(@NonNull ByteArrayOutputStream stream, @Nullable Object value) {
    if (value == null) {
      stream.write(NULL);
    } else if (value instanceof Boolean) {
      stream.write((Boolean) value ? TRUE : FALSE);
    } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
      stream.write(INT);
      writeInt(stream, ((Number) value).intValue());
    } else if (value instanceof Long) {
      stream.write(LONG);
      writeLong(stream, (Long) value);
    } else if (value instanceof Double || value instanceof Float) {
      stream.write(DOUBLE);
      writeAlignment(stream, 8);
      writeDouble(stream, ((Number) value).doubleValue());
    } else if (value instanceof CharSequence) {
      stream.write(STRING);
      writeBytes(stream, value.toString().getBytes(StandardCharsets.UTF_8));
    } else if (value instanceof List) {
      List<?> list = (List<?>) value;
      stream.write(LIST);
      writeSize(stream, list.size());
      for (Object element : list) {
        writeValue(stream, element);
      }
    } else if (value instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) value;
      stream.write(MAP);
      writeSize(stream, map.size());
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        writeValue(stream, entry.getKey());
        writeValue(stream, entry.getValue());
      }
    } else {
      throw new IllegalArgumentException(
          "Unsupported value: '" + value + "' of type '" + value.getClass().getName() + "'");
    }
  }

  protected static final int readSize(@NonNull ByteBuffer buffer) {
    int size = buffer.get() & 0xff;
    if (size < 254) {
      return size;
    } else if (size == 254) {
      return buffer.getChar();
    } else {
      return buffer.getInt();
    }
  }

  @NonNull
  protected static final byte[] readBytes(@NonNull ByteBuffer buffer) {
    byte[] bytes = new byte[readSize(buffer)];
    buffer.get(bytes);
    return bytes;
  }

  /** Skips the padding writeAlignment wrote. */
  protected static final void readAlignment(@NonNull ByteBuffer buffer, int alignment) {
    int misalignment = buffer.position() % alignment;
    if (misalignment != 0) {
      buffer.position(buffer.position() + alignment - misalignment);
    }
  }

  /** Reads one value: its type byte, then readValueOfType. */
  @Nullable
  protected final Object readValue(@NonNull ByteBuffer buffer) {
    if (!buffer.hasRemaining()) {
      throw new IllegalArgumentException("Message corrupted: value expected");
    }
    return readValueOfType(buffer.get(), buffer);
  }

  /** Reads the data of a value whose type byte has been read; subclasses read their own types. */
  @Nullable
  protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
    switch (type) {
      case NULL:
        return null;
      case TRUE:
        return true;
      case FALSE:
        return false;
      case INT:
        return buffer.getInt();
      case LONG:
        return buffer.getLong();
      case DOUBLE:
        readAlignment(buffer, 8);
        return buffer.getDouble();
      case STRING:
        return new String(readBytes(buffer), StandardCharsets.UTF_8);
      case LIST:
        {
          int size = readSize(buffer);
          List<Object> list = new ArrayList<>(size);
          for (int i = 0; i < size; i++) {
            list.add(readValue(buffer));
          }
          return list;
        }
      case MAP:
        {
          int size = readSize(buffer);
          Map<Object, Object> map = new HashMap<>();
          for (int i = 0; i < size; i++) {
            map.put(readValue(buffer), readValue(buffer));
          }
          return map;
        }
      default:
        throw new IllegalArgumentException("Message corrupted: unknown type " + (type & 0xff));
    }
  }
}
