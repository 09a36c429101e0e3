/*
 * Epoxy model for a full-width ProductRowView that shows a product name, a location flag and an
 * optional click callback. The product name is required: setProductName marks bit 1 of
 * requiredFields, and addTo throws when that bit is clear. hasLocation defaults to false and
 * onClick to null. Rebinding against an earlier ProductRowModel updates only the attributes that
 * changed, and unbind removes the click callback from the recycled view. Every setter calls
 * onMutation, so changes made after the model is added are caught by the bind checks.
 */
package com.selnolin.parking.booking.details.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Model that binds {@link ProductRowView}.
 */
public class ProductRowModel
    extends EpoxyModel<ProductRowView>
    implements GeneratedModel<ProductRowView>, BookingDetailsProductRowViewModelBuilder{
  private OnModelBoundListener<ProductRowModel, ProductRowView> boundListener;

  /**
   * Bit 1 records that a product name was given; addTo reads only this bit.
   */
  private final BitSet requiredFields = new BitSet(3);

  private boolean hasLocation = false;

  private StringAttributeData productName = new StringAttributeData();

  private Function0<Unit> onClick = null;

  public ProductRowModel() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFields.get(1)) {
      throw new IllegalStateException("A value is required for setProductName");
    }
  }

  @Override
  public void unbind(ProductRowView object) {
    super.unbind(object);
    // Clearing the callback keeps a recycled view from holding this model's click handler.
    object.setOnClick(null);
  }

  @Override
  public void bind(ProductRowView holder) {
    super.bind(holder);
    // The name, stored as StringAttributeData, becomes text only here, using the holder's Context.
    holder.setProductName(productName.toString(holder.getContext()));
    holder.setHasLocation(hasLocation);
    holder.setOnClick(onClick);
  }

  @Override
  public void bind(ProductRowView holder, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof ProductRowModel)) {
      bind(holder);
      return;
    }
    ProductRowModel that = (ProductRowModel) previouslyBoundModel;
    super.bind(holder);
    if (productName != null ? !productName.equals(that.productName) : that.productName != null) {
      holder.setProductName(productName.toString(holder.getContext()));
    }
    // The boolean is compared by value, so toggling hasLocation always reaches the view.
    if (hasLocation != that.hasLocation) {
      holder.setHasLocation(hasLocation);
    }
    // The callback is compared only by nullness, so swapping one non-null handler for another does
    // not update the view.
    if ((onClick == null) != (that.onClick == null)) {
      holder.setOnClick(onClick);
    }
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public ProductRowModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProductRowModel  setProductName(CharSequence productName) {
    onMutation();
    requiredFields.set(1);
    // A null name is rejected with IllegalArgumentException.
    if (productName == null) {
      throw new IllegalArgumentException("productName cannot be null");
    }
    this.productName.setValue(productName);
    return this;
  }

  @Override
  public ProductRowModel  setHasLocation(boolean hasLocation) {
    onMutation();
    this.hasLocation = hasLocation;
    return this;
  }

  @Override
  public ProductRowModel  setOnClick(Function0<Unit> onClick) {
    onMutation();
    // Null is accepted here, and the view's handler is then cleared at the next bind.
    this.onClick = onClick;
    return this;
  }

  @Override
  public ProductRowModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof ProductRowModel)) {
      return false;
    }
    if(!super.equals(o)) {
      return false;
    }

    ProductRowModel that = (ProductRowModel)o;
    if((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if(hasLocation != that.hasLocation) {
      return false;
    }
    if(productName != null ? !productName.equals(that.productName) : that.productName != null) {
      return false;
    }
    if((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 923521 * result + (hasLocation ? 1 : 0);
    result = 31 * result + (productName != null ? productName.hashCode() : 0);
    // Take a super hash of 1, no listener, hasLocation true, a name hash of 2 and a callback set.
    // The steps give 31, then 28629152, then 887503714, then 27512615135, which overflows int and
    // wraps to 1742811359.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public ProductRowView buildView(ViewGroup parent) {
    ProductRowView view = new ProductRowView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ProductRowView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ProductRowView object, int position) {
    if(boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public String toString() {
    // The callback is left out of the text; only hasLocation and productName appear before the
    // base model's string.
    return "BookingDetailsProductRowViewModel_{"
        + "hasLocation_Boolean=" + hasLocation
        + ", productName_StringAttributeData=" + productName
        + "}"
        + super.toString();
  }
}
