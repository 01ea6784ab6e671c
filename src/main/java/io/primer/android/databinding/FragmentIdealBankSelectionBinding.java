/*
 * Wraps the fragment_ideal_bank_selection layout in a typed holder for its root RelativeLayout and
 * ten required children found by id. Nine of them are kept as views, and the one with id
 * error_layout is wrapped in a nested ErrorLoadingLayoutBinding. Both inflate methods end in bind,
 * which checks the children in a fixed order. It stops at the first missing one and throws a
 * NullPointerException naming it, so every field of a returned binding is set.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;

public final class FragmentIdealBankSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View chooseBankDividerBottom;

  @NonNull
  public final View chooseBankDividerTop;

  @NonNull
  public final RelativeLayout chooseBankParent;

  @NonNull
  public final RecyclerView chooseBankRecyclerView;

  @NonNull
  public final TextView chooseBankTitle;

  /**
   * Not a view but a nested binding built over the view with id error_layout, so that layout's own
   * children are reached through this object.
   */
  @NonNull
  public final ErrorLoadingLayoutBinding errorLayout;

  @NonNull
  public final ImageView paymentMethodBack;

  @NonNull
  public final ImageView paymentMethodIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space spacer;

  private FragmentIdealBankSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull View chooseBankDividerBottom, @NonNull View chooseBankDividerTop,
      @NonNull RelativeLayout chooseBankParent, @NonNull RecyclerView chooseBankRecyclerView,
      @NonNull TextView chooseBankTitle, @NonNull ErrorLoadingLayoutBinding errorLayout,
      @NonNull ImageView paymentMethodBack, @NonNull ImageView paymentMethodIcon,
      @NonNull ProgressBar progressBar, @NonNull Space spacer) {
    this.rootView = rootView;
    this.chooseBankDividerBottom = chooseBankDividerBottom;
    this.chooseBankDividerTop = chooseBankDividerTop;
    this.chooseBankParent = chooseBankParent;
    this.chooseBankRecyclerView = chooseBankRecyclerView;
    this.chooseBankTitle = chooseBankTitle;
    this.errorLayout = errorLayout;
    this.paymentMethodBack = paymentMethodBack;
    this.paymentMethodIcon = paymentMethodIcon;
    this.progressBar = progressBar;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdealBankSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdealBankSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ideal_bank_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdealBankSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order and only the first missing view is reported. If both
      // payment_method_icon and spacer are absent, the message names payment_method_icon, because
      // the spacer lookup is never reached.
      id = R.id.choose_bank_divider_bottom;
      View chooseBankDividerBottom = rootView.findViewById(id);
      if (chooseBankDividerBottom == null) {
        break missingId;
      }

      id = R.id.choose_bank_divider_top;
      View chooseBankDividerTop = rootView.findViewById(id);
      if (chooseBankDividerTop == null) {
        break missingId;
      }

      id = R.id.choose_bank_parent;
      RelativeLayout chooseBankParent = rootView.findViewById(id);
      if (chooseBankParent == null) {
        break missingId;
      }

      id = R.id.choose_bank_recycler_view;
      RecyclerView chooseBankRecyclerView = rootView.findViewById(id);
      if (chooseBankRecyclerView == null) {
        break missingId;
      }

      id = R.id.choose_bank_title;
      TextView chooseBankTitle = rootView.findViewById(id);
      if (chooseBankTitle == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Looked up as a plain View because only its presence is checked at this point; the typed
      // wrapping happens on the next line.
      View errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing error_layout is reported by
      // this method with its own id. Anything the nested bind throws for its own children passes
      // through here uncaught.
      ErrorLoadingLayoutBinding binding_errorLayout = ErrorLoadingLayoutBinding.bind(errorLayout);

      id = R.id.payment_method_back;
      ImageView paymentMethodBack = rootView.findViewById(id);
      if (paymentMethodBack == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      ImageView paymentMethodIcon = rootView.findViewById(id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has succeeded. A root of
      // another type therefore fails with ClassCastException only when all ten children were
      // found.
      return new FragmentIdealBankSelectionBinding((RelativeLayout) rootView,
          chooseBankDividerBottom, chooseBankDividerTop, chooseBankParent, chooseBankRecyclerView,
          chooseBankTitle, binding_errorLayout, paymentMethodBack, paymentMethodIcon, progressBar,
          spacer);
    }
    // id still holds the id of the lookup that broke out of the block, and getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
