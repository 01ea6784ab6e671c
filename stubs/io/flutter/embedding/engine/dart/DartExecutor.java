// Stand-in for the Flutter embedding: DartExecutor, the engine's message pipe. Its platform side
// (this object, getBinaryMessenger()) and its Dart side (getDartMessenger(), stand-in only: the end
// that the Dart program would hold) each send to the handlers the other side registered. Every
// message and reply is copied as bytes; handlers, and replies to the platform side, run on the
// main looper. Replies to the Dart side are delivered on the thread that replies.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DartExecutor implements BinaryMessenger {
  private static final String TAG = "DartExecutor";

  private final Map<String, BinaryMessageHandler> platformHandlers = new ConcurrentHashMap<>();
  private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private final BinaryMessenger dartMessenger =
      new BinaryMessenger() {
        @Override
        public void send(
            @NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback) {
          deliver(platformHandlers, channel, message, callback, false);
        }

        @Override
        public void setMessageHandler(
            @NonNull String channel, @Nullable BinaryMessageHandler handler) {
          register(dartHandlers, channel, handler);
        }
      };

  /** The platform side's messenger. */
  @NonNull
  public BinaryMessenger getBinaryMessenger() {
    return this;
  }

  /** Stand-in only: the Dart side's end of the pipe. */
  @NonNull
  public BinaryMessenger getDartMessenger() {
    return dartMessenger;
  }

  @Override
  public void send(
      @NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback) {
    deliver(dartHandlers, channel, message, callback, true);
  }

  @Override
  public void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler) {
    register(platformHandlers, channel, handler);
  }

  private static void register(
      Map<String, BinaryMessageHandler> handlers, String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  /**
   * Hands a copy of the message to the channel's handler on the main looper. A channel without a
   * handler, or a handler that throws, gets an empty reply, as in Flutter.
   */
  private void deliver(
      Map<String, BinaryMessageHandler> handlers,
      String channel,
      @Nullable ByteBuffer message,
      @Nullable BinaryReply callback,
      boolean replyOnMain) {
    ByteBuffer bytes = copy(message);
    mainHandler.post(
        () -> {
          AtomicBoolean replied = new AtomicBoolean();
          BinaryReply reply =
              answer -> {
                if (replied.getAndSet(true)) {
                  throw new IllegalStateException("Reply already submitted on channel " + channel);
                }
                if (callback == null) {
                  return;
                }
                ByteBuffer answerBytes = copy(answer);
                if (replyOnMain) {
                  mainHandler.post(() -> callback.reply(answerBytes));
                } else {
                  callback.reply(answerBytes);
                }
              };
          BinaryMessageHandler handler = handlers.get(channel);
          if (handler == null) {
            Log.w(TAG, "No handler for a message on channel " + channel + "; empty reply");
            reply.reply(null);
            return;
          }
          try {
            handler.onMessage(bytes, reply);
          } catch (RuntimeException e) {
            Log.e(TAG, "Uncaught exception in the handler of channel " + channel, e);
            if (!replied.get()) {
              reply.reply(null);
            }
          }
        });
  }

  /** The bytes before the buffer's position, in a new buffer read from its start; empty is null. */
  @Nullable
  private static ByteBuffer copy(@Nullable ByteBuffer buffer) {
    if (buffer == null || buffer.position() == 0) {
      return null;
    }
    ByteBuffer source = buffer.duplicate();
    source.flip();
    ByteBuffer copy = ByteBuffer.allocateDirect(source.remaining());
    copy.put(source);
    copy.flip();
    return copy;
  }
}
