/*
 * Binds the direct debit payment method button layout. Its ButtonDefaultLayout root is exposed
 * both as rootView and as directDebitPreviewButton, plus a TextView found by id. inflate creates
 * the view detached, adds it to parent when asked, and passes it to bind. bind finds the text view
 * first and only then casts the root.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;
import io.primer.android.ui.components.ButtonDefaultLayout;

@SuppressWarnings("checkstyle:AvoidHidingCauseException")
public final class PaymentMethodButtonDirectDebitBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  @NonNull
  public final TextView directDebitButtonText;

  /**
   * Not looked up: bind sets it to the root cast, so it and getRoot() return the same view.
   */
  @NonNull
  public final ButtonDefaultLayout directDebitPreviewButton;

  private PaymentMethodButtonDirectDebitBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull TextView directDebitButtonText,
      @NonNull ButtonDefaultLayout directDebitPreviewButton) {
    this.rootView = rootView;
    this.directDebitButtonText = directDebitButtonText;
    this.directDebitPreviewButton = directDebitPreviewButton;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodButtonDirectDebitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodButtonDirectDebitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_button_direct_debit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodButtonDirectDebitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.direct_debit_button_text;
      TextView directDebitButtonText = rootView.findViewById(id);
      if (directDebitButtonText == null) {
        break missingId;
      }

      // Because this cast follows the text lookup, a wrong root type is reported only once the
      // text view exists. If the text view is missing, the method throws the missing-view
      // NullPointerException and never casts.
      ButtonDefaultLayout directDebitPreviewButton = (ButtonDefaultLayout) rootView;

      return new PaymentMethodButtonDirectDebitBinding((ButtonDefaultLayout) rootView,
          directDebitButtonText, directDebitPreviewButton);
    }
    // Only the text lookup can break out, so the message names direct_debit_button_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
