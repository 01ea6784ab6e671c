/*
 * Wraps the payment_method_item layout: inflate builds the tree and bind looks up three TextViews
 * and an ImageView by id inside the ConstraintLayout root, failing fast if any is absent. The
 * finished binding keeps final references to the root and those views, so callers fill in the
 * labels and icon without further lookups.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;

public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expiryLabel;

  @NonNull
  public final TextView lastFourLabel;

  @NonNull
  public final ImageView paymentMethodIcon;

  /**
   * Set in bind to the root view itself, so it and getRoot refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout paymentMethodItem;

  @NonNull
  public final TextView titleLabel;

  private PaymentMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expiryLabel, @NonNull TextView lastFourLabel,
      @NonNull ImageView paymentMethodIcon, @NonNull ConstraintLayout paymentMethodItem,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.expiryLabel = expiryLabel;
    this.lastFourLabel = lastFourLabel;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodItem = paymentMethodItem;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent can supply layout params; attachment below is optional and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null breaks out, leaving id on the failing view;
    // for example, if last_four_label is absent, title_label is never searched and the message
    // names last_four_label.
    missingId: {
      id = R.id.expiry_label;
      TextView expiryLabel = rootView.findViewById(id);
      if (expiryLabel == null) {
        break missingId;
      }

      id = R.id.last_four_label;
      TextView lastFourLabel = rootView.findViewById(id);
      if (lastFourLabel == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      ImageView paymentMethodIcon = rootView.findViewById(id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      // This entry needs no lookup because it is the root itself, so id is not updated here.
      ConstraintLayout paymentMethodItem = (ConstraintLayout) rootView;

      id = R.id.title_label;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      return new PaymentMethodItemBinding((ConstraintLayout) rootView, expiryLabel, lastFourLabel,
          paymentMethodIcon, paymentMethodItem, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
