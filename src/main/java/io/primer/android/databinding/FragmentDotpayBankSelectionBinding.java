/*
 * Gives typed access to the views of a bank-selection screen layout, including a scrolling list, a
 * search widget, a progress bar and an embedded error section that gets its own binding object.
 * inflate builds the layout and passes its root to bind. bind looks up each required ID in order,
 * wraps the error section as soon as it is found, and hands everything to the private constructor.
 * The first absent ID aborts with a NullPointerException naming it, and the root must be a
 * RelativeLayout.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;
import io.primer.android.ui.components.SearchViewWidget;

/**
 * Fields are final and non-null once built; errorLayout holds a binding object rather than a View,
 * so the views inside it are reached through that object.
 */
public final class FragmentDotpayBankSelectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Both divider fields are typed as plain View, so only View members are available on them
     * without a cast.
     */
    @NonNull
    public final View chooseBankDividerBottom;

    @NonNull
    public final View chooseBankDividerTop;

    /**
     * A child RelativeLayout found by ID, distinct from the private root, which is also a
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout chooseBankParent;

    @NonNull
    public final RecyclerView chooseBankRecyclerView;

    @NonNull
    public final TextView chooseBankTitle;

    /**
     * Wraps the sub-view found under error_layout; the views inside it come from
     * ErrorLoadingLayoutBinding, not from this class.
     */
    @NonNull
    public final ErrorLoadingLayoutBinding errorLayout;

    @NonNull
    public final ImageView paymentMethodBack;

    @NonNull
    public final ImageView paymentMethodIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SearchViewWidget searchBar;

    @NonNull
    public final Space spacer;

    /**
     * Private, so every instance comes from bind with all lookups already checked.
     */
    private FragmentDotpayBankSelectionBinding(@NonNull final RelativeLayout rootView,
                                               @NonNull final View chooseBankDividerBottom,
                                               @NonNull final View chooseBankDividerTop,
                                               @NonNull final RelativeLayout chooseBankParent,
                                               @NonNull final RecyclerView chooseBankRecyclerView,
                                               @NonNull final TextView chooseBankTitle,
                                               @NonNull final ErrorLoadingLayoutBinding errorLayout,
                                               @NonNull final ImageView paymentMethodBack,
                                               @NonNull final ImageView paymentMethodIcon,
                                               @NonNull final ProgressBar progressBar,
                                               @NonNull final SearchViewWidget searchBar,
                                               @NonNull final Space spacer) {
        this.rootView = rootView;
        this.chooseBankDividerBottom = chooseBankDividerBottom;
        this.chooseBankDividerTop = chooseBankDividerTop;
        this.chooseBankParent = chooseBankParent;
        this.chooseBankRecyclerView = chooseBankRecyclerView;
        this.chooseBankTitle = chooseBankTitle;
        this.errorLayout = errorLayout;
        this.paymentMethodBack = paymentMethodBack;
        this.paymentMethodIcon = paymentMethodIcon;
        this.progressBar = progressBar;
        this.searchBar = searchBar;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDotpayBankSelectionBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are dropped and the view stays detached;
        // the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDotpayBankSelectionBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // The inflater uses parent only to build layout params here; attaching in this call would
        // return parent instead of the layout root, so bind would search the wrong view.
        final View root = inflater.inflate(R.layout.fragment_dotpay_bank_selection, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDotpayBankSelectionBinding bind(@NonNull final View rootView) {
        // Keeps the last ID tried so the throw after the block can name it.
        int id;
        // A failed lookup breaks out of this labelled block to the throw; the return at its end is
        // the only normal exit.
        missingId:
        {
            id = R.id.choose_bank_divider_bottom;
            final View chooseBankDividerBottom = rootView.findViewById(id);
            if (chooseBankDividerBottom == null) {
                break missingId;
            }

            id = R.id.choose_bank_divider_top;
            final View chooseBankDividerTop = rootView.findViewById(id);
            if (chooseBankDividerTop == null) {
                break missingId;
            }

            id = R.id.choose_bank_parent;
            final RelativeLayout chooseBankParent = rootView.findViewById(id);
            if (chooseBankParent == null) {
                break missingId;
            }

            id = R.id.choose_bank_recycler_view;
            final RecyclerView chooseBankRecyclerView = rootView.findViewById(id);
            if (chooseBankRecyclerView == null) {
                break missingId;
            }

            id = R.id.choose_bank_title;
            final TextView chooseBankTitle = rootView.findViewById(id);
            if (chooseBankTitle == null) {
                break missingId;
            }

            id = R.id.error_layout;
            // Looked up as a plain View first, so a missing error section is caught by the same
            // null test as every other view before it is wrapped.
            final View errorLayout = rootView.findViewById(id);
            if (errorLayout == null) {
                break missingId;
            }
            // Wrapping happens right away, before the later lookups; if
            // ErrorLoadingLayoutBinding.bind throws, the views after it are never checked and that
            // exception reaches the caller.
            final ErrorLoadingLayoutBinding binderrorLayout = ErrorLoadingLayoutBinding.bind(errorLayout);

            id = R.id.payment_method_back;
            final ImageView paymentMethodBack = rootView.findViewById(id);
            if (paymentMethodBack == null) {
                break missingId;
            }

            id = R.id.payment_method_icon;
            final ImageView paymentMethodIcon = rootView.findViewById(id);
            if (paymentMethodIcon == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            final ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.search_bar;
            final SearchViewWidget searchBar = rootView.findViewById(id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.spacer;
            final Space spacer = rootView.findViewById(id);
            if (spacer == null) {
                break missingId;
            }

            // The wrapped binding, not the raw error view, goes to the constructor; the cast
            // throws ClassCastException if the root is not a RelativeLayout.
            return new FragmentDotpayBankSelectionBinding((RelativeLayout) rootView, chooseBankDividerBottom,
                chooseBankDividerTop, chooseBankParent, chooseBankRecyclerView, chooseBankTitle, binderrorLayout,
                paymentMethodBack, paymentMethodIcon, progressBar, searchBar, spacer);
        }
        // Example: with every view present except search_bar, the tenth lookup breaks out with id
        // still at R.id.search_bar, so the message ends with the resource name for search_bar.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
