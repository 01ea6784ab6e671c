/*
 * Wraps the payment_method_button_mobilepay layout, whose root is a ButtonDefaultLayout; inflate
 * builds the tree and hands it to bind, which wraps the root without any child lookup.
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

public final class PaymentMethodButtonMobilepayBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  @NonNull
  public final ButtonDefaultLayout vippsPreviewButton;

  private PaymentMethodButtonMobilepayBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull ButtonDefaultLayout vippsPreviewButton) {
    this.rootView = rootView;
    this.vippsPreviewButton = vippsPreviewButton;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodButtonMobilepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodButtonMobilepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; the root is added
    // afterwards and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_button_mobilepay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodButtonMobilepayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, so vippsPreviewButton and getRoot return the same object; a
    // root of another type fails here with ClassCastException.
    ButtonDefaultLayout vippsPreviewButton = (ButtonDefaultLayout) rootView;

    return new PaymentMethodButtonMobilepayBinding((ButtonDefaultLayout) rootView, vippsPreviewButton);
  }
}
