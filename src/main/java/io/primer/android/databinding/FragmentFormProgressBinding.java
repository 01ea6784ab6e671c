/*
 * Wraps a layout whose only bound view is its LinearLayout root, exposed both through getRoot and
 * as fragmentFormProgressContainer. bind performs no child lookups; it fails only on a null root
 * or on a root that is not a LinearLayout.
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

public final class FragmentFormProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the private root, not a child found by ID.
     */
    @NonNull
    public final LinearLayout fragmentFormProgressContainer;

    private FragmentFormProgressBinding(@NonNull final LinearLayout rootView,
                                        @NonNull final LinearLayout fragmentFormProgressContainer) {
        this.rootView = rootView;
        this.fragmentFormProgressContainer = fragmentFormProgressContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFormProgressBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are dropped and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFormProgressBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // parent only supplies layout params; attaching here would return parent, and bind would
        // receive the wrong view.
        final View root = inflater.inflate(R.layout.fragment_form_progress, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFormProgressBinding bind(@NonNull final View rootView) {
        // With no lookup to dereference rootView and a cast that lets null through, this explicit
        // check is the only guard against storing a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        final LinearLayout fragmentFormProgressContainer = (LinearLayout) rootView;

        return new FragmentFormProgressBinding((LinearLayout) rootView, fragmentFormProgressContainer);
    }
}
