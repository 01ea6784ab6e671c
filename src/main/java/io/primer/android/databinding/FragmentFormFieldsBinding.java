/*
 * Wraps a layout made only of a LinearLayout root and exposes it both through getRoot and as
 * fragmentFormFields. There are no child lookups, so bind cannot fail on a missing ID, only on a
 * null root or a root of another type.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;

public final class FragmentFormFieldsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as the private root.
     */
    @NonNull
    public final LinearLayout fragmentFormFields;

    private FragmentFormFieldsBinding(@NonNull final LinearLayout rootView,
                                      @NonNull final LinearLayout fragmentFormFields) {
        this.rootView = rootView;
        this.fragmentFormFields = fragmentFormFields;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFormFieldsBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are dropped and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFormFieldsBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // parent only supplies layout params; attaching here would return parent instead of the
        // layout root.
        final View root = inflater.inflate(R.layout.fragment_form_fields, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFormFieldsBinding bind(@NonNull final View rootView) {
        // Without any findViewById call nothing else would dereference rootView, and casting null
        // succeeds, so this check is what stops a null root from being stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        final LinearLayout fragmentFormFields = (LinearLayout) rootView;

        return new FragmentFormFieldsBinding((LinearLayout) rootView, fragmentFormFields);
    }
}
