/*
 * View binding for the register-success layout. inflate creates the views and always ends in bind,
 * which looks up the message and continue views by id under the LinearLayout root. bind fails fast
 * with the resource name of the first view it cannot find. It keeps no state beyond the three
 * views.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selnolin.R;

/**
 * View binding for the register-success screen.
 */
public final class FragmentRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView registerSuccessMessage;

  @NonNull
  public final Button registerSuccessContinue;

  private FragmentRegisterSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView registerSuccessMessage, @NonNull Button registerSuccessContinue) {
    this.rootView = rootView;
    this.registerSuccessMessage = registerSuccessMessage;
    this.registerSuccessContinue = registerSuccessContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params and bind receives
    // the layout's own root; adding it to parent happens next. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and reaches the error below, with id
    // holding the view that was not found.
    missingId: {
      id = R.id.registerSuccessMessage;
      TextView registerSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessMessage == null) {
        break missingId;
      }

      id = R.id.registerSuccessContinue;
      Button registerSuccessContinue = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessContinue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of another layout is passed.
      return new FragmentRegisterSuccessBinding((LinearLayout) rootView, registerSuccessMessage, registerSuccessContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example: Missing required view with ID: <package>:id/registerSuccessContinue.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
