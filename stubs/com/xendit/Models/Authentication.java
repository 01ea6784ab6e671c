// Stand-in for the Xendit Android SDK (com.xendit.Models.Authentication): a 3DS authentication of a card token.
package com.xendit.Models;

/**
 * Immutable value holder. In these stubs, Xendit.createAuthentication sets only the id,
 * creditCardTokenId, status and failureReason, leaving the rest null. failureReason is non-null
 * only when the request is declined.
 */
public class Authentication {
    private final String id;
    private final String creditCardTokenId;
    private final String payerAuthenticationUrl;
    private final String status;
    private final String maskedCardNumber;
    private final CardInfo cardInfo;
    private final String requestPayload;
    private final String authenticationTransactionId;
    private final String threedsVersion;
    private final String failureReason;

    public Authentication(String id, String creditCardTokenId, String payerAuthenticationUrl, String status,
                          String maskedCardNumber, CardInfo cardInfo, String requestPayload,
                          String authenticationTransactionId, String threedsVersion, String failureReason) {
        this.id = id;
        this.creditCardTokenId = creditCardTokenId;
        this.payerAuthenticationUrl = payerAuthenticationUrl;
        this.status = status;
        this.maskedCardNumber = maskedCardNumber;
        this.cardInfo = cardInfo;
        this.requestPayload = requestPayload;
        this.authenticationTransactionId = authenticationTransactionId;
        this.threedsVersion = threedsVersion;
        this.failureReason = failureReason;
    }

    public String getId() {
        return id;
    }

    public String getCreditCardTokenId() {
        return creditCardTokenId;
    }

    public String getPayerAuthenticationUrl() {
        return payerAuthenticationUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public String getRequestPayload() {
        return requestPayload;
    }

    public String getAuthenticationTransactionId() {
        return authenticationTransactionId;
    }

    public String getThreedsVersion() {
        return threedsVersion;
    }

    public String getFailureReason() {
        return failureReason;
    }
}
