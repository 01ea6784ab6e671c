/*
 * Gives typed access to the Alipay payment method button layout, whose root is a
 * ButtonDefaultLayout. inflate builds the layout unattached, optionally adds it to a parent, then
 * calls bind. bind needs no lookups because the only exposed view is the root itself.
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
public final class PaymentMethodButtonAlipayBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the one cast.
   */
  @NonNull
  public final ButtonDefaultLayout alipayxPreviewButton;

  private PaymentMethodButtonAlipayBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull ButtonDefaultLayout alipayxPreviewButton) {
    this.rootView = rootView;
    this.alipayxPreviewButton = alipayxPreviewButton;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodButtonAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodButtonAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_button_alipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodButtonAlipayBinding bind(@NonNull View rootView) {
    // Checked by hand because no findViewById call dereferences rootView here. A cast alone would
    // let null through and build a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ButtonDefaultLayout alipayxPreviewButton = (ButtonDefaultLayout) rootView;

    return new PaymentMethodButtonAlipayBinding((ButtonDefaultLayout) rootView,
        alipayxPreviewButton);
  }
}
