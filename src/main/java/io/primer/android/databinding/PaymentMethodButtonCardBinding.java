/*
 * Exposes the card payment method button layout: a ButtonDefaultLayout root, the same root again
 * as cardPreviewButton, and a TextView found by id. inflate builds the view detached, optionally
 * attaches it to parent and calls bind. bind casts the root first and then looks up the text view,
 * throwing with the resource name if it is absent.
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
public final class PaymentMethodButtonCardBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  /**
   * The same object as rootView, taken from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final ButtonDefaultLayout cardPreviewButton;

  @NonNull
  public final TextView cardPreviewButtonText;

  private PaymentMethodButtonCardBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull ButtonDefaultLayout cardPreviewButton, @NonNull TextView cardPreviewButtonText) {
    this.rootView = rootView;
    this.cardPreviewButton = cardPreviewButton;
    this.cardPreviewButtonText = cardPreviewButtonText;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodButtonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_button_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodButtonCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message. The break below still follows the
      // id assignment, which keeps id definitely assigned after the block.
      ButtonDefaultLayout cardPreviewButton = (ButtonDefaultLayout) rootView;

      id = R.id.card_preview_button_text;
      TextView cardPreviewButtonText = rootView.findViewById(id);
      if (cardPreviewButtonText == null) {
        break missingId;
      }

      return new PaymentMethodButtonCardBinding((ButtonDefaultLayout) rootView, cardPreviewButton,
          cardPreviewButtonText);
    }
    // Here id can only be card_preview_button_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
