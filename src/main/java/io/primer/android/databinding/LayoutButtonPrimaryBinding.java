/*
 * Gives typed access to a primary button layout made of a progress bar and a text view, so callers
 * use fields instead of repeated lookups. inflate puts the layout's views straight into the given
 * parent and then binds against that parent. bind looks up both children by id and throws if
 * either is absent.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;

import java.util.Objects;

@SuppressWarnings("checkstyle:AvoidHidingCauseException")
public final class LayoutButtonPrimaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar buttonPrimaryCtaProgress;

  @NonNull
  public final TextView buttonPrimaryCtaText;

  private LayoutButtonPrimaryBinding(@NonNull View rootView,
      @NonNull ProgressBar buttonPrimaryCtaProgress, @NonNull TextView buttonPrimaryCtaText) {
    this.rootView = rootView;
    this.buttonPrimaryCtaProgress = buttonPrimaryCtaProgress;
    this.buttonPrimaryCtaText = buttonPrimaryCtaText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This inflate requires a parent and always attaches to it through the two-argument inflate. The
   * binding's root is therefore the parent itself, not a newly created view.
   */
  @NonNull
  public static LayoutButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_button_primary, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutButtonPrimaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_primary_cta_progress;
      ProgressBar buttonPrimaryCtaProgress = rootView.findViewById(id);
      if (buttonPrimaryCtaProgress == null) {
        break missingId;
      }

      id = R.id.button_primary_cta_text;
      TextView buttonPrimaryCtaText = rootView.findViewById(id);
      if (buttonPrimaryCtaText == null) {
        break missingId;
      }

      return new LayoutButtonPrimaryBinding((View) rootView, buttonPrimaryCtaProgress,
          buttonPrimaryCtaText);
    }
    // Reached only through a break, so id names the lookup that failed. For example, if the
    // progress bar is found but the text view is not, the message names button_primary_cta_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
