// Stand-in for the Flutter embedding: BinaryMessenger, the byte pipe between the platform side
// and the Dart side. Messages are named by channel; the buffers hold the codec's bytes.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
  /**
   * Sends a message to the other side. The bytes sent are those before the buffer's position. The
   * callback gets the reply, or null when nothing handles the channel.
   */
  void send(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback);

  /** Handles the messages the other side sends on the channel; null stops handling them. */
  void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler);

  interface BinaryMessageHandler {
    /** The message is positioned at its start; reply must be called exactly once. */
    void onMessage(@Nullable ByteBuffer message, @NonNull BinaryReply reply);
  }

  interface BinaryReply {
    /** The bytes replied are those before the buffer's position; null is an empty reply. */
    void reply(@Nullable ByteBuffer reply);
  }
}
