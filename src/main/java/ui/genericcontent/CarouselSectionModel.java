package ui.genericcontent;

import kotlin.jvm.functions.Function1;
import app.content.section.CarouselSection;
import kotlin.Unit;

import com.airbnb.epoxy.B_2;
import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.S_2;
import com.airbnb.epoxy.V_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;
import com.jalsanix.dap.ui.genericcontent.CarouselSectionView;

import com.selnolin.R;
import java.util.BitSet;

/**
 * Model for a carousel section. Only section is required, and x0 checks it.
 */
public class CarouselSectionModel extends v_2<CarouselSectionView>
    implements C_2<CarouselSectionView>, CarouselSectionModelBuilder {

  /**
   * Only bit 0 is used. It records a successful setSection call.
   */
  private final BitSet requiredFields = new BitSet(3);

  private V_2 title = new V_2(null);

  private CarouselSection section;

  private Function1<? super CarouselSection, Unit> onClick = null;

  private S_2<CarouselSectionModel, CarouselSectionView> boundListener;

  public CarouselSectionModel() {
    super();
  }

  @Override
  protected int D0() {
    return R.layout.carousel_section;
  }

  @Override
  public int G0(int viewType, int spanSize, int totalSpanSize) {
    return viewType;
  }

  @Override
  public void z0(CarouselSectionView object) {
    super.z0(object);
    object.setTitle(title.e(object.getContext()));
    object.section = this.section;
    object.setOnClick(onClick);
  }

  /**
   * Only fields that differ from the previous model are applied. A previous model of another class
   * gets a full z0 instead.
   */
  @Override
  public void A0(CarouselSectionView object, v_2 previousModel) {
    if (!(previousModel instanceof CarouselSectionModel)) {
      z0(object);
      return;
    }
    CarouselSectionModel that = (CarouselSectionModel) previousModel;
    super.z0(object);
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title.e(object.getContext()));
    }
    if ((section != null ? !section.equals(that.section) : that.section != null)) {
      object.section = this.section;
    }
    // Only whether onClick is set is compared, so swapping one non-null handler for another is not
    // applied here.
    if (((onClick == null) != (that.onClick == null))) {
      object.setOnClick(onClick);
    }
  }

  @Override
  public void z(CarouselSectionView object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    Z0("The model was changed during the bind call.", position);
    object.bind();
  }

  @Override
  public void r0(B_2 holder, CarouselSectionView object, int position) {
    Z0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CarouselSectionModel K0(long id) {
    super.K0(id);
    return this;
  }

  @Override
  public CarouselSectionModel ids(Number... ids2) {
    super.M0(ids2);
    return this;
  }

  /**
   * Null is rejected before bit 0 is set, so a failed call leaves section counted as missing.
   */
  @Override
  public CarouselSectionModel setSection(CarouselSection section) {
    if (section == null) {
      throw new IllegalArgumentException("section cannot be null");
    }
    this.requiredFields.set(0);
    R0();
    this.section = section;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CarouselSectionModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CarouselSectionModel that = (CarouselSectionModel) o;
    if (((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    if ((section != null ? !section.equals(that.section) : that.section != null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if (((onClick == null) != (that.onClick == null))) {
      return false;
    }
    return true;
  }

  /**
   * On release, only the click handler is set to null. No other view state is cleared here.
   */
  @Override
  public void Y0(CarouselSectionView holder) {
    super.Y0(holder);
    holder.setOnClick(null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 is 31^4, so the section hash gets a heavier weight than title and onClick.
    result = 923521 * result + (section != null ? section.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (onClick == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return "CarouselSectionViewModel_{"
        + "section_CarouselSection=" + section
        + ", title_StringAttributeData=" + title
        + "}"
        + super.toString();
  }

  /**
   * Throws IllegalStateException unless setSection has succeeded at least once.
   */
  @Override
  public void x0(q_2 modelCache) {
    super.x0(modelCache);
    y0(modelCache);
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for section");
    }
  }
}
