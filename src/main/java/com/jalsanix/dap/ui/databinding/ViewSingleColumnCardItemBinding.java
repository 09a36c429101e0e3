/*
 * Binds a SingleColumnCardItemView root holding a title, an image and a subtitle. Either inflate
 * overload inflates the layout detached, attaches the root on request and calls bind. bind
 * resolves title, image and subtitle in that order and throws with the resource name of the first
 * one missing; only after all three are found does it cast the root to SingleColumnCardItemView.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsanix.dap.ui.genericcontent.SingleColumnCardItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** A single column card item capable of holding a main title, an image and a subtitle. */
public final class ViewSingleColumnCardItemBinding implements ViewBinding {
  /**
   * Kept as the card's own type and returned unchanged by getRoot.
   */
  private final SingleColumnCardItemView rootView;

  /** the main title text of the card */
  public final TextView title;

  /**
   * The card's image child, looked up under singleColumnCardImage.
   */
  public final ImageView image;

  /** the subtitle text of the card */
  public final TextView subtitle;

  public static ViewSingleColumnCardItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSingleColumnCardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; addView below attaches the root when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_single_column_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewSingleColumnCardItemBinding(SingleColumnCardItemView rootView,
      TextView title, ImageView image, TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.image = image;
    this.subtitle = subtitle;
  }

  public static ViewSingleColumnCardItemBinding bind(View rootView) {
    int id;
    // Any null lookup jumps past the constructor to the throw, carrying the failed id; for
    // example, a missing subtitle leaves id at singleColumnCardSubtitle.
    missingId: {
      id = R.id.singleColumnCardTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.singleColumnCardImage;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.singleColumnCardSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ViewSingleColumnCardItemBinding((SingleColumnCardItemView) rootView, title, image,
          subtitle);
    }
    // getResourceName converts the numeric id to a readable name, so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public SingleColumnCardItemView getRoot() {
    return rootView;
  }
}
