/*
 * Wraps the black Google Pay button layout, whose root is a RelativeLayout, and exposes no child
 * views; bind only checks the root for null and casts it.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;

public final class GooglepayBlackButtonBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  private GooglepayBlackButtonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglepayBlackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GooglepayBlackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When requested, attachment is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.googlepay_black_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GooglepayBlackButtonBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null, because casting null never throws, and
    // getRoot would then return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new GooglepayBlackButtonBinding((RelativeLayout) rootView);
  }
}
