/*
 * Wraps the fragment_form_view layout in a typed holder whose fields point at its root
 * ConstraintLayout and at five required children found by id. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already inflated
 * view straight to bind. bind looks up each child in a fixed order and stops at the first one it
 * cannot find. It then turns that id into a resource name for a NullPointerException, so a binding
 * is only ever built with every field non-null.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;

public final class FragmentFormViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentFormView;

  @NonNull
  public final LinearLayout fragmentFormViewContent;

  @NonNull
  public final FragmentContainerView fragmentFormViewControls;

  @NonNull
  public final FragmentContainerView fragmentFormViewFields;

  @NonNull
  public final FragmentContainerView fragmentFormViewSummary;

  @NonNull
  public final FragmentContainerView fragmentFormViewTitle;

  private FragmentFormViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentFormView, @NonNull LinearLayout fragmentFormViewContent,
      @NonNull FragmentContainerView fragmentFormViewControls,
      @NonNull FragmentContainerView fragmentFormViewFields,
      @NonNull FragmentContainerView fragmentFormViewSummary,
      @NonNull FragmentContainerView fragmentFormViewTitle) {
    this.rootView = rootView;
    this.fragmentFormView = fragmentFormView;
    this.fragmentFormViewContent = fragmentFormViewContent;
    this.fragmentFormViewControls = fragmentFormViewControls;
    this.fragmentFormViewFields = fragmentFormViewFields;
    this.fragmentFormViewSummary = fragmentFormViewSummary;
    this.fragmentFormViewTitle = fragmentFormViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build the root's layout params from it
    // without adding the root; attaching, when asked for, happens next. Passing attachToParent as
    // true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself is the fragmentFormView field, so this needs no lookup. It throws
      // ClassCastException before any child is checked if the view passed in is not a
      // ConstraintLayout.
      ConstraintLayout fragmentFormView = (ConstraintLayout) rootView;

      // Each step stores its id before the lookup so that, on a break, the failing view's id is
      // the one reported. For example, a missing fragment_form_view_fields leaves id equal to
      // R.id.fragment_form_view_fields, and the summary and title lookups never run.
      id = R.id.fragment_form_view_content;
      LinearLayout fragmentFormViewContent = rootView.findViewById(id);
      if (fragmentFormViewContent == null) {
        break missingId;
      }

      id = R.id.fragment_form_view_controls;
      FragmentContainerView fragmentFormViewControls = rootView.findViewById(id);
      if (fragmentFormViewControls == null) {
        break missingId;
      }

      id = R.id.fragment_form_view_fields;
      FragmentContainerView fragmentFormViewFields = rootView.findViewById(id);
      if (fragmentFormViewFields == null) {
        break missingId;
      }

      id = R.id.fragment_form_view_summary;
      FragmentContainerView fragmentFormViewSummary = rootView.findViewById(id);
      if (fragmentFormViewSummary == null) {
        break missingId;
      }

      id = R.id.fragment_form_view_title;
      FragmentContainerView fragmentFormViewTitle = rootView.findViewById(id);
      if (fragmentFormViewTitle == null) {
        break missingId;
      }

      return new FragmentFormViewBinding((ConstraintLayout) rootView, fragmentFormView,
          fragmentFormViewContent, fragmentFormViewControls, fragmentFormViewFields,
          fragmentFormViewSummary, fragmentFormViewTitle);
    }
    // Only reached after a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
