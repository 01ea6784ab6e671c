package com.galvotia;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.Map;

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Java.
 */
public class FingerprintJSMessage {

  /**
   * Answers an asynchronous host call. success may be given null, so its parameter is not
   * annotated.
   */
  public interface Result<T> {
    @SuppressWarnings("UnknownNullness")
    void success(T result);

    void error(@NonNull Throwable error);
  }

  /**
   * Error class for passing custom error details to Flutter.
   */
  public static class FlutterError extends RuntimeException {

    /**
     * The error code.
     */
    public final String code;

    /**
     * The error details. Must be a datatype supported by the api codec.
     */
    public final Object details;

    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }

  }

  /**
   * Always three elements: code, message, details. For a throwable other than FlutterError, these
   * are its toString, its simple class name, and its cause plus stack trace.
   */
  @NonNull
  protected static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    if (exception instanceof FlutterError) {
      FlutterError error = (FlutterError) exception;
      errorList.add(error.code);
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      String stacktrace = Log.getStackTraceString(exception);
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + stacktrace);
    }
    return errorList;
  }

  /**
   * Generated interface from Pigeon that represents a handler of messages from Flutter.
   */
  public interface FingerprintJS {
    /**
     * Answers the fingerprints under the keys fa5o, fa5u and fa5s (optimal, unique and stable) and
     * the device id under deviceId.
     */
    void getFingerprints(Result<Map<String, String>> result);

    /** The codec used by FingerprintJS. */
    static @NonNull MessageCodec<Object> getCodec() {
      return new StandardMessageCodec();
    }

    /**Sets up an instance of `FingerprintJS` to handle messages through the `binaryMessenger`. */
    static void setup(@NonNull BinaryMessenger binaryMessenger, @Nullable FingerprintJS api) {
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.galvotia.FingerprintJS.getFingerprints",
                getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                // The reply is sent when the implementation answers, not when this handler returns.
                Result<Map<String, String>> resultCallback =
                    new Result<Map<String, String>>() {
                      public void success(Map<String, String> result) {
                        wrapped.add(0, result);
                        reply.reply(wrapped);
                      }

                      public void error(Throwable error) {
                        ArrayList<Object> wrappedError = wrapError(error);
                        reply.reply(wrappedError);
                      }
                    };

                api.getFingerprints(resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
    }
  }
}
