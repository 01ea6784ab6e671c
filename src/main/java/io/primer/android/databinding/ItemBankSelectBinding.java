/*
 * Binds the bank-select item layout, rooted at a ConstraintLayout, to its icon ImageView and name
 * TextView. Either inflate overload ends in bind, which looks up the icon first and then the name,
 * and throws a NullPointerException naming the first missing one.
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

public final class ItemBankSelectBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView icon;

  @NonNull public final TextView name;

  private ItemBankSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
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
  public static ItemBankSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bank_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding views with ids icon and name;
   * ItemBankSelectDisabledBinding and ItemBankSelectLoadingBinding look up the same ids.
   */
  @NonNull
  public static ItemBankSelectBinding bind(@NonNull View rootView) {
    // id tracks the latest lookup, so the exception after the block names exactly the missing
    // view.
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

      return new ItemBankSelectBinding((ConstraintLayout) rootView, icon, name);
    }
    // Reached only through a break; if only name is missing, icon was found, id holds R.id.name,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
