/*
 * Wraps the payment_method_button_pay_mobile layout: inflate builds the tree, bind finds the
 * required TextView inside the ButtonDefaultLayout root, and the binding keeps both as final
 * references.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;
import io.primer.android.ui.components.ButtonDefaultLayout;

public final class PaymentMethodButtonPayMobileBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  @NonNull
  public final TextView payMobilePreviewButton;

  private PaymentMethodButtonPayMobileBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull TextView payMobilePreviewButton) {
    this.rootView = rootView;
    this.payMobilePreviewButton = payMobilePreviewButton;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodButtonPayMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodButtonPayMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params while leaving
    // attachment to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_button_pay_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodButtonPayMobileBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the return and reaches the throw with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.pay_mobile_preview_button;
      TextView payMobilePreviewButton = rootView.findViewById(id);
      if (payMobilePreviewButton == null) {
        break missingId;
      }

      return new PaymentMethodButtonPayMobileBinding((ButtonDefaultLayout) rootView, payMobilePreviewButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view, for example one ending in id/pay_mobile_preview_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
