// Stand-in for the Xendit Android SDK (com.xendit.Xendit): the client for one public key. It checks each card and
// authentication request and, as a billing stand-in, declines it unless code among the tests sets `paid`. Answers
// reach the callback on the main thread, after the call.
package com.xendit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.xendit.Models.AuthenticatedToken;
import com.xendit.Models.Authentication;
import com.xendit.Models.Card;
import com.xendit.Models.CardInfo;
import com.xendit.Models.XenditError;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.YearMonth;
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
        String problem = checkCard(card);
        mainHandler.post(() -> {
            if (problem != null) {
                callback.onError(new XenditError("VALIDATION_ERROR", problem, null));
            } else if (!paid) {
                callback.onError(new XenditError("CARD_DECLINED", "The card was declined", null));
            } else {
                CardInfo cardInfo = new CardInfo(null, null, null, null, null, sha256(card.getCreditCardNumber()));
                callback.onSuccess(new AuthenticatedToken(UUID.randomUUID().toString(), "VERIFIED", null, null,
                        cardInfo, null, null, null, null));
            }
        });
    }

    /** amount is a positive decimal number, currency an ISO 4217 code, cardCvn optional. */
    public void createAuthentication(String tokenId, String amount, String currency, String cardCvn,
                                     AuthenticationCallback callback) {
        String problem = null;
        if (tokenId == null || tokenId.trim().isEmpty()) {
            problem = "Token id is empty";
        } else if (!isPositiveAmount(amount)) {
            problem = "Amount is invalid";
        } else if (currency == null || !currency.matches("[A-Z]{3}")) {
            problem = "Currency is invalid";
        } else if (cardCvn != null && !cardCvn.matches("\\d{3,4}")) {
            problem = "Card CVN is invalid";
        }
        String validationProblem = problem;
        mainHandler.post(() -> {
            if (validationProblem != null) {
                callback.onError(new XenditError("VALIDATION_ERROR", validationProblem, null));
                return;
            }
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

    /** Returns why the card is malformed, or null. */
    private static String checkCard(Card card) {
        String number = card.getCreditCardNumber();
        if (number == null || !number.matches("\\d{12,19}") || !luhnValid(number)) {
            return "Card number is invalid";
        }
        String month = card.getCardExpirationMonth();
        String year = card.getCardExpirationYear();
        if (month == null || !month.matches("0?[1-9]|1[0-2]") || year == null || !year.matches("\\d{4}")) {
            return "Card expiration date is invalid";
        }
        if (YearMonth.of(Integer.parseInt(year), Integer.parseInt(month)).isBefore(YearMonth.now())) {
            return "Card is expired";
        }
        String cvn = card.getCreditCardCVN();
        if (cvn != null && !cvn.matches("\\d{3,4}")) {
            return "Card CVN is invalid";
        }
        return null;
    }

    private static boolean luhnValid(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static boolean isPositiveAmount(String amount) {
        try {
            return amount != null && new BigDecimal(amount).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The card's fingerprint: the same card number always gives the same value. */
    private static String sha256(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
