/*
 * Gives typed access to the Giropay payment method button layout, whose ButtonDefaultLayout root
 * is exposed both through getRoot and as giropayPreviewButton. inflate builds the view detached,
 * attaches it by hand when asked, and passes it to bind. bind checks for null and casts once.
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
public final class PaymentMethodButtonGiropayBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  /**
   * Always the same object as rootView, filled from the root cast in bind.
   */
  @NonNull
  public final ButtonDefaultLayout giropayPreviewButton;

  private PaymentMethodButtonGiropayBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull ButtonDefaultLayout giropayPreviewButton) {
    this.rootView = rootView;
    this.giropayPreviewButton = giropayPreviewButton;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodButtonGiropayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodButtonGiropayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_button_giropay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodButtonGiropayBinding bind(@NonNull View rootView) {
    // Checked by hand because casting null succeeds in Java and would otherwise build a binding
    // holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ButtonDefaultLayout giropayPreviewButton = (ButtonDefaultLayout) rootView;

    return new PaymentMethodButtonGiropayBinding((ButtonDefaultLayout) rootView,
        giropayPreviewButton);
  }
}
