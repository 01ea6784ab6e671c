// Stand-in for the Xendit Android SDK (com.xendit.Models.CardInfo): what is known about a tokenised card.
package com.xendit.Models;

/**
 * Immutable value holder; each getter returns what the constructor stored.
 */
public class CardInfo {
    private final String bank;
    private final String country;
    private final String type;
    private final String brand;
    private final String cardArtUrl;
    private final String fingerprint;

    public CardInfo(String bank, String country, String type, String brand, String cardArtUrl, String fingerprint) {
        this.bank = bank;
        this.country = country;
        this.type = type;
        this.brand = brand;
        this.cardArtUrl = cardArtUrl;
        this.fingerprint = fingerprint;
    }

    public String getBank() {
        return bank;
    }

    public String getCountry() {
        return country;
    }

    public String getType() {
        return type;
    }

    public String getBrand() {
        return brand;
    }

    public String getCardArtUrl() {
        return cardArtUrl;
    }

    public String getFingerprint() {
        return fingerprint;
    }
}
