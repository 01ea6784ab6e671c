/*
 * Binds the session-complete layout, rooted at a ConstraintLayout, to its icon and message views.
 * Both inflate overloads end in bind, which finds the two views in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.primer.android.R;

public final class FragmentSessionCompleteBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it is given to ConstraintLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView sessionCompleteIcon;

  @NonNull public final TextView sessionCompleteMessage;

  private FragmentSessionCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sessionCompleteIcon, @NonNull TextView sessionCompleteMessage) {
    this.rootView = rootView;
    this.sessionCompleteIcon = sessionCompleteIcon;
    this.sessionCompleteMessage = sessionCompleteMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it is done below by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_session_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionCompleteBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so a break out of the block below leaves it
    // naming the view that was missing.
    int id;
    missingId: {
      id = R.id.session_complete_icon;
      ImageView sessionCompleteIcon = rootView.findViewById(id);
      if (sessionCompleteIcon == null) {
        break missingId;
      }

      id = R.id.session_complete_message;
      TextView sessionCompleteMessage = rootView.findViewById(id);
      if (sessionCompleteMessage == null) {
        break missingId;
      }

      return new FragmentSessionCompleteBinding((ConstraintLayout) rootView, sessionCompleteIcon,
          sessionCompleteMessage);
    }
    // Runs only after a break and turns the numeric id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
