/*
 * Gives typed access to a form header layout with a LinearLayout root: its title and description,
 * a cancel button, a go-back image and a progress container. inflate builds the layout and passes
 * the root to bind. bind resolves the five IDs in order and throws a NullPointerException naming
 * the first absent one; otherwise it fills the private constructor.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;

/**
 * Fields are final and never null once built, since bind checks every lookup before construction.
 */
public final class FragmentFormTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A child LinearLayout found by ID, distinct from the root, which is also a LinearLayout.
     */
    @NonNull
    public final LinearLayout formProgressContainer;

    @NonNull
    public final TextView formTitle;

    /**
     * Typed as Button, so a view of another class under this ID fails bind with
     * ClassCastException.
     */
    @NonNull
    public final Button formTitleCancelButton;

    @NonNull
    public final TextView formTitleDescription;

    @NonNull
    public final ImageView formTitleGoBack;

    /**
     * Private, so every instance comes from bind.
     */
    private FragmentFormTitleBinding(@NonNull final LinearLayout rootView,
                                     @NonNull final LinearLayout formProgressContainer,
                                     @NonNull final TextView formTitle,
                                     @NonNull final Button formTitleCancelButton,
                                     @NonNull final TextView formTitleDescription,
                                     @NonNull final ImageView formTitleGoBack) {
        this.rootView = rootView;
        this.formProgressContainer = formProgressContainer;
        this.formTitle = formTitle;
        this.formTitleCancelButton = formTitleCancelButton;
        this.formTitleDescription = formTitleDescription;
        this.formTitleGoBack = formTitleGoBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFormTitleBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are dropped and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFormTitleBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // parent only supplies layout params; attaching here would make inflate return parent, and
        // bind would search the wrong root.
        final View root = inflater.inflate(R.layout.fragment_form_title, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFormTitleBinding bind(@NonNull final View rootView) {
        // Keeps the last ID tried so the throw can name it.
        int id;
        // A failed lookup breaks out of this labelled block to the throw; the return at its end is
        // the only normal exit.
        missingId:
        {
            id = R.id.form_progress_container;
            final LinearLayout formProgressContainer = rootView.findViewById(id);
            if (formProgressContainer == null) {
                break missingId;
            }

            id = R.id.form_title;
            final TextView formTitle = rootView.findViewById(id);
            if (formTitle == null) {
                break missingId;
            }

            id = R.id.form_title_cancel_button;
            final Button formTitleCancelButton = rootView.findViewById(id);
            if (formTitleCancelButton == null) {
                break missingId;
            }

            id = R.id.form_title_description;
            final TextView formTitleDescription = rootView.findViewById(id);
            if (formTitleDescription == null) {
                break missingId;
            }

            id = R.id.form_title_go_back;
            final ImageView formTitleGoBack = rootView.findViewById(id);
            if (formTitleGoBack == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, after all five
            // lookups have passed.
            return new FragmentFormTitleBinding((LinearLayout) rootView, formProgressContainer, formTitle,
                formTitleCancelButton, formTitleDescription, formTitleGoBack);
        }
        // Example: if only form_title_go_back is absent, four lookups succeed, the fifth breaks
        // out with id at R.id.form_title_go_back, and the message names that resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
