// Stand-in for the Xendit Android SDK (com.xendit.Models.Card): the card to tokenise; the CVN may be null.
package com.xendit.Models;

public class Card {
    private final String creditCardNumber;
    private final String cardExpirationMonth;
    private final String cardExpirationYear;
    private final String creditCardCVN;

    public Card(String creditCardNumber, String cardExpirationMonth, String cardExpirationYear, String creditCardCVN) {
        this.creditCardNumber = creditCardNumber;
        this.cardExpirationMonth = cardExpirationMonth;
        this.cardExpirationYear = cardExpirationYear;
        this.creditCardCVN = creditCardCVN;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public String getCardExpirationMonth() {
        return cardExpirationMonth;
    }

    public String getCardExpirationYear() {
        return cardExpirationYear;
    }

    public String getCreditCardCVN() {
        return creditCardCVN;
    }
}
