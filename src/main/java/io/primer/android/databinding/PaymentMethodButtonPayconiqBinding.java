/*
 * Wraps the payment_method_button_payconiq layout, whose binding holds only its
 * ButtonDefaultLayout root; inflate creates the tree and bind wraps it.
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

public final class PaymentMethodButtonPayconiqBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  private PaymentMethodButtonPayconiqBinding(@NonNull ButtonDefaultLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodButtonPayconiqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodButtonPayconiqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is attached afterwards
    // when attachToParent is true, so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_button_payconiq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodButtonPayconiqBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are looked up; the cast throws ClassCastException if the layout root is not a
    // ButtonDefaultLayout.
    return new PaymentMethodButtonPayconiqBinding((ButtonDefaultLayout) rootView);
  }
}
