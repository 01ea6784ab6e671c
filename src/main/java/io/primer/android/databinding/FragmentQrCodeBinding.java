/*
 * Wraps the fragment_qr_code layout in a holder for its root ConstraintLayout and six required
 * children. Three of them are PrimerTextViewWidget texts for amount, description and title, two
 * are ImageView icons, and one is a ShapeableImageView. Both inflate methods end in bind, which
 * looks the children up in a fixed order. bind stops at the first missing one and throws a
 * NullPointerException naming it, so a returned binding never has a null field.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.primer.android.R;
import io.primer.android.ui.components.PrimerTextViewWidget;

public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimerTextViewWidget formAmount;

  @NonNull
  public final ImageView formBackIcon;

  @NonNull
  public final PrimerTextViewWidget formDescription;

  @NonNull
  public final ImageView formIcon;

  /**
   * ShapeableImageView comes from the Material Components library and extends ImageView, so it can
   * be used wherever an ImageView is expected.
   */
  @NonNull
  public final ShapeableImageView formImage;

  @NonNull
  public final PrimerTextViewWidget formTitle;

  private FragmentQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimerTextViewWidget formAmount, @NonNull ImageView formBackIcon,
      @NonNull PrimerTextViewWidget formDescription, @NonNull ImageView formIcon,
      @NonNull ShapeableImageView formImage, @NonNull PrimerTextViewWidget formTitle) {
    this.rootView = rootView;
    this.formAmount = formAmount;
    this.formBackIcon = formBackIcon;
    this.formDescription = formDescription;
    this.formIcon = formIcon;
    this.formImage = formImage;
    this.formTitle = formTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // form_amount is checked first and form_title last, so a missing form_title is reported only
      // when the five views before it all exist.
      id = R.id.form_amount;
      PrimerTextViewWidget formAmount = rootView.findViewById(id);
      if (formAmount == null) {
        break missingId;
      }

      id = R.id.form_back_icon;
      ImageView formBackIcon = rootView.findViewById(id);
      if (formBackIcon == null) {
        break missingId;
      }

      id = R.id.form_description;
      PrimerTextViewWidget formDescription = rootView.findViewById(id);
      if (formDescription == null) {
        break missingId;
      }

      id = R.id.form_icon;
      ImageView formIcon = rootView.findViewById(id);
      if (formIcon == null) {
        break missingId;
      }

      id = R.id.form_image;
      // The result is typed as ShapeableImageView; a plain ImageView with this id would fail with
      // ClassCastException here rather than with the missing-view message.
      ShapeableImageView formImage = rootView.findViewById(id);
      if (formImage == null) {
        break missingId;
      }

      id = R.id.form_title;
      PrimerTextViewWidget formTitle = rootView.findViewById(id);
      if (formTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentQrCodeBinding((ConstraintLayout) rootView, formAmount, formBackIcon,
          formDescription, formIcon, formImage, formTitle);
    }
    // id still holds the id of the lookup that broke out of the block, and getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
