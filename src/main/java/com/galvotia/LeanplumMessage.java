/*
 * Bridges Flutter and native code over three named message channels.
 * BridgeLeanplumNativeMethod.setup registers one handler per channel. Each handler unpacks the
 * argument list and calls the matching method of the given implementation. It replies with [null]
 * on success or with the three-element list from wrapError on failure.
 * BridgeLeanplumUserAttributes crosses the channel as a three-element list, which the custom codec
 * tags with type byte 128 so the other side can rebuild it. Passing a null implementation removes
 * the handlers.
 */
package com.galvotia;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Java.
 */
public class LeanplumMessage {
  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgeLeanplumUserAttributes {
    private String email;

    public String getEmail() {
      return email;
    }

    public void setEmail(String setterArg) {
        this.email = setterArg;
    }

    private String userId;

    public String getUserId() {
      return userId;
    }

    public void setUserId(String setterArg) {
        this.userId = setterArg;
    }

    private Map<String, Object> props;

    public Map<String, Object> getProps() {
      return props;
    }

    public void setProps(Map<String, Object> setterArg) {
        this.props = setterArg;
    }

    /**
     * Fields left unset stay null in the built object. The builder keeps its values after build,
     * so reusing it repeats them.
     */
    public static final class Builder {

      private String email;

      public Builder setEmail(String setterArg) {
        this.email = setterArg;
        return this;
      }

      private String userId;

      public Builder setUserId(String setterArg) {
        this.userId = setterArg;
        return this;
      }

      private Map<String, Object> props;

      public Builder setProps(Map<String, Object> setterArg) {
        this.props = setterArg;
        return this;
      }

      public BridgeLeanplumUserAttributes build() {
        BridgeLeanplumUserAttributes pigeonReturn = new BridgeLeanplumUserAttributes();
        pigeonReturn.setEmail(email);
        pigeonReturn.setUserId(userId);
        pigeonReturn.setProps(props);
        return pigeonReturn;
      }
    }

    /**
     * The order email, userId, props is the wire format. fromList reads positions 0, 1 and 2 in
     * the same order, so adding a field means changing both methods together.
     */
    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(email);
      toListResult.add(userId);
      toListResult.add(props);
      return toListResult;
    }

    /**
     * The list needs at least three elements, or get throws IndexOutOfBoundsException. A
     * non-String email or userId fails at its cast. The props cast checks only that the value is a
     * Map, not its key and value types.
     */
    static @NonNull BridgeLeanplumUserAttributes fromList(@NonNull ArrayList<Object> list) {
      BridgeLeanplumUserAttributes pigeonResult = new BridgeLeanplumUserAttributes();
      Object email = list.get(0);
      pigeonResult.setEmail((String)email);
      Object userId = list.get(1);
      pigeonResult.setUserId((String)userId);
      Object props = list.get(2);
      pigeonResult.setProps((Map<String, Object>)props);
      return pigeonResult;
    }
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

    /**
     * The message goes to RuntimeException, and wrapError reads it back through getMessage.
     */
    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }

  }

  /**
   * Always returns three elements. A FlutterError gives its code, message and details. Any other
   * throwable gives its toString, its simple class name and a cause-and-stacktrace string. For
   * example, IllegalStateException("x") gives "java.lang.IllegalStateException: x",
   * "IllegalStateException" and "Cause: null, Stacktrace: ...".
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
  public interface BridgeLeanplumNativeMethod {
    /**
     * Any exception thrown by these methods is caught in setup and sent back to the caller as an
     * error list rather than escaping the handler.
     */
    void init(@NonNull String sdkKey, @NonNull String sdkSecret);

    void setUserAttributes(@NonNull BridgeLeanplumUserAttributes user);

    void track(@NonNull String event, @Nullable Map<String, Object> params);

    /** The codec used by BridgeLeanplumNativeMethod. */
    static @NonNull MessageCodec<Object> getCodec() {
      // All three channels share this singleton codec, which is what lets the setUserAttributes
      // argument be decoded.
      return BridgeLeanplumNativeMethodCodec.INSTANCE;
    }

    /**Sets up an instance of `BridgeLeanplumNativeMethod` to handle messages through the `binaryMessenger`. */
    static void setup(@NonNull BinaryMessenger binaryMessenger, @Nullable BridgeLeanplumNativeMethod api) {
      {
        // Messages are routed by this exact channel name, so renaming it breaks the pairing with
        // the sending side.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.galvotia.BridgeLeanplumNativeMethod.init",
                getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                // Arguments arrive as a list in declaration order. The casts and get calls run
                // before the try, so a malformed message throws without producing an error reply.
                ArrayList<Object> args = (ArrayList<Object>) message;
                String sdkKeyArg = (String) args.get(0);
                String sdkSecretArg = (String) args.get(1);
                try {
                  api.init(sdkKeyArg, sdkSecretArg);
                  // Because init returns nothing, a successful reply is a one-element list holding
                  // null.
                  wrapped.add(0, null);
                } catch (Throwable exception) {
                  // The error list replaces wrapped entirely, so the reply never mixes success and
                  // error entries.
                  wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
              });
        } else {
          // A null api clears any handler already registered on this channel name.
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.galvotia.BridgeLeanplumNativeMethod.setUserAttributes",
                getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // The codec has already rebuilt this object from type 128, so a plain cast is
                // enough here and fromList is not needed.
                BridgeLeanplumUserAttributes userArg = (BridgeLeanplumUserAttributes) args.get(0);
                try {
                  api.setUserAttributes(userArg);
                  wrapped.add(0, null);
                } catch (Throwable exception) {
                  wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.galvotia.BridgeLeanplumNativeMethod.track",
                getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                String eventArg = (String) args.get(0);
                // params may be null; the cast of null succeeds and track receives null.
                Map<String, Object> paramsArg = (Map<String, Object>) args.get(1);
                try {
                  api.track(eventArg, paramsArg);
                  wrapped.add(0, null);
                } catch (Throwable exception) {
                  wrapped = wrapError(exception);
                }
                reply.reply(wrapped);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
    }
  }
  /**
   * Adds one custom type on top of the standard codec so that user attribute objects can be sent
   * across the channel.
   */
  private static class BridgeLeanplumNativeMethodCodec extends StandardMessageCodec {
    public static final BridgeLeanplumNativeMethodCodec INSTANCE = new BridgeLeanplumNativeMethodCodec();

    private BridgeLeanplumNativeMethodCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        // 128 is the tag writeValue emits below. The payload is read as a standard list and then
        // rebuilt by fromList.
        case (byte)128:
           return BridgeLeanplumUserAttributes.fromList((ArrayList<Object>)readValue(buffer));
        
        default:
          return super.readValueOfType(type, buffer);
        
      }
    }
    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof BridgeLeanplumUserAttributes) {
        // Writes tag 128 and then recurses on the list, so its elements, including the props map,
        // are encoded by the standard rules.
        stream.write(128);
        writeValue(stream, ((BridgeLeanplumUserAttributes) value).toList());
      } else 
{
        super.writeValue(stream, value);
      }
    }
  }

  /**
   * Stores only the messenger; no channel is created or registered here.
   */
  public static class BridgeLeanplumMsgCallbacks {
    private final @NonNull BinaryMessenger binaryMessenger;
    public BridgeLeanplumMsgCallbacks(@NonNull BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    /** Public interface for sending reply. */
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by BridgeLeanplumMsgCallbacks. */
    static @NonNull MessageCodec<Object> getCodec() {
      // Each call returns a new plain StandardMessageCodec, which has no handler for type 128, so
      // BridgeLeanplumUserAttributes cannot be encoded through it.
      return new StandardMessageCodec();
    }
  }
}
