/*
 * Holds typed references to the views of an inflated vault payment-method row, so callers reach
 * its icons and labels without repeated lookups. The inflate methods build the view tree from the
 * layout resource, optionally attach it to a parent, and hand the root to bind. bind looks up each
 * required child by ID and either returns a filled binding or throws naming the first ID it could
 * not find.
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

public final class PaymentMethodItemVaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView expiryLabel;

  @NonNull
  public final TextView lastFourLabel;

  @NonNull
  public final ImageView paymentMethodIcon;

  /**
   * Refers to the root view itself rather than to a separate child, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout paymentMethodItem;

  @NonNull
  public final TextView titleLabel;

  private PaymentMethodItemVaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIcon, @NonNull TextView expiryLabel, @NonNull TextView lastFourLabel,
      @NonNull ImageView paymentMethodIcon, @NonNull ConstraintLayout paymentMethodItem,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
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
  public static PaymentMethodItemVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodItemVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // when attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.payment_method_item_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemVaultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block can name it; a complete set of views returns from inside the
    // block.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = rootView.findViewById(id);
      if (checkIcon == null) {
        break missingId;
      }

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

      ConstraintLayout paymentMethodItem = (ConstraintLayout) rootView;

      id = R.id.title_label;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      return new PaymentMethodItemVaultBinding((ConstraintLayout) rootView, checkIcon, expiryLabel,
          lastFourLabel, paymentMethodIcon, paymentMethodItem, titleLabel);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/entry, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
