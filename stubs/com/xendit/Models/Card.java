// Stand-in for the Xendit Android SDK (com.xendit.Models.Card): the card to tokenise; the CVN may be null.
package com.xendit.Models;

public class Card {
    public Card(String creditCardNumber, String cardExpirationMonth, String cardExpirationYear, String creditCardCVN) {
    }
}
