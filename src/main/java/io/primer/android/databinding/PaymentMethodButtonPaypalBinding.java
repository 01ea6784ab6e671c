/*
 * Wraps payment_method_button_paypal: inflate builds the view tree and bind exposes its
 * ButtonDefaultLayout root both through getRoot and as paypalPreviewButton.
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

public final class PaymentMethodButtonPaypalBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  @NonNull
  public final ButtonDefaultLayout paypalPreviewButton;

  private PaymentMethodButtonPaypalBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull ButtonDefaultLayout paypalPreviewButton) {
    this.rootView = rootView;
    this.paypalPreviewButton = paypalPreviewButton;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodButtonPaypalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodButtonPaypalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still provide layout params; the addView below
    // attaches only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.payment_method_button_paypal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodButtonPaypalBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException naming rootView before the casts are
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the named button, so both fields refer to one view; a root of another
    // class fails this cast.
    ButtonDefaultLayout paypalPreviewButton = (ButtonDefaultLayout) rootView;

    return new PaymentMethodButtonPaypalBinding((ButtonDefaultLayout) rootView, paypalPreviewButton);
  }
}
