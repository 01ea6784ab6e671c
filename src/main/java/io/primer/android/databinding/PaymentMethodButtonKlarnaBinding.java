/*
 * Gives typed access to the Klarna payment method button layout. Its ButtonDefaultLayout root is
 * exposed through getRoot and again as cardPreviewButton. inflate builds the view detached, adds
 * it to parent when the flag is true, and passes it to bind. bind rejects null and casts the root
 * once for both fields.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;
import io.primer.android.ui.components.ButtonDefaultLayout;

@SuppressWarnings("checkstyle:AvoidHidingCauseException")
public final class PaymentMethodButtonKlarnaBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  /**
   * Not a separate view: bind assigns it the cast root, so it equals getRoot().
   */
  @NonNull
  public final ButtonDefaultLayout cardPreviewButton;

  private PaymentMethodButtonKlarnaBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull ButtonDefaultLayout cardPreviewButton) {
    this.rootView = rootView;
    this.cardPreviewButton = cardPreviewButton;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodButtonKlarnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodButtonKlarnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_button_klarna, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodButtonKlarnaBinding bind(@NonNull View rootView) {
    // An explicit null check is needed, since no lookup runs and a cast of null would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ButtonDefaultLayout cardPreviewButton = (ButtonDefaultLayout) rootView;

    return new PaymentMethodButtonKlarnaBinding((ButtonDefaultLayout) rootView, cardPreviewButton);
  }
}
