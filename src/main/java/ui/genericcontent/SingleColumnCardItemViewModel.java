/*
 * Describes a full-width card row, inflated from a layout, that shows an image, a title and an
 * optional body, and that carries a link handed to an optional click callback. Image, link and
 * title are required: their setters set bits that addTo checks, while the body and the callback
 * may stay unset. Binding assigns image, link and title straight to the view's fields and uses
 * setters for the body and the callback. handlePostBind then calls the view's bind so it renders
 * from the complete set of values. Unbinding removes the callback and calls the view's clear
 * before the view is reused.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage;
import com.jalsanix.dap.ui.genericcontent.SingleColumnCardItemView;

import com.selnolin.R;
import java.util.BitSet;

public class SingleColumnCardItemViewModel extends EpoxyModel<SingleColumnCardItemView>
    implements GeneratedModel<SingleColumnCardItemView>, SingleColumnCardItemViewModelBuilder {
  private OnModelBoundListener<SingleColumnCardItemViewModel, SingleColumnCardItemView> onBoundListener_Epoxy_GeneratedModel;
  /**
   * Bit 0 is the link, bit 1 the image and bit 2 the title; addTo reads those three.
   */
  private final BitSet assignedFlags = new BitSet(5);
  private GenericContentLink link_GenericContentLink;

  private GenericImage image_GenericImage;

  /**
   * Title text with no default; setTitle must fill it before the model is added.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData();

  /**
   * The body starts with a null default and setDescription accepts null, so a card may be added
   * without any body.
   */
  private StringAttributeData body_StringAttributeData = new StringAttributeData(null);

  private Function1<? super GenericContentLink, kotlin.Unit> onClick_SuspendFunctionNotNull = null;

  @Override
  protected int getDefaultLayout() {
    return R.layout.single_column_card_item;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void bind(SingleColumnCardItemView object) {
    super.bind(object);
    // Field assignments run no view code, so nothing acts on image, link and title until bind runs
    // in handlePostBind.
    object.image = image_GenericImage;
    object.link = link_GenericContentLink;
    object.title = title_StringAttributeData.toString(object.getContext());
    object.setBody(body_StringAttributeData.toString(object.getContext()));
    object.setOnClick(onClick_SuspendFunctionNotNull);
  }

  @Override
  public void bind(SingleColumnCardItemView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff, so all fields are bound in full.
    if (!(previousModel instanceof SingleColumnCardItemViewModel)) {
      bind(object);
      return;
    }
    SingleColumnCardItemViewModel that = (SingleColumnCardItemViewModel) previousModel;
    super.bind(object);
    // Each field below reaches the view only if it differs from the previous model's value;
    // GenericImage and GenericContentLink compare through their own equals.
    if ((image_GenericImage != null ? !image_GenericImage.equals(that.image_GenericImage) : that.image_GenericImage != null)) {
      object.image = image_GenericImage;
    }
    if ((link_GenericContentLink != null ? !link_GenericContentLink.equals(that.link_GenericContentLink) : that.link_GenericContentLink != null)) {
      object.link = link_GenericContentLink;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.title = title_StringAttributeData.toString(object.getContext());
    }
    if ((body_StringAttributeData != null ? !body_StringAttributeData.equals(that.body_StringAttributeData) : that.body_StringAttributeData != null)) {
      object.setBody(body_StringAttributeData.toString(object.getContext()));
    }
    // The callback is compared only by whether it is set, so the view gets the new one only when
    // that state changes.
    if ((onClick_SuspendFunctionNotNull == null) != (that.onClick_SuspendFunctionNotNull == null)) {
      object.setOnClick(onClick_SuspendFunctionNotNull);
    }
  }

  @Override
  public SingleColumnCardItemViewModel setDescription(CharSequence body) {
    onMutation();

    body_StringAttributeData.setValue(body);
    return this;
  }

  @Override
  public void handlePostBind(final SingleColumnCardItemView object, int position) {
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after the listener and the state check, with every field already assigned by bind, so
    // the view works from a complete card.
    object.bind();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder builder, SingleColumnCardItemView object,
      int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SingleColumnCardItemViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SingleColumnCardItemViewModel that = (SingleColumnCardItemViewModel) o;
    if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((link_GenericContentLink != null ? !link_GenericContentLink.equals(that.link_GenericContentLink) : that.link_GenericContentLink != null)) {
      return false;
    }
    if ((image_GenericImage != null ? !image_GenericImage.equals(that.image_GenericImage) : that.image_GenericImage != null)) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if ((body_StringAttributeData != null ? !body_StringAttributeData.equals(that.body_StringAttributeData) : that.body_StringAttributeData != null)) {
      return false;
    }
    if ((onClick_SuspendFunctionNotNull == null) != (that.onClick_SuspendFunctionNotNull == null)) {
      return false;
    }
    return true;
  }

  @Override
  public SingleColumnCardItemViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SingleColumnCardItemViewModel idNumbers(Number... _epoxyIdHashCodes) {
    super.id(_epoxyIdHashCodes);
    return this;
  }

  @Override
  public SingleColumnCardItemViewModel setImage(GenericImage image) {
    // Null is rejected before the bit is set or onMutation runs, so a failed call changes nothing.
    if (image == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    this.assignedFlags.set(1);
    onMutation();

    image_GenericImage = image;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A set listener adds 1 before the multiply by 29791, which equals 31 × 31 × 31, the same as
    // three steps of 31 * result + 0.
    result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // three further listener slots are always unset and hash as zero
    result = 29791 * result;
    result = 31 * result + (link_GenericContentLink != null ? link_GenericContentLink.hashCode() : 0);
    result = 31 * result + (image_GenericImage != null ? image_GenericImage.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (body_StringAttributeData != null ? body_StringAttributeData.hashCode() : 0);
    // Only the presence of a callback is hashed, matching equals.
    result = 31 * result + (onClick_SuspendFunctionNotNull == null ? 0 : 1);
    return result;
  }

  @Override
  public SingleColumnCardItemViewModel setLink(GenericContentLink link) {
    if (link == null) {
      throw new IllegalArgumentException("link cannot be null");
    }
    this.assignedFlags.set(0);
    onMutation();

    link_GenericContentLink = link;
    return this;
  }

  @Override
  public SingleColumnCardItemViewModel setOnClick(
      Function1<? super GenericContentLink, kotlin.Unit> onClick) {
    // onMutation runs before the store so the base class can detect changes made after the model
    // was added.
    onMutation();

    onClick_SuspendFunctionNotNull = onClick;
    return this;
  }

  @Override
  public SingleColumnCardItemViewModel setTitle(CharSequence title) {
    // Required title; a null argument throws IllegalArgumentException.
    onMutation();

    this.assignedFlags.set(2);

    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }

    title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public void unbind(SingleColumnCardItemView object) {
    super.unbind(object);
    // The callback is cleared first so a recycled view no longer holds this model's handler, and
    // then the view's clear runs.
    object.setOnClick(null);

    object.clear();
  }

  @Override
  public String toString() {
    return "SingleColumnCardItemViewModel_{"
        + "link_GenericContentLink=" + link_GenericContentLink
        + ", image_GenericImage=" + image_GenericImage
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", body_StringAttributeData=" + body_StringAttributeData
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController model) {
    super.addTo(model);
    super.addWithDebugValidation(model);

    // Checks run in the order image, link, title, so a model missing all three reports the image.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for image");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for link");
    }
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for title");
    }
  }
}
