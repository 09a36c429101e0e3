/*
 * View binding for the strike-through text layout. inflate attaches the layout to a required
 * parent, then bind looks up four children by id and hands them to the private constructor.
 * Lookups run in a fixed order and stop at the first missing view, whose resource name goes into a
 * NullPointerException. A binding therefore exists only when all four views are present.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selnolin.R;

/**
 * View binding holding the views of the strike-through text layout.
 */
public final class StrikeThroughTextViewCltBinding implements ViewBinding {
  /**
   * The root object of the inflated hierarchy.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView primaryText;

  /**
   * Holds the view found under id secondaryText; the field name and the id differ.
   */
  @NonNull
  public final TextView strikeThroughNew;

  @NonNull
  public final Space strikeThroughSpace;

  /**
   * Found with no cast, so any view type under id strikeThrough is accepted here.
   */
  @NonNull
  public final View strikeThroughStrike;

  private StrikeThroughTextViewCltBinding(@NonNull final View rootView,
      @NonNull final TextView primaryText, @NonNull final TextView secondaryText,
      @NonNull final Space spacer, @NonNull final View strikeThrough) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.strikeThroughNew = secondaryText;
    this.strikeThroughSpace = spacer;
    this.strikeThroughStrike = strikeThrough;
  }

  /**
   * Inflates this layout into {@code root} and binds it.
   *
   * @throws NullPointerException when {@code root} is null
   */
  @NonNull
  public static StrikeThroughTextViewCltBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root) {
    // Nullability annotations are not enforced at run time, so this check fails with a named
    // exception before any inflation happens.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout and returns root itself,
    // so bind searches children of the parent and getRoot later returns that parent.
    View view = inflater.inflate(R.layout.strike_through_text_view_clt, root);
    return StrikeThroughTextViewCltBinding.bind(view);
  }

  @NonNull
  public static StrikeThroughTextViewCltBinding bind(@NonNull final View rootView) {
    // Holds the id being looked up, so after a miss it names the absent view.
    int id;
    missingId: {
      id = R.id.primaryText;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText != null) {
        id = R.id.secondaryText;
        TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (secondaryText != null) {
          id = R.id.strikeThroughTextViewCltSpacer;
          Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
          if (spacer != null) {
            id = R.id.strikeThrough;
            View strikeThrough = ViewBindings.findChildViewById(rootView, id);
            if (strikeThrough != null) {
              return new StrikeThroughTextViewCltBinding(rootView, primaryText, secondaryText, spacer, strikeThrough);
            }
          }
        }
      }
      // Reached only when a lookup returned null; leaving the block keeps id at the first missing
      // view. For example, a missing spacer leaves id at strikeThroughTextViewCltSpacer, and
      // strikeThrough is never searched.
      break missingId;
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
