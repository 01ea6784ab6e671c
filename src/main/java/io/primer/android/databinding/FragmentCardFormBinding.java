/*
 * Gives typed access to the views of a card-entry form layout, so callers reach each input and
 * control without repeated lookups. inflate builds the layout and hands its root to bind, which
 * looks up every required ID in a fixed order and stores the results through the private
 * constructor. The first absent ID stops the lookups and raises a NullPointerException naming that
 * ID. The root of the layout must be a NestedScrollView, or bind's final cast fails.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import io.primer.android.R;
import io.primer.android.ui.components.ButtonPrimary;
import io.primer.android.ui.components.TextInputWidget;
import io.primer.android.ui.components.TextViewDanger;

/**
 * Every field is final and set once by the constructor, and bind reaches the constructor only
 * after each lookup returned non-null, so a built instance never holds a null view.
 */
public final class FragmentCardFormBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot with its concrete NestedScrollView type.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each TextInputWidget here has a TextInputEditText partner under the matching _input ID; bind
     * finds the two separately by ID from the root, not one through the other.
     */
    @NonNull
    public final TextInputWidget cardFormCardCvv;

    @NonNull
    public final TextInputEditText cardFormCardCvvInput;

    @NonNull
    public final TextInputWidget cardFormCardExpiry;

    @NonNull
    public final TextInputEditText cardFormCardExpiryInput;

    @NonNull
    public final TextInputWidget cardFormCardNumber;

    @NonNull
    public final TextInputEditText cardFormCardNumberInput;

    @NonNull
    public final TextInputWidget cardFormCardholderName;

    @NonNull
    public final TextInputEditText cardFormCardholderNameInput;

    @NonNull
    public final TextViewDanger cardFormErrorMessage;

    @NonNull
    public final TextInputWidget cardFormPostalCode;

    @NonNull
    public final TextInputEditText cardFormPostalCodeInput;

    @NonNull
    public final ButtonPrimary cardFormSubmitButton;

    @NonNull
    public final TextView cardFormTitle;

    @NonNull
    public final TextView navCancelButton;

    /**
     * Private, so bind is the only way to build an instance; arguments are stored as given, in the
     * same order as the fields.
     */
    private FragmentCardFormBinding(@NonNull final NestedScrollView rootView,
                                    @NonNull final TextInputWidget cardFormCardCvv,
                                    @NonNull final TextInputEditText cardFormCardCvvInput,
                                    @NonNull final TextInputWidget cardFormCardExpiry,
                                    @NonNull final TextInputEditText cardFormCardExpiryInput,
                                    @NonNull final TextInputWidget cardFormCardNumber,
                                    @NonNull final TextInputEditText cardFormCardNumberInput,
                                    @NonNull final TextInputWidget cardFormCardholderName,
                                    @NonNull final TextInputEditText cardFormCardholderNameInput,
                                    @NonNull final TextViewDanger cardFormErrorMessage,
                                    @NonNull final TextInputWidget cardFormPostalCode,
                                    @NonNull final TextInputEditText cardFormPostalCodeInput,
                                    @NonNull final ButtonPrimary cardFormSubmitButton,
                                    @NonNull final TextView cardFormTitle,
                                    @NonNull final TextView navCancelButton) {
        this.rootView = rootView;
        this.cardFormCardCvv = cardFormCardCvv;
        this.cardFormCardCvvInput = cardFormCardCvvInput;
        this.cardFormCardExpiry = cardFormCardExpiry;
        this.cardFormCardExpiryInput = cardFormCardExpiryInput;
        this.cardFormCardNumber = cardFormCardNumber;
        this.cardFormCardNumberInput = cardFormCardNumberInput;
        this.cardFormCardholderName = cardFormCardholderName;
        this.cardFormCardholderNameInput = cardFormCardholderNameInput;
        this.cardFormErrorMessage = cardFormErrorMessage;
        this.cardFormPostalCode = cardFormPostalCode;
        this.cardFormPostalCodeInput = cardFormPostalCodeInput;
        this.cardFormSubmitButton = cardFormSubmitButton;
        this.cardFormTitle = cardFormTitle;
        this.navCancelButton = navCancelButton;
    }

    /**
     * Returns the view bind was given, which is the layout's own root when the instance came from
     * inflate.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout_ attributes have no container to build layout params
     * from and are dropped, and the view stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentCardFormBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardFormBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without attaching; attaching here instead would make inflate return parent, and bind
        // would then search the wrong root.
        final View root = inflater.inflate(R.layout.fragment_card_form, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all required IDs, whether it came from inflate or
     * elsewhere; the lookups stop at the first view that is missing.
     */
    @NonNull
    public static FragmentCardFormBinding bind(@NonNull final View rootView) {
        // Holds the last ID tried, so that the code after the block can name the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; the only normal
        // way out is the return at its end.
        missingId:
        {
            id = R.id.card_form_card_cvv;
            // findViewById checks the root itself and then its descendants; the result type is
            // inferred from the variable, so a view of another class under this ID fails with
            // ClassCastException instead of returning null.
            final TextInputWidget cardFormCardCvv = rootView.findViewById(id);
            if (cardFormCardCvv == null) {
                break missingId;
            }

            id = R.id.card_form_card_cvv_input;
            final TextInputEditText cardFormCardCvvInput = rootView.findViewById(id);
            if (cardFormCardCvvInput == null) {
                break missingId;
            }

            id = R.id.card_form_card_expiry;
            final TextInputWidget cardFormCardExpiry = rootView.findViewById(id);
            if (cardFormCardExpiry == null) {
                break missingId;
            }

            id = R.id.card_form_card_expiry_input;
            final TextInputEditText cardFormCardExpiryInput = rootView.findViewById(id);
            if (cardFormCardExpiryInput == null) {
                break missingId;
            }

            id = R.id.card_form_card_number;
            final TextInputWidget cardFormCardNumber = rootView.findViewById(id);
            if (cardFormCardNumber == null) {
                break missingId;
            }

            id = R.id.card_form_card_number_input;
            final TextInputEditText cardFormCardNumberInput = rootView.findViewById(id);
            if (cardFormCardNumberInput == null) {
                break missingId;
            }

            id = R.id.card_form_cardholder_name;
            final TextInputWidget cardFormCardholderName = rootView.findViewById(id);
            if (cardFormCardholderName == null) {
                break missingId;
            }

            id = R.id.card_form_cardholder_name_input;
            final TextInputEditText cardFormCardholderNameInput = rootView.findViewById(id);
            if (cardFormCardholderNameInput == null) {
                break missingId;
            }

            id = R.id.card_form_error_message;
            final TextViewDanger cardFormErrorMessage = rootView.findViewById(id);
            if (cardFormErrorMessage == null) {
                break missingId;
            }

            id = R.id.card_form_postal_code;
            final TextInputWidget cardFormPostalCode = rootView.findViewById(id);
            if (cardFormPostalCode == null) {
                break missingId;
            }

            id = R.id.card_form_postal_code_input;
            final TextInputEditText cardFormPostalCodeInput = rootView.findViewById(id);
            if (cardFormPostalCodeInput == null) {
                break missingId;
            }

            id = R.id.card_form_submit_button;
            final ButtonPrimary cardFormSubmitButton = rootView.findViewById(id);
            if (cardFormSubmitButton == null) {
                break missingId;
            }

            id = R.id.card_form_title;
            final TextView cardFormTitle = rootView.findViewById(id);
            if (cardFormTitle == null) {
                break missingId;
            }

            id = R.id.nav_cancel_button;
            final TextView navCancelButton = rootView.findViewById(id);
            if (navCancelButton == null) {
                break missingId;
            }

            // The cast requires the root to be a NestedScrollView; any other root type throws
            // ClassCastException, and only after all fourteen lookups have passed.
            return new FragmentCardFormBinding((NestedScrollView) rootView, cardFormCardCvv, cardFormCardCvvInput,
                cardFormCardExpiry, cardFormCardExpiryInput, cardFormCardNumber, cardFormCardNumberInput,
                cardFormCardholderName, cardFormCardholderNameInput, cardFormErrorMessage, cardFormPostalCode,
                cardFormPostalCodeInput, cardFormSubmitButton, cardFormTitle, navCancelButton);
        }
        // Example: if card_form_error_message is absent but the eight views before it exist, the
        // ninth break leaves id at R.id.card_form_error_message, getResourceName gives a name of
        // the form package:id/card_form_error_message, and the message ends with that name.
        final String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the @NonNull promise on bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
