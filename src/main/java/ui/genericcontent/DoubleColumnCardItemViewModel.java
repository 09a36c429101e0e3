/*
 * Epoxy model that binds a card view inflated from the double_column_card_item_view layout with a
 * required image and title and an optional no-argument click callback. Both required values are
 * checked in addTo. bind assigns them straight to the view's fields, and the diffing overload
 * assigns them only when they changed. handlePostBind then runs the bound listener, validates the
 * model and calls the view's bind, and unbind removes the callback and calls clear.
 */
package ui.genericcontent;

import com.selnolin.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage;
import com.jalsanix.dap.ui.genericcontent.DoubleColumnCardItemView;

import java.util.BitSet;

public class DoubleColumnCardItemViewModel extends EpoxyModel<DoubleColumnCardItemView> implements com.airbnb.epoxy.GeneratedModel<DoubleColumnCardItemView>, DoubleColumnCardItemModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<DoubleColumnCardItemViewModel, DoubleColumnCardItemView> boundListener;

  /**
   * Bit 0 records the image and bit 1 the title; addTo checks the image first, then the title.
   */
  private final BitSet requiredFlags = new BitSet(3);

  /**
   * No initial value; setImage rejects null.
   */
  private GenericImage image;

  private StringAttributeData title = new StringAttributeData();

  private Function0<Unit> onClick = null;

  @Override
  protected int getDefaultLayout() {
    return R.layout.double_column_card_item_view;
  }

  @Override
  public int getSpanSize(int spanSize, int position, int itemCount) {
    // Keeps the span size it is given, so an offered 2 stays 2.
    return spanSize;
  }

  @Override
  public void bind(DoubleColumnCardItemView object) {
    // Assigns the image and the resolved title to the view's fields and sets the callback; the
    // view's own bind runs later from handlePostBind.
    super.bind(object);
    object.image = image;
    object.title = title.toString(object.getContext());
    object.setOnClick(onClick);
  }

  @Override
  public void bind(DoubleColumnCardItemView object, EpoxyModel previousModel) {
    // A previous model of another class cannot be diffed, so everything is bound.
    if (!(previousModel instanceof DoubleColumnCardItemViewModel)) {
      bind(object);
      return;
    }
    DoubleColumnCardItemViewModel that = (DoubleColumnCardItemViewModel) previousModel;
    super.bind(object);
    // The image and title are reassigned only when they differ from the previous model, compared
    // with equals.
    if (image != null ? !image.equals(that.image) : that.image != null) {
      object.image = image;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.title = title.toString(object.getContext());
    }
    // The callback is re-set only when it switches between null and non-null.
    if ((onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
  }

  @Override
  public void handlePostBind(DoubleColumnCardItemView object, int position) {
    // Listener, then mutation check, then the view's bind, which therefore runs with the image,
    // title and callback already set.
    com.airbnb.epoxy.OnModelBoundListener<DoubleColumnCardItemViewModel, DoubleColumnCardItemView> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bind();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, DoubleColumnCardItemView object,
      int position) {
    // Fails if a setter ran after the model was added to the controller and before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DoubleColumnCardItemViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DoubleColumnCardItemViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DoubleColumnCardItemViewModel that = (DoubleColumnCardItemViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (image != null ? !image.equals(that.image) : that.image != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public DoubleColumnCardItemViewModel setIds(Number... _numIds) {
    // Builds the Epoxy id from the given numbers.
    super.id(_numIds);
    return this;
  }

  @Override
  public DoubleColumnCardItemViewModel setImage(GenericImage image) {
    // A null image throws before any state changes, so bit 0 stays clear.
    if (image == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    this.requiredFlags.set(0);
    onMutation();
    this.image = image;
    return this;
  }

  @Override
  public DoubleColumnCardItemViewModel setOnClick(
      Function0<Unit> onClick) {
    // Null is accepted, and bind then hands null to the view.
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: with onClick set, a running value of 4 finishes as 125, and without it as
    // 124.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three empty slots
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (onClick == null ? 0 : 1);
    return result;
  }

  @Override
  public DoubleColumnCardItemViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Delegates to the base model's spanSizeOverride; unlike the other setters, it does not call
    // onMutation here.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DoubleColumnCardItemViewModel setTitle(CharSequence title) {
    onMutation();
    // A null title throws IllegalArgumentException; an accepted one leaves bit 1 set for addTo.
    this.requiredFlags.set(1);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title.setValue(title);
    return this;
  }

  @Override
  public void unbind(DoubleColumnCardItemView object) {
    super.unbind(object);
    // Removes the callback and then calls the view's clear, the counterpart to the bind call made
    // after binding.
    object.setOnClick(null);
   object.clear();
  }

  @Override
  public String toString() {
    // Shows the image and title only, then the base model's string.
    return "DoubleColumnCardItemViewModel_{" 
        + "image_GenericImage=" + image
        + ", title_StringAttributeData=" + title
        + "}" 
        + super.toString();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    // Runs after the model is handed to the controller and throws IllegalStateException for
    // whichever of image or title is missing first.
    addWithDebugValidation(holder);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for image");
    }
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for title");
    }
  }
}
