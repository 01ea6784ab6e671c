// Stand-in for the Xendit Android SDK (com.xendit.Models.AuthenticatedToken): a card token as Xendit issues it.
package com.xendit.Models;

/**
 * Immutable value holder filled only through its constructor. In these stubs,
 * Xendit.createMultipleUseToken sets only a random id and the status "VERIFIED", leaving every
 * other field null.
 */
public class AuthenticatedToken {
    private final String id;
    private final String status;
    private final String authenticationId;
    private final String payerAuthenticationUrl;
    private final CardInfo cardInfo;
    private final String jwt;
    private final String threedsVersion;
    private final String environment;
    private final String failureReason;

    public AuthenticatedToken(String id, String status, String authenticationId, String payerAuthenticationUrl,
                              CardInfo cardInfo, String jwt, String threedsVersion, String environment,
                              String failureReason) {
        this.id = id;
        this.status = status;
        this.authenticationId = authenticationId;
        this.payerAuthenticationUrl = payerAuthenticationUrl;
        this.cardInfo = cardInfo;
        this.jwt = jwt;
        this.threedsVersion = threedsVersion;
        this.environment = environment;
        this.failureReason = failureReason;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getAuthenticationId() {
        return authenticationId;
    }

    public String getPayerAuthenticationUrl() {
        return payerAuthenticationUrl;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public String getJwt() {
        return jwt;
    }

    public String getThreedsVersion() {
        return threedsVersion;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getFailureReason() {
        return failureReason;
    }
}
