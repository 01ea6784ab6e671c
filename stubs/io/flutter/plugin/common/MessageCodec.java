// Stand-in for the Flutter embedding: MessageCodec, turns a message into bytes and back.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {
  /** Returns the encoded bytes before the buffer's position, or null for a null message. */
  @Nullable
  ByteBuffer encodeMessage(@Nullable T message);

  /** Reads a message from the buffer's position to its limit; null gives null. */
  @Nullable
  T decodeMessage(@Nullable ByteBuffer message);
}
