/*
 * Binds the select-payment-method layout to typed references, so callers reach its views without
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or pass an already inflated root straight to bind. bind looks up
 * fourteen required views under the root in a fixed order and wraps one of them in a nested
 * PaymentMethodItemBinding. It constructs the binding only when every lookup succeeds. After
 * construction all references are final and nothing is looked up again.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;
import io.primer.android.ui.SelectPaymentMethodTitle;
import io.primer.android.ui.components.PayButton;
import io.primer.android.ui.components.PaymentMethodButtonGroupBox;

public final class FragmentSelectPaymentMethodBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type is NestedScrollView because bind casts the passed root to that
   * type.
   */
  @NonNull private final NestedScrollView rootView;

  @NonNull public final TextView choosePaymentMethodLabel;

  @NonNull public final TextView otherWaysToPayLabel;

  @NonNull public final PayButton payAllButton;

  @NonNull public final LinearLayout primerSavedPaymentSection;

  @NonNull public final LinearLayout primerSavedPaymentSectionHeader;

  @NonNull public final ConstraintLayout primerSelectPaymentMethodLayout;

  @NonNull public final ProgressBar primerSelectPaymentMethodSpinner;

  @NonNull public final LinearLayout primerSheetPaymentMethodsList;

  @NonNull public final TextView primerSheetTitle;

  @NonNull public final SelectPaymentMethodTitle primerSheetTitleLayout;

  /**
   * Unlike the other fields, this holds a child binding rather than a view, so the saved item's
   * own views are reached through that binding's fields.
   */
  @NonNull public final PaymentMethodItemBinding savedPaymentMethod;

  @NonNull public final PaymentMethodButtonGroupBox savedPaymentMethodBox;

  @NonNull public final TextView savedPaymentMethodLabel;

  @NonNull public final TextView seeAllLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSelectPaymentMethodBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView choosePaymentMethodLabel, @NonNull TextView otherWaysToPayLabel,
      @NonNull PayButton payAllButton, @NonNull LinearLayout primerSavedPaymentSection,
      @NonNull LinearLayout primerSavedPaymentSectionHeader,
      @NonNull ConstraintLayout primerSelectPaymentMethodLayout,
      @NonNull ProgressBar primerSelectPaymentMethodSpinner,
      @NonNull LinearLayout primerSheetPaymentMethodsList, @NonNull TextView primerSheetTitle,
      @NonNull SelectPaymentMethodTitle primerSheetTitleLayout,
      @NonNull PaymentMethodItemBinding savedPaymentMethod,
      @NonNull PaymentMethodButtonGroupBox savedPaymentMethodBox,
      @NonNull TextView savedPaymentMethodLabel, @NonNull TextView seeAllLabel) {
    this.rootView = rootView;
    this.choosePaymentMethodLabel = choosePaymentMethodLabel;
    this.otherWaysToPayLabel = otherWaysToPayLabel;
    this.payAllButton = payAllButton;
    this.primerSavedPaymentSection = primerSavedPaymentSection;
    this.primerSavedPaymentSectionHeader = primerSavedPaymentSectionHeader;
    this.primerSelectPaymentMethodLayout = primerSelectPaymentMethodLayout;
    this.primerSelectPaymentMethodSpinner = primerSelectPaymentMethodSpinner;
    this.primerSheetPaymentMethodsList = primerSheetPaymentMethodsList;
    this.primerSheetTitle = primerSheetTitle;
    this.primerSheetTitleLayout = primerSheetTitleLayout;
    this.savedPaymentMethod = savedPaymentMethod;
    this.savedPaymentMethodBox = savedPaymentMethodBox;
    this.savedPaymentMethodLabel = savedPaymentMethodLabel;
    this.seeAllLabel = seeAllLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentSelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still lets it build layout
    // parameters for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_select_payment_method, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; each lookup searches rootView and its descendants by
   * id, and the final cast throws ClassCastException if the root is not a NestedScrollView.
   */
  @NonNull
  public static FragmentSelectPaymentMethodBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a failed lookup breaks out of the labelled
    // block, it still names the view that was missing.
    int id;
    // The block ends in a return, so control falls past it only through a break, and the first
    // missing view in lookup order is the one reported.
    missingId: {
      id = R.id.choose_payment_method_label;
      TextView choosePaymentMethodLabel = rootView.findViewById(id);
      if (choosePaymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.other_ways_to_pay_label;
      TextView otherWaysToPayLabel = rootView.findViewById(id);
      if (otherWaysToPayLabel == null) {
        break missingId;
      }

      id = R.id.payAllButton;
      PayButton payAllButton = rootView.findViewById(id);
      if (payAllButton == null) {
        break missingId;
      }

      id = R.id.primer_saved_payment_section;
      LinearLayout primerSavedPaymentSection = rootView.findViewById(id);
      if (primerSavedPaymentSection == null) {
        break missingId;
      }

      id = R.id.primer_saved_payment_section_header;
      LinearLayout primerSavedPaymentSectionHeader = rootView.findViewById(id);
      if (primerSavedPaymentSectionHeader == null) {
        break missingId;
      }

      id = R.id.primer_select_payment_method_layout;
      ConstraintLayout primerSelectPaymentMethodLayout = rootView.findViewById(id);
      if (primerSelectPaymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.primer_select_payment_method_spinner;
      ProgressBar primerSelectPaymentMethodSpinner = rootView.findViewById(id);
      if (primerSelectPaymentMethodSpinner == null) {
        break missingId;
      }

      id = R.id.primer_sheet_payment_methods_list;
      LinearLayout primerSheetPaymentMethodsList = rootView.findViewById(id);
      if (primerSheetPaymentMethodsList == null) {
        break missingId;
      }

      id = R.id.primer_sheet_title;
      TextView primerSheetTitle = rootView.findViewById(id);
      if (primerSheetTitle == null) {
        break missingId;
      }

      id = R.id.primer_sheet_title_layout;
      SelectPaymentMethodTitle primerSheetTitleLayout = rootView.findViewById(id);
      if (primerSheetTitleLayout == null) {
        break missingId;
      }

      // Found as a plain View, then wrapped by PaymentMethodItemBinding.bind before the remaining
      // lookups run; if a later view is missing, this nested binding is simply dropped.
      id = R.id.saved_payment_method;
      View savedPaymentMethod = rootView.findViewById(id);
      if (savedPaymentMethod == null) {
        break missingId;
      }
      PaymentMethodItemBinding binding_savedPaymentMethod = PaymentMethodItemBinding.bind(savedPaymentMethod);

      id = R.id.saved_payment_method_box;
      PaymentMethodButtonGroupBox savedPaymentMethodBox = rootView.findViewById(id);
      if (savedPaymentMethodBox == null) {
        break missingId;
      }

      id = R.id.saved_payment_method_label;
      TextView savedPaymentMethodLabel = rootView.findViewById(id);
      if (savedPaymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.see_all_label;
      TextView seeAllLabel = rootView.findViewById(id);
      if (seeAllLabel == null) {
        break missingId;
      }

      return new FragmentSelectPaymentMethodBinding((NestedScrollView) rootView,
          choosePaymentMethodLabel, otherWaysToPayLabel, payAllButton, primerSavedPaymentSection,
          primerSavedPaymentSectionHeader, primerSelectPaymentMethodLayout,
          primerSelectPaymentMethodSpinner, primerSheetPaymentMethodsList, primerSheetTitle,
          primerSheetTitleLayout, binding_savedPaymentMethod, savedPaymentMethodBox,
          savedPaymentMethodLabel, seeAllLabel);
    }
    // Reached only after a break; getResourceName turns the numeric id into its resource name, so
    // a layout lacking see_all_label gets a message ending in id/see_all_label.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without any one of the required views therefore fails at bind time rather than
    // leaving a null field behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
