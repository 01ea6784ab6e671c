/*
 * Holds typed references to the views of an inflated vaulted payment-method card: its content
 * area, delete button, description and left icon. inflate builds the view tree and optionally
 * attaches it to a parent. bind looks up each child by ID and returns a filled binding, or throws
 * naming the first missing ID.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;

public final class VaultedPaymentMethodCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContentLayout;

  @NonNull
  public final Button itemDeleteButton;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemIconLeft;

  private VaultedPaymentMethodCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContentLayout, @NonNull Button itemDeleteButton,
      @NonNull TextView itemDescription, @NonNull ImageView itemIconLeft) {
    this.rootView = rootView;
    this.itemContentLayout = itemContentLayout;
    this.itemDeleteButton = itemDeleteButton;
    this.itemDescription = itemDescription;
    this.itemIconLeft = itemIconLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultedPaymentMethodCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaultedPaymentMethodCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only supplies layout parameters; attaching by
    // hand means bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.vaulted_payment_method_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaultedPaymentMethodCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first one that returns null decides which ID the
    // exception reports.
    missingId: {
      id = R.id.item_content_layout;
      LinearLayout itemContentLayout = rootView.findViewById(id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.item_delete_button;
      Button itemDeleteButton = rootView.findViewById(id);
      if (itemDeleteButton == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = rootView.findViewById(id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_icon_left;
      ImageView itemIconLeft = rootView.findViewById(id);
      if (itemIconLeft == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException instead of the missing-view error.
      return new VaultedPaymentMethodCardBinding((LinearLayout) rootView, itemContentLayout,
          itemDeleteButton, itemDescription, itemIconLeft);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
