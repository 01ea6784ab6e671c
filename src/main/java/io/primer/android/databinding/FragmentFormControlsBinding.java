/*
 * Wraps a small controls layout whose LinearLayout root holds one required primary button. inflate
 * builds the layout and calls bind, which looks the button up by ID and exposes the root twice:
 * through getRoot and as fragmentFormViewControls, both the same object.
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
import io.primer.android.ui.components.ButtonPrimary;

public final class FragmentFormControlsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ButtonPrimary formButtonCta;

    /**
     * Holds the same object as the private root, not a separate child, so changes made through
     * either reference affect the same view.
     */
    @NonNull
    public final LinearLayout fragmentFormViewControls;

    private FragmentFormControlsBinding(@NonNull final LinearLayout rootView,
                                        @NonNull final ButtonPrimary formButtonCta,
                                        @NonNull final LinearLayout fragmentFormViewControls) {
        this.rootView = rootView;
        this.formButtonCta = formButtonCta;
        this.fragmentFormViewControls = fragmentFormViewControls;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFormControlsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFormControlsBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // parent only supplies layout params here; attaching in this call would return parent, and
        // bind would then look in the wrong view.
        final View root = inflater.inflate(R.layout.fragment_form_controls, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFormControlsBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            id = R.id.form_button_cta;
            final ButtonPrimary formButtonCta = rootView.findViewById(id);
            if (formButtonCta == null) {
                break missingId;
            }

            // No lookup here: the root itself fills this field, so a root that is not a
            // LinearLayout throws ClassCastException.
            final LinearLayout fragmentFormViewControls = (LinearLayout) rootView;

            return new FragmentFormControlsBinding((LinearLayout) rootView, formButtonCta,
                    fragmentFormViewControls);
        }
        // form_button_cta is the only lookup, so a failure here always names it.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
