/*
 * Epoxy model for a full-width PersonalDetailsRowView that shows a label and a value. Both are
 * held in StringAttributeData, which stores either a string resource id or a CharSequence and is
 * turned into text with the view's Context at bind time. In this class the label can only be set
 * by resource id, while the value accepts a resource id or text. Bit 0 of requiredFields marks the
 * label and bit 1 marks the value, and addTo throws unless both are set.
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

/**
 * Model that binds {@link PersonalDetailsRowView}.
 */
public class PersonalDetailsRowModel
    extends EpoxyModel<PersonalDetailsRowView>
    implements GeneratedModel<PersonalDetailsRowView>, PersonalDetailsRowViewModelBuilder {
  private OnModelBoundListener<PersonalDetailsRowModel, PersonalDetailsRowView> boundListener;
  private final BitSet requiredFields = new BitSet(2);
  private StringAttributeData label = new StringAttributeData();
  private StringAttributeData value = new StringAttributeData();

  public PersonalDetailsRowModel() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The value is checked first, so a model missing both attributes reports setValue.
    if (!requiredFields.get(1)) {
      throw new IllegalStateException("A value is required for setValue");
    } else if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setLabel");
    }
  }

  @Override
  public void unbind(PersonalDetailsRowView object) {
    super.unbind(object);
  }

  @Override
  public void bind(PersonalDetailsRowView holder) {
    super.bind(holder);
    // Resource ids are resolved against the holder's Context at each bind, not when the setter is
    // called.
    holder.setValue(value.toString(holder.getContext()));
    holder.setLabel(label.toString(holder.getContext()));
  }

  @Override
  public void bind(PersonalDetailsRowView holder, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof PersonalDetailsRowModel)) {
      bind(holder);
      return;
    }
    PersonalDetailsRowModel that = (PersonalDetailsRowModel) previouslyBoundModel;
    super.bind(holder);
    // Each attribute is pushed to the view only when its StringAttributeData differs from the
    // previous model's.
    if (value != null ? !value.equals(that.value) : that.value != null) {
      holder.setValue(value.toString(holder.getContext()));
    }
    if (label != null ? !label.equals(that.label) : that.label != null) {
      holder.setLabel(label.toString(holder.getContext()));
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
  public PersonalDetailsRowModel ids(Number ...ids) {
    // The numbers together form the model's Epoxy id.
    super.id(ids);
    return this;
  }


  @Override
  public PersonalDetailsRowModel setLabelRes(int val) {
    onMutation();
    requiredFields.set(0);
    // The resource id is stored as is and resolved to text only in bind.
    label.setValue(val);
    return this;
  }


  @Override
  public PersonalDetailsRowModel setValueRes(int val) {
    onMutation();
    requiredFields.set(1);
    value.setValue(val);
    return this;
  }

  @Override
  public PersonalDetailsRowModel setValue(CharSequence value) {
    onMutation();
    requiredFields.set(1);
    // A null value is rejected with IllegalArgumentException.
    if (value == null) {
      throw new IllegalArgumentException("value cannot be null");
    }
    this.value.setValue(value);
    return this;
  }

  @Override
  public PersonalDetailsRowModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof PersonalDetailsRowModel)) {
      return false;
    }
    if(!super.equals(o)) {
      return false;
    }

    PersonalDetailsRowModel that = (PersonalDetailsRowModel)o;
    if((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if(label != null ? !label.equals(that.label) : that.label != null) {
      return false;
    }
    if(value != null ? !value.equals(that.value) : that.value != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 923521 * result + (label != null ? label.hashCode() : 0);
    // The multipliers run 31, then 31 to the fourth power, then 31. With a super hash of 1, no
    // listener, a label hash of 2 and a value hash of 3, the result is (31 * 923521 + 2) * 31 + 3
    // = 887503746.
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
  }

  @Override
  public PersonalDetailsRowView buildView(ViewGroup parent) {
    PersonalDetailsRowView view = new PersonalDetailsRowView(parent.getContext());
    // Width fills the parent and height wraps the content; margin layout params let the parent
    // hold margins for the row.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PersonalDetailsRowView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PersonalDetailsRowView object, int position) {
    if(boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The listener runs before this check, so a listener that changes the model is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full width: with 3 spans the row takes all 3.
    return totalSpanCount;
  }

  @Override
  public String toString() {
    return "PersonalDetailsRowViewModel_{"
        + "label_StringAttributeData=" + label
        + ", value_StringAttributeData=" + value
        + "}"
        + super.toString();
  }
}
