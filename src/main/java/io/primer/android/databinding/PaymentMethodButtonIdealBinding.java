/*
 * Binds the iDEAL payment method button layout, whose only exposed view is its ButtonDefaultLayout
 * root. inflate creates the view without attaching it, optionally adds it to parent, and returns
 * bind's result. bind throws on null and casts the root.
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
public final class PaymentMethodButtonIdealBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  private PaymentMethodButtonIdealBinding(@NonNull ButtonDefaultLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached view, so the caller must add getRoot() to a hierarchy. With no parent, the
   * root gets no layout params from inflation.
   */
  @NonNull
  public static PaymentMethodButtonIdealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodButtonIdealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_method_button_ideal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodButtonIdealBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaymentMethodButtonIdealBinding((ButtonDefaultLayout) rootView);
  }
}
