/*
 * Binds the disabled variant of the bank-select item, which looks up the same icon and name ids as
 * ItemBankSelectBinding but inflates its own item_bank_select_disabled layout. The two bindings
 * therefore expose the same fields over different layouts, and bind fails with a
 * NullPointerException naming the first id it cannot find.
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

public final class ItemBankSelectDisabledBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView icon;

  @NonNull public final TextView name;

  /**
   * Private; only bind constructs it, after both views are found.
   */
  private ItemBankSelectDisabledBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankSelectDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankSelectDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; addView below does it and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bank_select_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankSelectDisabledBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so on a break it identifies the view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemBankSelectDisabledBinding((ConstraintLayout) rootView, icon, name);
    }
    // Only a break reaches here; the id's resource name is appended to the message, for example
    // one ending in id/icon when the icon view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
