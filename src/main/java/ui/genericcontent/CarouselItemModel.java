package ui.genericcontent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.airbnb.epoxy.B_2;
import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.S_2;
import com.airbnb.epoxy.V_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage;
import com.jalsanix.dap.ui.genericcontent.CarouselItemView;

import com.selnolin.R;
import java.util.BitSet;

/**
 * Model for one carousel item. image, link and title must be set before x0 runs; body and onClick
 * may stay unset.
 */
public class CarouselItemModel extends v_2<CarouselItemView>
    implements C_2<CarouselItemView> {

  /**
   * Bits 0, 1 and 2 record that image, link and title were set. x0 checks exactly these three.
   */
  private final BitSet requiredFields = new BitSet(5);

  private GenericImage image;

  private GenericContentLink link;

  private V_2 title = new V_2();

  private V_2 body = new V_2(null);

  private Function1<? super GenericContentLink, Unit> onClick = null;

  private S_2<CarouselItemModel, CarouselItemView> boundListener;

  public CarouselItemModel() {
    super();
  }

  @Override
  protected int D0() {
    return R.layout.carousel_item;
  }

  @Override
  public int G0(int viewType, int spanSize, int totalSpanSize) {
    return viewType;
  }

  @Override
  public void z0(CarouselItemView object) {
    super.z0(object);
    object.image = this.image;
    object.link = this.link;
    object.title = title.e(object.getContext());
    object.setBody(body.e(object.getContext()));
    object.setOnClick(onClick);
  }

  /**
   * Only fields that differ from the previous model are applied. A previous model of another class
   * gets a full z0 instead.
   */
  @Override
  public void A0(CarouselItemView object, v_2 previousModel) {
    if (!(previousModel instanceof CarouselItemModel)) {
      z0(object);
      return;
    }
    CarouselItemModel that = (CarouselItemModel) previousModel;
    super.z0(object);
    if ((image != null ? !image.equals(that.image) : that.image != null)) {
      object.image = this.image;
    }
    if ((link != null ? !link.equals(that.link) : that.link != null)) {
      object.link = this.link;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.title = this.title.e(object.getContext());
    }
    if ((body != null ? !body.equals(that.body) : that.body != null)) {
      object.setBody(this.body.e(object.getContext()));
    }
    // Only whether onClick is set is compared. Replacing one non-null handler with another is
    // therefore not pushed to the view here.
    if (((onClick == null) != (that.onClick == null))) {
      object.setOnClick(onClick);
    }
  }

  /**
   * body is optional, so no required bit is recorded for it.
   */
  public CarouselItemModel body(CharSequence body) {
    R0();
    this.body.d(body);
    return this;
  }

  /**
   * The bound listener runs before the Z0 check, and the view's bind() runs last.
   */
  @Override
  public void z(CarouselItemView object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    Z0("The model was changed during the bind call.", position);
    object.bind();
  }

  @Override
  public void r0(B_2 holder, CarouselItemView object, int position) {
    Z0("The model was changed between being added to the controller and being bound.", position);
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
  public CarouselItemModel K0(long id) {
    super.K0(id);
    return this;
  }

  public CarouselItemModel ids2(Number... ids2) {
    super.M0(ids2);
    return this;
  }

  /**
   * The null check comes before the bit is set, so a rejected null leaves image counted as
   * missing.
   */
  public CarouselItemModel setImage(GenericImage image) {
    if (image == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    this.requiredFields.set(0);
    R0();
    this.image = image;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 is 31^4 (31*31*31*31), so the image hash gets a heavier weight than the later fields.
    result = 923521 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (link != null ? link.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (body != null ? body.hashCode() : 0);
    result = 31 * result + (onClick == null ? 0 : 1);
    return result;
  }

  public CarouselItemModel setLink(GenericContentLink link) {
    if (link == null) {
      throw new IllegalArgumentException("link cannot be null");
    }
    this.requiredFields.set(1);
    R0();
    this.link = link;
    return this;
  }

  public CarouselItemModel setOnClick(
      Function1<? super GenericContentLink, Unit> onClick) {
    R0();
    this.onClick = onClick;
    return this;
  }

  /**
   * The bit is set before the null check. A null title therefore throws here but still counts as
   * provided when x0 checks later.
   */
  public CarouselItemModel setTitle(CharSequence title) {
    R0();
    this.requiredFields.set(2);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title.d(title);
    return this;
  }

  /**
   * On release, the click handler is set to null before reset() runs.
   */
  @Override
  public void Y0(CarouselItemView holder) {
    super.Y0(holder);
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

  /**
   * Throws IllegalStateException for the first missing field, checked in the order image, link,
   * title.
   */
  @Override
  public void x0(q_2 modelCache) {
    super.x0(modelCache);
    y0(modelCache);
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
