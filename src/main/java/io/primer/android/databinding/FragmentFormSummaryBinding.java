/*
 * Wraps a layout whose single bound view is its LinearLayout root, reachable through getRoot and
 * as formSummaryFragment. bind looks up no child IDs, so it fails only when the root is null or
 * not a LinearLayout.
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

public final class FragmentFormSummaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the private root; no separate lookup produces it.
     */
    @NonNull
    public final LinearLayout formSummaryFragment;

    private FragmentFormSummaryBinding(@NonNull final LinearLayout rootView,
                                       @NonNull final LinearLayout formSummaryFragment) {
        this.rootView = rootView;
        this.formSummaryFragment = formSummaryFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFormSummaryBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped and the view is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFormSummaryBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // parent only supplies layout params; attaching in this call would return parent instead
        // of the layout root.
        final View root = inflater.inflate(R.layout.fragment_form_summary, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFormSummaryBinding bind(@NonNull final View rootView) {
        // Casting null succeeds and no lookup dereferences rootView, so this check alone keeps a
        // null root out of the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException for a root that is not a LinearLayout.
        final LinearLayout formSummaryFragment = (LinearLayout) rootView;

        return new FragmentFormSummaryBinding((LinearLayout) rootView, formSummaryFragment);
    }
}
