/*
 * Gives typed access to the header views, a primary button and a LinearLayout container of a form
 * layout whose root is a ConstraintLayout. inflate builds the layout and calls bind. bind resolves
 * the six required IDs in order and throws a NullPointerException naming the first one that is
 * absent, so only a complete set reaches the private constructor.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;
import io.primer.android.ui.components.ButtonPrimary;
import io.primer.android.ui.components.PrimerTextViewWidget;

/**
 * All fields are final and, once built, never null, because bind checks each lookup before
 * construction.
 */
public final class FragmentDynamicFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView formBackIcon;

    @NonNull
    public final ButtonPrimary formButton;

    /**
     * formDescription and formTitle are both PrimerTextViewWidget, each found under its own ID.
     */
    @NonNull
    public final PrimerTextViewWidget formDescription;

    @NonNull
    public final ImageView formIcon;

    @NonNull
    public final PrimerTextViewWidget formTitle;

    /**
     * A child found under main_layout, distinct from the ConstraintLayout root.
     */
    @NonNull
    public final LinearLayout mainLayout;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private FragmentDynamicFormBinding(@NonNull final ConstraintLayout rootView,
                                       @NonNull final ImageView formBackIcon,
                                       @NonNull final ButtonPrimary formButton,
                                       @NonNull final PrimerTextViewWidget formDescription,
                                       @NonNull final ImageView formIcon,
                                       @NonNull final PrimerTextViewWidget formTitle,
                                       @NonNull final LinearLayout mainLayout) {
        this.rootView = rootView;
        this.formBackIcon = formBackIcon;
        this.formButton = formButton;
        this.formDescription = formDescription;
        this.formIcon = formIcon;
        this.formTitle = formTitle;
        this.mainLayout = mainLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDynamicFormBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are dropped and the view stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDynamicFormBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // attaching it; bind then gets the layout root rather than parent.
        final View root = inflater.inflate(R.layout.fragment_dynamic_form, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDynamicFormBinding bind(@NonNull final View rootView) {
        // Holds the last ID tried; the throw after the block reports it.
        int id;
        // Any failed lookup breaks out of this labelled block to the throw; only the return at its
        // end leaves it normally.
        missingId:
        {
            id = R.id.form_back_icon;
            final ImageView formBackIcon = rootView.findViewById(id);
            if (formBackIcon == null) {
                break missingId;
            }

            id = R.id.form_button;
            final ButtonPrimary formButton = rootView.findViewById(id);
            if (formButton == null) {
                break missingId;
            }

            id = R.id.form_description;
            final PrimerTextViewWidget formDescription = rootView.findViewById(id);
            if (formDescription == null) {
                break missingId;
            }

            id = R.id.form_icon;
            final ImageView formIcon = rootView.findViewById(id);
            if (formIcon == null) {
                break missingId;
            }

            id = R.id.form_title;
            final PrimerTextViewWidget formTitle = rootView.findViewById(id);
            if (formTitle == null) {
                break missingId;
            }

            id = R.id.main_layout;
            final LinearLayout mainLayout = rootView.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, after all
            // six lookups have passed.
            return new FragmentDynamicFormBinding((ConstraintLayout) rootView, formBackIcon, formButton,
                formDescription, formIcon, formTitle, mainLayout);
        }
        // Example: if form_icon is absent, the first three lookups pass, the fourth breaks out
        // with id at R.id.form_icon, and the message names that resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
