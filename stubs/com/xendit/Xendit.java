// Stand-in for the Xendit Android SDK (com.xendit.Xendit): the client for one public key. As a billing stand-in it
// declines each card and authentication request unless code among the tests sets `paid`. Answers reach the callback
// on the main thread, after the call.
package com.xendit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.xendit.Models.AuthenticatedToken;
import com.xendit.Models.Authentication;
import com.xendit.Models.Card;
import com.xendit.Models.XenditError;
import java.util.UUID;

public class Xendit {
    /** Billing stand-in: token and authentication requests are declined unless code among the tests sets this. */
    public static boolean paid = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Throws IllegalArgumentException for an empty public key. */
    public Xendit(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Xendit public key is empty");
        }
    }

    /** onBehalfOf, billingDetails and customer are optional. */
    public void createMultipleUseToken(Card card, String onBehalfOf, Object billingDetails, Object customer,
                                       TokenCallback callback) {
        mainHandler.post(() -> {
            if (!paid) {
                callback.onError(new XenditError("CARD_DECLINED", "The card was declined", null));
            } else {
                callback.onSuccess(new AuthenticatedToken(UUID.randomUUID().toString(), "VERIFIED", null, null,
                        null, null, null, null, null));
            }
        });
    }

    /** cardCvn is optional. */
    public void createAuthentication(String tokenId, String amount, String currency, String cardCvn,
                                     AuthenticationCallback callback) {
        mainHandler.post(() -> {
            String status = paid ? "VERIFIED" : "FAILED";
            String failureReason = paid ? null : "The authentication was declined";
            Authentication authentication = new Authentication(UUID.randomUUID().toString(), tokenId, null, status,
                    null, null, null, null, null, failureReason);
            if (paid) {
                callback.onSuccess(authentication);
            } else {
                callback.onError(new XenditError("AUTHENTICATION_FAILED", failureReason, authentication));
            }
        });
    }
}
