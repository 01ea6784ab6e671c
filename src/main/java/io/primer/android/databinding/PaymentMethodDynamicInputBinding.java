/*
 * Wraps the payment_method_dynamic_input layout, whose root is a TextInputWidget; inflate creates
 * it and bind wraps it, with no child views looked up.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;
import io.primer.android.ui.components.TextInputWidget;

public final class PaymentMethodDynamicInputBinding implements ViewBinding {
  @NonNull
  private final TextInputWidget rootView;

  private PaymentMethodDynamicInputBinding(@NonNull TextInputWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextInputWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodDynamicInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodDynamicInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the root is attached below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_dynamic_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodDynamicInputBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a TextInputWidget; getRoot then
    // returns it with that type.
    return new PaymentMethodDynamicInputBinding((TextInputWidget) rootView);
  }
}
