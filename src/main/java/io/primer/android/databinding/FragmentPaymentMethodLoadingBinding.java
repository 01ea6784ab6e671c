/*
 * Wraps the fragment_payment_method_loading layout in a holder for its root ConstraintLayout and
 * four required children: a Guideline, a ProgressBar, a PrimerTextViewWidget and an ImageView.
 * Both inflate methods end in bind, which looks these up in that order. bind throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;
import io.primer.android.ui.components.PrimerTextViewWidget;

public final class FragmentPaymentMethodLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper view; it is required like the others, so the layout
   * must keep an element with this id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * findViewById returns whatever type it is assigned to, so a view with this id that is not a
   * PrimerTextViewWidget fails with ClassCastException in bind rather than with the missing-view
   * message.
   */
  @NonNull
  public final PrimerTextViewWidget selectedPaymentLoadingText;

  @NonNull
  public final ImageView selectedPaymentLogo;

  private FragmentPaymentMethodLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ProgressBar progressBar,
      @NonNull PrimerTextViewWidget selectedPaymentLoadingText,
      @NonNull ImageView selectedPaymentLogo) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.progressBar = progressBar;
    this.selectedPaymentLoadingText = selectedPaymentLoadingText;
    this.selectedPaymentLogo = selectedPaymentLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null,
    // since addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_payment_method_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for which id is reported: with guideline present but progress_bar and
      // selected_payment_logo both absent, the message names progress_bar.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selected_payment_loading_text;
      PrimerTextViewWidget selectedPaymentLoadingText = rootView.findViewById(id);
      if (selectedPaymentLoadingText == null) {
        break missingId;
      }

      id = R.id.selected_payment_logo;
      ImageView selectedPaymentLogo = rootView.findViewById(id);
      if (selectedPaymentLogo == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentPaymentMethodLoadingBinding((ConstraintLayout) rootView, guideline,
          progressBar, selectedPaymentLoadingText, selectedPaymentLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
