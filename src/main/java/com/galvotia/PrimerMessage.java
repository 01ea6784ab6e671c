/*
 * Carries a headless checkout between Dart and the host over Flutter message channels. Each data
 * class converts itself to and from a positional list, and two codecs write these lists behind
 * their own tag bytes. BridgeHeadlessUniversalCheckout.setup registers one handler for each of
 * four calls from Dart. Each handler decodes the arguments, calls the implementation, and replies
 * only when the implementation answers through Result.
 * BridgePrimerHeadlessUniversalCheckoutCallbacks sends three kinds of event the other way. Every
 * reply to Dart is a list: one element on success, or the three elements built by wrapError on
 * failure.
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
import java.util.Collections;
import java.util.List;

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from Java.
 */
public class PrimerMessage {

  /** Travels as its index: AUTO is 0, MANUAL is 1. */
  public enum BridgePaymentHandleMethod {
    /**
     * fromList turns the received number back into a constant with values()[index], which uses
     * declaration order. Each index must therefore equal its constant's position: AUTO first at 0,
     * MANUAL second at 1. Reordering the constants without changing the numbers would decode a
     * received 1 as the wrong value.
     */
    AUTO(0),
    MANUAL(1);

    /**
     * Read by BridgePrimerSettings.toList; this number, not the constant's name, is what reaches
     * Dart.
     */
    final int index;

    private BridgePaymentHandleMethod(final int index) {
      this.index = index;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgePrimerSettings {
    /**
     * May be null. A null travels as a null slot and decodes back to null.
     */
    private BridgePaymentHandleMethod paymentHandling;

    public BridgePaymentHandleMethod getPaymentHandling() {
      return paymentHandling;
    }

    public void setPaymentHandling(BridgePaymentHandleMethod setterArg) {
      this.paymentHandling = setterArg;
    }

    /**
     * build copies the builder's current value into a new BridgePrimerSettings. An unset value
     * stays null, and each call to build returns a separate object.
     */
    public static final class Builder {

      private BridgePaymentHandleMethod paymentHandling;

      public Builder setPaymentHandling(BridgePaymentHandleMethod setterArg) {
        this.paymentHandling = setterArg;
        return this;
      }

      public BridgePrimerSettings build() {
        BridgePrimerSettings pigeonReturn = new BridgePrimerSettings();
        pigeonReturn.setPaymentHandling(paymentHandling);
        return pigeonReturn;
      }
    }

    /** The enum is written as its index. */
    @NonNull
    ArrayList<Object> toList() {
      // A single slot. fromList reads the same index 0, so the slot order is the contract with
      // Dart.
      ArrayList<Object> toListResult = new ArrayList<Object>(1);
      // Example: MANUAL is written as the Integer 1, and a null setting is written as null.
      toListResult.add(paymentHandling == null ? null : paymentHandling.index);
      return toListResult;
    }

    static @NonNull BridgePrimerSettings fromList(@NonNull ArrayList<Object> list) {
      BridgePrimerSettings pigeonResult = new BridgePrimerSettings();
      Object paymentHandling = list.get(0);
      // The cast unboxes the Integer that StandardMessageCodec decodes for a small Dart int.
      // Example: [1] gives values()[1], which is MANUAL. A number outside 0 to 1 throws
      // ArrayIndexOutOfBoundsException, so the handler never reaches the implementation.
      pigeonResult.setPaymentHandling(paymentHandling == null ? null : BridgePaymentHandleMethod.values()[(int) paymentHandling]);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgeCard {
    /**
     * All fields may be null. The expiry month and year are strings, so a leading zero is kept.
     */
    private String cardNumber;

    public String getCardNumber() {
      return cardNumber;
    }

    public void setCardNumber(String setterArg) {
      this.cardNumber = setterArg;
    }

    private String expiryMonth;

    public String getExpiryMonth() {
      return expiryMonth;
    }

    public void setExpiryMonth(String setterArg) {
      this.expiryMonth = setterArg;
    }

    private String expiryYear;

    public String getExpiryYear() {
      return expiryYear;
    }

    public void setExpiryYear(String setterArg) {
      this.expiryYear = setterArg;
    }

    private String cvv;

    public String getCvv() {
      return cvv;
    }

    public void setCvv(String setterArg) {
      this.cvv = setterArg;
    }

    private String cardholderName;

    public String getCardholderName() {
      return cardholderName;
    }

    public void setCardholderName(String setterArg) {
      this.cardholderName = setterArg;
    }

    /**
     * Like every Builder in this file, it holds its own copy of the fields until build. Later
     * setter calls do not affect objects already built.
     */
    public static final class Builder {

      private String cardNumber;

      public Builder setCardNumber(String setterArg) {
        this.cardNumber = setterArg;
        return this;
      }

      private String expiryMonth;

      public Builder setExpiryMonth(String setterArg) {
        this.expiryMonth = setterArg;
        return this;
      }

      private String expiryYear;

      public Builder setExpiryYear(String setterArg) {
        this.expiryYear = setterArg;
        return this;
      }

      private String cvv;

      public Builder setCvv(String setterArg) {
        this.cvv = setterArg;
        return this;
      }

      private String cardholderName;

      public Builder setCardholderName(String setterArg) {
        this.cardholderName = setterArg;
        return this;
      }

      public BridgeCard build() {
        BridgeCard pigeonReturn = new BridgeCard();
        pigeonReturn.setCardNumber(cardNumber);
        pigeonReturn.setExpiryMonth(expiryMonth);
        pigeonReturn.setExpiryYear(expiryYear);
        pigeonReturn.setCvv(cvv);
        pigeonReturn.setCardholderName(cardholderName);
        return pigeonReturn;
      }
    }

    /**
     * Slots in order: card number 0, expiry month 1, expiry year 2, cvv 3, cardholder name 4. A
     * new field must be appended here and read at the same index in fromList, or every later field
     * shifts.
     */
    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add(cardNumber);
      toListResult.add(expiryMonth);
      toListResult.add(expiryYear);
      toListResult.add(cvv);
      toListResult.add(cardholderName);
      return toListResult;
    }

    /**
     * Each slot is cast to String, and a null slot leaves its field null. A list with fewer than
     * five elements throws IndexOutOfBoundsException before any field is set.
     */
    static @NonNull BridgeCard fromList(@NonNull ArrayList<Object> list) {
      BridgeCard pigeonResult = new BridgeCard();
      Object cardNumber = list.get(0);
      pigeonResult.setCardNumber((String) cardNumber);
      Object expiryMonth = list.get(1);
      pigeonResult.setExpiryMonth((String) expiryMonth);
      Object expiryYear = list.get(2);
      pigeonResult.setExpiryYear((String) expiryYear);
      Object cvv = list.get(3);
      pigeonResult.setCvv((String) cvv);
      Object cardholderName = list.get(4);
      pigeonResult.setCardholderName((String) cardholderName);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgePrimerCheckoutDataPayment {
    /**
     * Both fields of the payment may be null; nothing here checks them.
     */
    private String id;

    public String getId() {
      return id;
    }

    public void setId(String setterArg) {
      this.id = setterArg;
    }

    private String orderId;

    public String getOrderId() {
      return orderId;
    }

    public void setOrderId(String setterArg) {
      this.orderId = setterArg;
    }

    public static final class Builder {

      private String id;

      public Builder setId(String setterArg) {
        this.id = setterArg;
        return this;
      }

      private String orderId;

      public Builder setOrderId(String setterArg) {
        this.orderId = setterArg;
        return this;
      }

      public BridgePrimerCheckoutDataPayment build() {
        BridgePrimerCheckoutDataPayment pigeonReturn = new BridgePrimerCheckoutDataPayment();
        pigeonReturn.setId(id);
        pigeonReturn.setOrderId(orderId);
        return pigeonReturn;
      }
    }

    /**
     * id at slot 0, orderId at slot 1, read back by fromList at the same indices.
     */
    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(id);
      toListResult.add(orderId);
      return toListResult;
    }

    /**
     * Expects at least two slots; each is cast to String, and a null slot stays null.
     */
    static @NonNull BridgePrimerCheckoutDataPayment fromList(@NonNull ArrayList<Object> list) {
      BridgePrimerCheckoutDataPayment pigeonResult = new BridgePrimerCheckoutDataPayment();
      Object id = list.get(0);
      pigeonResult.setId((String) id);
      Object orderId = list.get(1);
      pigeonResult.setOrderId((String) orderId);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgePrimerCheckoutData {
    private BridgePrimerCheckoutDataPayment payment;

    public BridgePrimerCheckoutDataPayment getPayment() {
      return payment;
    }

    public void setPayment(BridgePrimerCheckoutDataPayment setterArg) {
      this.payment = setterArg;
    }

    public static final class Builder {

      private BridgePrimerCheckoutDataPayment payment;

      public Builder setPayment(BridgePrimerCheckoutDataPayment setterArg) {
        this.payment = setterArg;
        return this;
      }

      public BridgePrimerCheckoutData build() {
        BridgePrimerCheckoutData pigeonReturn = new BridgePrimerCheckoutData();
        pigeonReturn.setPayment(payment);
        return pigeonReturn;
      }
    }

    /** The payment is written as its own list, nested in this one. */
    @NonNull
    ArrayList<Object> toList() {
      // The payment is turned into a plain list here, before the codec sees it. Inside checkout
      // data it therefore travels as a nested list, not under tag 129. That tag applies only when
      // a payment object is written on its own.
      ArrayList<Object> toListResult = new ArrayList<Object>(1);
      toListResult.add((payment == null) ? null : payment.toList());
      return toListResult;
    }

    static @NonNull BridgePrimerCheckoutData fromList(@NonNull ArrayList<Object> list) {
      BridgePrimerCheckoutData pigeonResult = new BridgePrimerCheckoutData();
      Object payment = list.get(0);
      // A null slot keeps the payment null; otherwise the nested list is rebuilt with the
      // payment's own fromList. Example: [["p1", "o1"]] gives a payment with id "p1" and orderId
      // "o1".
      pigeonResult.setPayment((payment == null) ? null : BridgePrimerCheckoutDataPayment.fromList((ArrayList<Object>) payment));
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgePrimerError {
    /**
     * With descriptions and recoverySuggestions, these fill the three slots that toList writes, in
     * declaration order.
     */
    private String errorId;

    public String getErrorId() {
      return errorId;
    }

    public void setErrorId(String setterArg) {
      this.errorId = setterArg;
    }

    private String descriptions;

    public String getDescriptions() {
      return descriptions;
    }

    public void setDescriptions(String setterArg) {
      this.descriptions = setterArg;
    }

    /** May be null: not every error has a recovery suggestion. */
    private String recoverySuggestions;

    public String getRecoverySuggestions() {
      return recoverySuggestions;
    }

    public void setRecoverySuggestions(String setterArg) {
      this.recoverySuggestions = setterArg;
    }

    public static final class Builder {

      private String errorId;

      public Builder setErrorId(String setterArg) {
        this.errorId = setterArg;
        return this;
      }

      private String descriptions;

      public Builder setDescriptions(String setterArg) {
        this.descriptions = setterArg;
        return this;
      }

      private String recoverySuggestions;

      public Builder setRecoverySuggestions(String setterArg) {
        this.recoverySuggestions = setterArg;
        return this;
      }

      public BridgePrimerError build() {
        BridgePrimerError pigeonReturn = new BridgePrimerError();
        pigeonReturn.setErrorId(errorId);
        pigeonReturn.setDescriptions(descriptions);
        pigeonReturn.setRecoverySuggestions(recoverySuggestions);
        return pigeonReturn;
      }
    }

    /**
     * Slots: errorId 0, descriptions 1, recoverySuggestions 2. A null recovery suggestion is sent
     * as a null slot.
     */
    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(errorId);
      toListResult.add(descriptions);
      toListResult.add(recoverySuggestions);
      return toListResult;
    }

    /**
     * Reads the same three indices that toList writes. Each is cast to String, so a non-string
     * value throws ClassCastException.
     */
    static @NonNull BridgePrimerError fromList(@NonNull ArrayList<Object> list) {
      BridgePrimerError pigeonResult = new BridgePrimerError();
      Object errorId = list.get(0);
      pigeonResult.setErrorId((String) errorId);
      Object descriptions = list.get(1);
      pigeonResult.setDescriptions((String) descriptions);
      Object recoverySuggestions = list.get(2);
      pigeonResult.setRecoverySuggestions((String) recoverySuggestions);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class BridgePrimerPaymentMethodTokenData {
    private String analyticsId;

    public String getAnalyticsId() {
      return analyticsId;
    }

    public void setAnalyticsId(String setterArg) {
      this.analyticsId = setterArg;
    }

    private String token;

    public String getToken() {
      return token;
    }

    public void setToken(String setterArg) {
      this.token = setterArg;
    }

    /**
     * Boxed, so it has three states. Null means the value was not given and is sent as null, not
     * as false.
     */
    private Boolean isVaulted;

    public Boolean getIsVaulted() {
      return isVaulted;
    }

    public void setIsVaulted(Boolean setterArg) {
      this.isVaulted = setterArg;
    }

    private String paymentInstrumentType;

    public String getPaymentInstrumentType() {
      return paymentInstrumentType;
    }

    public void setPaymentInstrumentType(String setterArg) {
      this.paymentInstrumentType = setterArg;
    }

    public static final class Builder {

      private String analyticsId;

      public Builder setAnalyticsId(String setterArg) {
        this.analyticsId = setterArg;
        return this;
      }

      private String token;

      public Builder setToken(String setterArg) {
        this.token = setterArg;
        return this;
      }

      private Boolean isVaulted;

      public Builder setIsVaulted(Boolean setterArg) {
        this.isVaulted = setterArg;
        return this;
      }

      private String paymentInstrumentType;

      public Builder setPaymentInstrumentType(String setterArg) {
        this.paymentInstrumentType = setterArg;
        return this;
      }

      /**
       * Copies all four fields into a fresh object. The builder can go on being used afterwards.
       */
      public BridgePrimerPaymentMethodTokenData build() {
        BridgePrimerPaymentMethodTokenData pigeonReturn = new BridgePrimerPaymentMethodTokenData();
        pigeonReturn.setAnalyticsId(analyticsId);
        pigeonReturn.setToken(token);
        pigeonReturn.setIsVaulted(isVaulted);
        pigeonReturn.setPaymentInstrumentType(paymentInstrumentType);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      // Slots: analyticsId 0, token 1, isVaulted 2, paymentInstrumentType 3. fromList reads them
      // at the same positions.
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(analyticsId);
      toListResult.add(token);
      toListResult.add(isVaulted);
      toListResult.add(paymentInstrumentType);
      return toListResult;
    }

    static @NonNull BridgePrimerPaymentMethodTokenData fromList(@NonNull ArrayList<Object> list) {
      BridgePrimerPaymentMethodTokenData pigeonResult = new BridgePrimerPaymentMethodTokenData();
      Object analyticsId = list.get(0);
      pigeonResult.setAnalyticsId((String) analyticsId);
      Object token = list.get(1);
      pigeonResult.setToken((String) token);
      Object isVaulted = list.get(2);
      // A null slot stays null. A non-boolean value throws ClassCastException.
      pigeonResult.setIsVaulted((Boolean) isVaulted);
      Object paymentInstrumentType = list.get(3);
      pigeonResult.setPaymentInstrumentType((String) paymentInstrumentType);
      return pigeonResult;
    }
  }

  /**
   * Answers an asynchronous host call. success takes null for a Void result, so its parameter is
   * not annotated.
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

    /**
     * The message goes to RuntimeException, so getMessage returns it. wrapError sends it to Dart
     * as the second element, next to code and details.
     */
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
      // The whole stack trace becomes one string inside the third element. The error list stays at
      // three elements however deep the trace is.
      String stacktrace = Log.getStackTraceString(exception);
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + stacktrace);
    }
    return errorList;
  }

  /**
   * Extends StandardMessageCodec with the tags 128 (BridgeCard) and 129 (BridgePrimerSettings).
   */
  private static class BridgeHeadlessUniversalCheckoutCodec extends StandardMessageCodec {
    /**
     * The only instance, since the constructor is private. getCodec returns this same object for
     * every channel of the checkout API.
     */
    public static final BridgeHeadlessUniversalCheckoutCodec INSTANCE = new BridgeHeadlessUniversalCheckoutCodec();

    private BridgeHeadlessUniversalCheckoutCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      // A tag byte is followed by an encoded list, which readValue decodes with the standard rules
      // before fromList rebuilds the object. Example: tag 128 followed by a five-element list
      // yields a BridgeCard.
      switch (type) {
        // (byte) 128 is -128 as a signed byte. The cast makes the constant match the signed type
        // byte that the buffer delivers.
        case (byte) 128:
          return BridgeCard.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return BridgePrimerSettings.fromList((ArrayList<Object>) readValue(buffer));
        default:
          // Any other tag is a standard type such as a string, number, list or map.
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      // The instanceof checks run before the standard codec, so a BridgeCard is never rejected as
      // an unsupported type.
      if (value instanceof BridgeCard) {
        // write keeps only the low 8 bits of 128, so readValueOfType sees it as (byte) 128 and
        // picks BridgeCard.
        stream.write(128);
        // The list from toList goes back through writeValue. It holds only strings or nulls, so
        // the standard branch encodes it.
        writeValue(stream, ((BridgeCard) value).toList());
      } else if (value instanceof BridgePrimerSettings) {
        stream.write(129);
        // Written under tag 129. The list inside holds the enum's index, or null.
        writeValue(stream, ((BridgePrimerSettings) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  /**
   * Generated interface from Pigeon that represents a handler of messages from Flutter.
   */
  public interface BridgeHeadlessUniversalCheckout {

    /**
     * The handler below replies to Dart only when result is answered. Answer it once, with success
     * or error, because the channel reply behind it can be sent only once.
     */
    void startWithClientToken(@NonNull String clientToken, @NonNull BridgePrimerSettings config, Result<List<String>> result);

    /**
     * Void result: success(null) is sent to Dart as a one-element list holding null.
     */
    void showPaymentMethod(@NonNull String paymentMethod, Result<Void> result);

    /**
     * phoneNumber arrives as the first argument of the list Dart sends; the Long answer goes back
     * as the only element of the reply.
     */
    void submitOVO(@NonNull String phoneNumber, Result<Long> result);

    /**
     * card arrives already decoded from tag 128 by this API's codec.
     */
    void submitCardWith(@NonNull BridgeCard card, Result<Long> result);

    /** The codec used by BridgeHeadlessUniversalCheckout. */
    static @NonNull MessageCodec<Object> getCodec() {
      return BridgeHeadlessUniversalCheckoutCodec.INSTANCE;
    }

    /**Sets up an instance of `BridgeHeadlessUniversalCheckout` to handle messages through the `binaryMessenger`. */
    static void setup(@NonNull BinaryMessenger binaryMessenger, @Nullable BridgeHeadlessUniversalCheckout api) {
      {
        // Each call gets its own channel, named after the method. Dart must use the same name and
        // an equivalent codec, or its messages reach no handler.
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.galvotia.BridgeHeadlessUniversalCheckout.startWithClientToken",
                getCodec());
        // Passing a null api removes the handler, so Dart's calls on this channel no longer reach
        // this object.
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                // The callbacks below capture this list. On success the answer goes to index 0,
                // giving a one-element reply, while an error replaces it with wrapError's three
                // elements, so Dart can tell the cases by length.
                ArrayList<Object> wrapped = new ArrayList<Object>();
                // Arguments are positional, in the order of the method's parameters on the Dart
                // side.
                ArrayList<Object> args = (ArrayList<Object>) message;
                String clientTokenArg = (String) args.get(0);
                // Already a BridgePrimerSettings: this API's codec decoded it from tag 129 before
                // the handler ran.
                BridgePrimerSettings configArg = (BridgePrimerSettings) args.get(1);
                // The reply is sent when the implementation answers, not when this handler returns.
                Result<List<String>> resultCallback =
                    new Result<List<String>>() {
                      public void success(List<String> result) {
                        wrapped.add(0, result);
                        reply.reply(wrapped);
                      }

                      public void error(Throwable error) {
                        ArrayList<Object> wrappedError = wrapError(error);
                        reply.reply(wrappedError);
                      }
                    };

                // The handler returns at once; the reply waits for resultCallback. Exceptions
                // thrown by this call are not caught here, so the implementation should report
                // failures through resultCallback.error.
                api.startWithClientToken(clientTokenArg, configArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.galvotia.BridgeHeadlessUniversalCheckout.showPaymentMethod",
                getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                String paymentMethodArg = (String) args.get(0);
                Result<Void> resultCallback =
                    new Result<Void>() {
                      public void success(Void result) {
                        // A Void result has no value, so slot 0 is always null here whatever is
                        // passed.
                        wrapped.add(0, null);
                        reply.reply(wrapped);
                      }

                      public void error(Throwable error) {
                        ArrayList<Object> wrappedError = wrapError(error);
                        reply.reply(wrappedError);
                      }
                    };

                // As with the other calls, Dart waits until resultCallback is answered.
                api.showPaymentMethod(paymentMethodArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.galvotia.BridgeHeadlessUniversalCheckout.submitOVO",
                getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // A single string argument at index 0. A missing argument throws
                // IndexOutOfBoundsException inside the handler.
                String phoneNumberArg = (String) args.get(0);
                Result<Long> resultCallback =
                    new Result<Long>() {
                      public void success(Long result) {
                        wrapped.add(0, result);
                        reply.reply(wrapped);
                      }

                      public void error(Throwable error) {
                        ArrayList<Object> wrappedError = wrapError(error);
                        reply.reply(wrappedError);
                      }
                    };

                api.submitOVO(phoneNumberArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                binaryMessenger,
                "dev.flutter.pigeon.galvotia.BridgeHeadlessUniversalCheckout.submitCardWith",
                getCodec());
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // Decoded by the codec from tag 128; a non-card value at index 0 throws
                // ClassCastException.
                BridgeCard cardArg = (BridgeCard) args.get(0);
                Result<Long> resultCallback =
                    new Result<Long>() {
                      public void success(Long result) {
                        wrapped.add(0, result);
                        reply.reply(wrapped);
                      }

                      public void error(Throwable error) {
                        ArrayList<Object> wrappedError = wrapError(error);
                        reply.reply(wrappedError);
                      }
                    };

                // The Long given to success becomes slot 0 of the reply.
                api.submitCardWith(cardArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
    }
  }

  /**
   * Extends StandardMessageCodec with the tags 128 to 131 for the four types sent to Flutter.
   */
  private static class BridgePrimerHeadlessUniversalCheckoutCallbacksCodec extends StandardMessageCodec {
    /**
     * Tags 128 to 131 are reused here for other types than in the checkout codec. A tag means
     * something only within one codec, so every callback channel must use this instance.
     */
    public static final BridgePrimerHeadlessUniversalCheckoutCallbacksCodec INSTANCE =
        new BridgePrimerHeadlessUniversalCheckoutCallbacksCodec();

    private BridgePrimerHeadlessUniversalCheckoutCallbacksCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      // Example: tag 130 followed by a three-element list yields a BridgePrimerError.
      switch (type) {
        case (byte) 128:
          return BridgePrimerCheckoutData.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return BridgePrimerCheckoutDataPayment.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return BridgePrimerError.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return BridgePrimerPaymentMethodTokenData.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      // The order of these checks does not matter, because the four classes are unrelated final
      // classes.
      if (value instanceof BridgePrimerCheckoutData) {
        stream.write(128);
        writeValue(stream, ((BridgePrimerCheckoutData) value).toList());
      } else if (value instanceof BridgePrimerCheckoutDataPayment) {
        stream.write(129);
        writeValue(stream, ((BridgePrimerCheckoutDataPayment) value).toList());
      } else if (value instanceof BridgePrimerError) {
        stream.write(130);
        writeValue(stream, ((BridgePrimerError) value).toList());
      } else if (value instanceof BridgePrimerPaymentMethodTokenData) {
        stream.write(131);
        writeValue(stream, ((BridgePrimerPaymentMethodTokenData) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated class from Pigeon that represents Flutter messages that can be called from Java. */
  public static class BridgePrimerHeadlessUniversalCheckoutCallbacks {
    /**
     * Every send creates its channel on this messenger, so events go to whichever engine this
     * object was built with.
     */
    private final @NonNull BinaryMessenger binaryMessenger;

    public BridgePrimerHeadlessUniversalCheckoutCallbacks(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /** Public interface for sending reply. */
    public interface Reply<T> {
      void reply(T reply);
    }

    /** The codec used by BridgePrimerHeadlessUniversalCheckoutCallbacks. */
    static @NonNull MessageCodec<Object> getCodec() {
      return BridgePrimerHeadlessUniversalCheckoutCallbacksCodec.INSTANCE;
    }

    /** callback may be null: the caller is then not told when Dart has handled the call. */
    public void onCheckoutComplete(@NonNull BridgePrimerCheckoutData dataArg, @Nullable Reply<Void> callback) {
      // A new channel object for each call. The channel name alone routes the message to the Dart
      // handler.
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.galvotia.BridgePrimerHeadlessUniversalCheckoutCallbacks.onCheckoutComplete",
              getCodec());
      // The event travels as a one-element list, and the codec tags the data with 128. Dart's
      // answer is not read, and callback gets null once Dart replies.
      channel.send(
          new ArrayList<Object>(Collections.singletonList(dataArg)),
          channelReply -> {
            // A null callback is allowed; the event is still sent, and its completion is then not
            // reported.
            if (callback != null) {
              callback.reply(null);
            }
          });
    }

    /**
     * Same pattern as onCheckoutComplete, on its own channel; errorArg is written under tag 130.
     */
    public void onError(@NonNull BridgePrimerError errorArg, @Nullable Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.galvotia.BridgePrimerHeadlessUniversalCheckoutCallbacks.onError",
              getCodec());
      channel.send(
          new ArrayList<Object>(Collections.singletonList(errorArg)),
          channelReply -> {
            if (callback != null) {
              callback.reply(null);
            }
          });
    }

    /**
     * Sends the token data under tag 131. The optional callback fires with null when Dart replies.
     */
    public void onTokenizeSuccess(@NonNull BridgePrimerPaymentMethodTokenData dataArg, @Nullable Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              binaryMessenger,
              "dev.flutter.pigeon.galvotia.BridgePrimerHeadlessUniversalCheckoutCallbacks.onTokenizeSuccess",
              getCodec());
      channel.send(
          new ArrayList<Object>(Collections.singletonList(dataArg)),
          channelReply -> {
            if (callback != null) {
              callback.reply(null);
            }
          });
    }
  }
}
