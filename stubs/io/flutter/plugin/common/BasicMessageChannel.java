// Stand-in for the Flutter embedding: BasicMessageChannel, a named channel on a BinaryMessenger
// whose messages and replies pass through a MessageCodec.
package io.flutter.plugin.common;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BasicMessageChannel<T> {
  private static final String TAG = "BasicMessageChannel";

  @NonNull private final BinaryMessenger messenger;
  @NonNull private final String name;
  @NonNull private final MessageCodec<T> codec;

  public BasicMessageChannel(
      @NonNull BinaryMessenger messenger, @NonNull String name, @NonNull MessageCodec<T> codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  /** Sends the message; the callback gets the decoded reply (null when nothing handled it). */
  public void send(@Nullable T message, @Nullable Reply<T> callback) {
    messenger.send(
        name,
        codec.encodeMessage(message),
        callback == null
            ? null
            : reply -> {
              try {
                callback.reply(codec.decodeMessage(reply));
              } catch (RuntimeException e) {
                Log.e(TAG, "Failed to handle the reply on channel " + name, e);
              }
            });
  }

  /** Decodes each message for the handler and encodes its reply; null stops handling. */
  public void setMessageHandler(@Nullable MessageHandler<T> handler) {
    messenger.setMessageHandler(
        name,
        handler == null
            ? null
            : (message, reply) ->
                handler.onMessage(
                    codec.decodeMessage(message), answer -> reply.reply(codec.encodeMessage(answer))));
  }

  public interface MessageHandler<T> {
    void onMessage(@Nullable T message, @NonNull Reply<T> reply);
  }

  public interface Reply<T> {
    void reply(@Nullable T reply);
  }
}
