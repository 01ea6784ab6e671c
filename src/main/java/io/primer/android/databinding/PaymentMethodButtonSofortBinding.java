/*
 * Wraps payment_method_button_sofort: inflate creates the view tree and bind wraps its
 * ButtonDefaultLayout root, which serves as both getRoot and sofortPreviewButton.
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

public final class PaymentMethodButtonSofortBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  @NonNull
  public final ButtonDefaultLayout sofortPreviewButton;

  private PaymentMethodButtonSofortBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull ButtonDefaultLayout sofortPreviewButton) {
    this.rootView = rootView;
    this.sofortPreviewButton = sofortPreviewButton;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodButtonSofortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodButtonSofortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens below when attachToParent is
    // true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.payment_method_button_sofort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodButtonSofortBinding bind(@NonNull View rootView) {
    // Null input is rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root is the named button, and the cast throws
    // ClassCastException if the inflated root has another type.
    ButtonDefaultLayout sofortPreviewButton = (ButtonDefaultLayout) rootView;

    return new PaymentMethodButtonSofortBinding((ButtonDefaultLayout) rootView, sofortPreviewButton);
  }
}
