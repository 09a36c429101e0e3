/*
 * Epoxy model that pushes a carousel item's image, link, title, body text and click callback onto
 * a CarouselItemView. Setters call onMutation, and the required ones also set bits that addTo
 * checks after registering the model with a controller. The one-argument bind copies every field
 * and resolves the title and body text against the view's context; the two-argument bind copies
 * only the fields that differ from the previous model. After each bind the view's own bind() is
 * invoked, and unbind clears the callback and resets the view. equals and hashCode cover every
 * field, but count the listener and the callback by presence only.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage;
import com.jalsanix.dap.ui.genericcontent.CarouselItemView;

import com.selnolin.R;
import java.util.BitSet;

/**
 * Model for one carousel item. image, link and title must be set before addTo runs; body and onClick
 * may stay unset.
 */
public class CarouselItemModel extends EpoxyModel<CarouselItemView>
    implements GeneratedModel<CarouselItemView> {

  /**
   * Bits 0, 1 and 2 record that image, link and title were set. addTo checks exactly these three.
   */
  private final BitSet requiredFields = new BitSet(5);

  private GenericImage image;

  private GenericContentLink link;

  private StringAttributeData title = new StringAttributeData();

  /**
   * Built with a null default, so the optional body has a value to bind even when body() is never
   * called.
   */
  private StringAttributeData body = new StringAttributeData(null);

  /**
   * Optional; only its null or non-null state counts for equality, hashing and the diff bind.
   */
  private Function1<? super GenericContentLink, Unit> onClick = null;

  private OnModelBoundListener<CarouselItemModel, CarouselItemView> boundListener;

  public CarouselItemModel() {
    super();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.carousel_item;
  }

  @Override
  public int getSpanSize(int viewType, int spanSize, int totalSpanSize) {
    return viewType;
  }

  @Override
  public void bind(CarouselItemView object) {
    super.bind(object);
    object.image = this.image;
    object.link = this.link;
    // Text attributes are resolved with the view's context, so resource-based values become plain
    // text here.
    object.title = title.toString(object.getContext());
    object.setBody(body.toString(object.getContext()));
    object.setOnClick(onClick);
  }

  /**
   * Only fields that differ from the previous model are applied. A previous model of another class
   * gets a full bind instead.
   */
  @Override
  public void bind(CarouselItemView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CarouselItemModel)) {
      bind(object);
      return;
    }
    CarouselItemModel that = (CarouselItemModel) previousModel;
    // The partial path still calls super.bind, just like the full bind does.
    super.bind(object);
    if ((image != null ? !image.equals(that.image) : that.image != null)) {
      object.image = this.image;
    }
    if ((link != null ? !link.equals(that.link) : that.link != null)) {
      object.link = this.link;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.title = this.title.toString(object.getContext());
    }
    if ((body != null ? !body.equals(that.body) : that.body != null)) {
      object.setBody(this.body.toString(object.getContext()));
    }
    // The callback is reapplied only when it switches between null and non-null; swapping one
    // non-null callback for another leaves the view's current callback in place.
    if (((onClick == null) != (that.onClick == null))) {
      object.setOnClick(onClick);
    }
  }

  /**
   * Optional text: no required bit is set, so addTo does not check it.
   */
  public CarouselItemModel body(CharSequence body) {
    onMutation();
    this.body.setValue(body);
    return this;
  }

  /**
   * The bound listener runs before the validation, and the view's bind() runs last.
   */
  @Override
  public void handlePostBind(CarouselItemView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bind();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CarouselItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CarouselItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CarouselItemModel that = (CarouselItemModel) o;
    if (((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    if ((image != null ? !image.equals(that.image) : that.image != null)) {
      return false;
    }
    if ((link != null ? !link.equals(that.link) : that.link != null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((body != null ? !body.equals(that.body) : that.body != null)) {
      return false;
    }
    if (((onClick == null) != (that.onClick == null))) {
      return false;
    }
    return true;
  }

  @Override
  public CarouselItemModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Passes the numbers to the base id(Number...), which derives a single id from them.
   */
  public CarouselItemModel ids2(Number... ids2) {
    super.id(ids2);
    return this;
  }

  public CarouselItemModel setImage(GenericImage image) {
    // Null is rejected before bit 0 is set, so a failed call still leaves image counted as
    // missing.
    if (image == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    this.requiredFields.set(0);
    onMutation();
    this.image = image;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // The listener and onClick add only 0 or 1; every other field is folded in with a prime
    // multiplier, and a null field adds 0.
    result = 923521 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (link != null ? link.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (body != null ? body.hashCode() : 0);
    result = 31 * result + (onClick == null ? 0 : 1);
    return result;
  }

  public CarouselItemModel setLink(GenericContentLink link) {
    // As with image, the null check comes before bit 1, so a rejected link still counts as unset.
    if (link == null) {
      throw new IllegalArgumentException("link cannot be null");
    }
    this.requiredFields.set(1);
    onMutation();
    this.link = link;
    return this;
  }

  /**
   * Not required; passing null clears the callback and flips its presence term in equals and
   * hashCode.
   */
  public CarouselItemModel setOnClick(
      Function1<? super GenericContentLink, Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  /**
   * The bit is set before the null check. A null title therefore throws here but still counts as
   * provided when addTo checks later.
   */
  public CarouselItemModel setTitle(CharSequence title) {
    onMutation();
    this.requiredFields.set(2);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title.setValue(title);
    return this;
  }

  @Override
  public void unbind(CarouselItemView holder) {
    super.unbind(holder);
    // Drops the callback so a recycled view holds no handler from this model, then resets the
    // view.
    holder.setOnClick(null);
    holder.reset();
  }

  @Override
  public String toString() {
    return "CarouselItemViewModel_{"
        + "image_GenericImage=" + image
        + ", link_GenericContentLink=" + link
        + ", title_StringAttributeData=" + title
        + ", body_StringAttributeData=" + body
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController modelCache) {
    // Registration and the debug snapshot happen before the checks, so a missing field throws
    // after the model is already added. Example: with image and link set but not title, bits 0 and
    // 1 are true and bit 2 is false, so the title exception is raised.
    super.addTo(modelCache);
    addWithDebugValidation(modelCache);
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for image");
    }
    if (!requiredFields.get(1)) {
      throw new IllegalStateException("A value is required for link");
    }
    if (!requiredFields.get(2)) {
      throw new IllegalStateException("A value is required for title");
    }
  }
}
