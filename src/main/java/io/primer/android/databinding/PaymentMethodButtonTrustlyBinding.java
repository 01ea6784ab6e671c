/*
 * Wraps payment_method_button_trustly: both inflate overloads funnel into bind, which casts the
 * root to ButtonDefaultLayout and stores it both as the root and as trustlyPreviewButton.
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

public final class PaymentMethodButtonTrustlyBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  @NonNull
  public final ButtonDefaultLayout trustlyPreviewButton;

  private PaymentMethodButtonTrustlyBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull ButtonDefaultLayout trustlyPreviewButton) {
    this.rootView = rootView;
    this.trustlyPreviewButton = trustlyPreviewButton;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodButtonTrustlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodButtonTrustlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater set layout params while
    // attachment stays under this method's control; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.payment_method_button_trustly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodButtonTrustlyBinding bind(@NonNull View rootView) {
    // Rejects a null root before any cast, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up pointing at this one view, so changes through either reach the same
    // button.
    ButtonDefaultLayout trustlyPreviewButton = (ButtonDefaultLayout) rootView;

    return new PaymentMethodButtonTrustlyBinding((ButtonDefaultLayout) rootView, trustlyPreviewButton);
  }
}
