/*
 * Binds the loading variant of the bank-select item: the same icon and name views as the other
 * bank item bindings, plus a ProgressBar with id progress_bar. bind checks icon, name and
 * progress_bar in that order and returns a binding only when all three are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;

public final class ItemBankSelectLoadingBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView icon;

  @NonNull public final TextView name;

  /**
   * Present only in this variant; the plain and disabled bank item bindings have no progress bar
   * field.
   */
  @NonNull public final ProgressBar progressBar;

  private ItemBankSelectLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankSelectLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankSelectLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; addView below attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bank_select_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankSelectLoadingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves the missing view's id for the
    // exception message.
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

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemBankSelectLoadingBinding((ConstraintLayout) rootView, icon, name,
          progressBar);
    }
    // Reached only on a break; for instance, a layout lacking progress_bar passes the icon and
    // name checks and reports a name ending in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
