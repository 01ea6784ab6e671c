/*
 * Binds the vaulted-payment-methods layout, rooted at a NestedScrollView, to eight required views:
 * two LinearLayouts, two ImageButtons, a Button, two TextViews and a RecyclerView. Callers either
 * inflate the layout through one of the two inflate overloads, both of which finish in bind, or
 * bind an existing root directly. bind looks the views up in a fixed order and constructs the
 * binding only after all eight are found. If any is missing, it throws a NullPointerException
 * naming the first missing id. Every field is final, so a binding keeps referring to the views of
 * the root it was built from.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;

public final class FragmentVaultedPaymentMethodsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to NestedScrollView, so binding a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView editVaultedPaymentMethods;

  @NonNull
  public final Button editVaultedPaymentMethodsDone;

  @NonNull
  public final ImageButton editVaultedPaymentMethodsGoBack;

  @NonNull
  public final LinearLayout primerEditVaultedPaymentMethodsHeader;

  @NonNull
  public final LinearLayout primerViewVaultedPaymentMethodsHeader;

  /**
   * This binding sets neither an adapter nor a layout manager on the RecyclerView; it only holds
   * the reference.
   */
  @NonNull
  public final RecyclerView vaultRecyclerView;

  @NonNull
  public final TextView vaultTitleLabel;

  @NonNull
  public final ImageButton vaultedPaymentMethodsGoBack;

  /**
   * Private; instances are created only by bind, after every lookup has returned a non-null view.
   */
  private FragmentVaultedPaymentMethodsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView editVaultedPaymentMethods, @NonNull Button editVaultedPaymentMethodsDone,
      @NonNull ImageButton editVaultedPaymentMethodsGoBack,
      @NonNull LinearLayout primerEditVaultedPaymentMethodsHeader,
      @NonNull LinearLayout primerViewVaultedPaymentMethodsHeader,
      @NonNull RecyclerView vaultRecyclerView, @NonNull TextView vaultTitleLabel,
      @NonNull ImageButton vaultedPaymentMethodsGoBack) {
    this.rootView = rootView;
    this.editVaultedPaymentMethods = editVaultedPaymentMethods;
    this.editVaultedPaymentMethodsDone = editVaultedPaymentMethodsDone;
    this.editVaultedPaymentMethodsGoBack = editVaultedPaymentMethodsGoBack;
    this.primerEditVaultedPaymentMethodsHeader = primerEditVaultedPaymentMethodsHeader;
    this.primerViewVaultedPaymentMethodsHeader = primerViewVaultedPaymentMethodsHeader;
    this.vaultRecyclerView = vaultRecyclerView;
    this.vaultTitleLabel = vaultTitleLabel;
    this.vaultedPaymentMethodsGoBack = vaultedPaymentMethodsGoBack;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the returned root is attached to no hierarchy and the inflater builds
   * no parent layout parameters for it.
   */
  @NonNull
  public static FragmentVaultedPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaultedPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; a given parent is used only to generate layout parameters,
    // and attaching happens through addView below.
    View root = inflater.inflate(R.layout.fragment_vaulted_payment_methods, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaultedPaymentMethodsBinding bind(@NonNull View rootView) {
    // Set before each findViewById, so a failed lookup leaves id pointing at the missing view when
    // control breaks out.
    int id;
    missingId: {
      id = R.id.edit_vaulted_payment_methods;
      TextView editVaultedPaymentMethods = rootView.findViewById(id);
      if (editVaultedPaymentMethods == null) {
        break missingId;
      }

      id = R.id.edit_vaulted_payment_methods_done;
      Button editVaultedPaymentMethodsDone = rootView.findViewById(id);
      if (editVaultedPaymentMethodsDone == null) {
        break missingId;
      }

      id = R.id.edit_vaulted_payment_methods_go_back;
      ImageButton editVaultedPaymentMethodsGoBack = rootView.findViewById(id);
      if (editVaultedPaymentMethodsGoBack == null) {
        break missingId;
      }

      id = R.id.primer_edit_vaulted_payment_methods_header;
      LinearLayout primerEditVaultedPaymentMethodsHeader = rootView.findViewById(id);
      if (primerEditVaultedPaymentMethodsHeader == null) {
        break missingId;
      }

      id = R.id.primer_view_vaulted_payment_methods_header;
      LinearLayout primerViewVaultedPaymentMethodsHeader = rootView.findViewById(id);
      if (primerViewVaultedPaymentMethodsHeader == null) {
        break missingId;
      }

      id = R.id.vault_recycler_view;
      RecyclerView vaultRecyclerView = rootView.findViewById(id);
      if (vaultRecyclerView == null) {
        break missingId;
      }

      id = R.id.vault_title_label;
      TextView vaultTitleLabel = rootView.findViewById(id);
      if (vaultTitleLabel == null) {
        break missingId;
      }

      id = R.id.vaulted_payment_methods_go_back;
      ImageButton vaultedPaymentMethodsGoBack = rootView.findViewById(id);
      if (vaultedPaymentMethodsGoBack == null) {
        break missingId;
      }

      return new FragmentVaultedPaymentMethodsBinding((NestedScrollView) rootView,
          editVaultedPaymentMethods, editVaultedPaymentMethodsDone, editVaultedPaymentMethodsGoBack,
          primerEditVaultedPaymentMethodsHeader, primerViewVaultedPaymentMethodsHeader,
          vaultRecyclerView, vaultTitleLabel, vaultedPaymentMethodsGoBack);
    }
    // Reached only on a break; for example, if vault_recycler_view is absent, the five lookups
    // before it succeed, id holds R.id.vault_recycler_view, and its resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
