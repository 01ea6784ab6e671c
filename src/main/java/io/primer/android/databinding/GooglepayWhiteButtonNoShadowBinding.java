/*
 * Wraps the white, shadowless Google Pay button layout, rooted at a RelativeLayout, without
 * binding any child view; the only checks are a null test and a cast of the root.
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

public final class GooglepayWhiteButtonNoShadowBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  private GooglepayWhiteButtonNoShadowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglepayWhiteButtonNoShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GooglepayWhiteButtonNoShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attachToParent is honoured by addView below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.googlepay_white_button_no_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GooglepayWhiteButtonNoShadowBinding bind(@NonNull View rootView) {
    // Guards against a null root, which the cast alone would let through because a cast of null
    // does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout fails here with ClassCastException.
    return new GooglepayWhiteButtonNoShadowBinding((RelativeLayout) rootView);
  }
}
