/*
 * Encrypts payment card fields for a React Native caller using Adyen's client-side encryption. The
 * card number is validated first, then the number, expiry and security code are encrypted with the
 * supplied public key. Results always come back through the promise's resolve as a map: status 0
 * with an encryptedData map, or status 1 with a message and messageKey.
 */
package com.galvotia.adyen;

import com.adyen.checkout.card.CardValidationUtils;
import com.adyen.checkout.cse.Card;
import com.adyen.checkout.cse.EncryptedCard;
import com.adyen.checkout.cse.Encryptor;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class AdyenEncryptionHelper extends ReactContextBaseJavaModule {
    /**
     * Static, so each constructor call replaces the context held by earlier instances.
     */
    private static ReactApplicationContext reactContext;

    AdyenEncryptionHelper(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @ReactMethod
    public void adyenEncryptWithPublicKey(String publicKey, String number, String expiryMonth, String expiryYear, String cvc, final Promise promise) {
        WritableMap resultMap = Arguments.createMap();

        // Only the number is validated; expiry and security code go to the builder unchecked.
        boolean isCardValid = CardValidationUtils.validateCardNumber(number).isValid();

        if(!isCardValid) {
            resultMap.putInt("status", 1);
            resultMap.putString("message", "Invalid card number");
            resultMap.putString("messageKey", "adyen.invalid.card_number");
            promise.resolve(resultMap);
            return;
        }

        Card.Builder cardBuilder;
        Card card;
        EncryptedCard encryptedCard;

        try{
            cardBuilder = new Card.Builder();
            cardBuilder.setNumber(number);
            // Non-numeric text such as "ab" makes Integer.valueOf throw NumberFormatException,
            // which the catch below reports with the general error key.
            cardBuilder.setExpiryDate(Integer.valueOf(expiryMonth), Integer.valueOf(expiryYear));
            cardBuilder.setSecurityCode(cvc);
            card = cardBuilder.build();
            encryptedCard = Encryptor.INSTANCE.encryptFields(card, publicKey);

            WritableMap encryptedDataMap = Arguments.createMap();
            encryptedDataMap.putString("number", encryptedCard.getEncryptedNumber());
            encryptedDataMap.putString("securityCode", encryptedCard.getEncryptedSecurityCode());
            encryptedDataMap.putString("expiryMonth", encryptedCard.getEncryptedExpiryMonth());
            encryptedDataMap.putString("expiryYear", encryptedCard.getEncryptedExpiryYear());
            resultMap.putInt("status", 0);
            resultMap.putMap("encryptedData", encryptedDataMap);

        } catch (Error | RuntimeException err) {
            // Build or encryption failures resolve rather than reject, so JavaScript callers must
            // check status.
            resultMap.putInt("status", 1);
            resultMap.putString("message", err.getLocalizedMessage());
            resultMap.putString("messageKey", "adyen.general.error");
        }

        promise.resolve(resultMap);
    }

    @Override
    public String getName(){
        // JavaScript finds this module under this string, so changing it breaks existing callers.
        return "AdyenEncryptionHelper";
    }

}
