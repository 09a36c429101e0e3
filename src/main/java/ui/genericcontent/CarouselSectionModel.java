/*
 * Epoxy model that feeds a carousel section, an optional title and a click callback into a
 * CarouselSectionView. setSection rejects null, marks bit 0 and calls onMutation, and addTo
 * registers the model before checking that bit. The full bind writes all three values, with the
 * title resolved against the view's context; the diff bind writes only the values that differ from
 * the previous model. handlePostBind calls the bound listener, validates the model and then calls
 * the view's bind(), and unbind clears the click callback.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;
import app.content.section.CarouselSection;
import kotlin.Unit;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.jalsanix.dap.ui.genericcontent.CarouselSectionView;

import com.selnolin.R;
import java.util.BitSet;

/**
 * Model for a carousel section. Only section is required, and addTo checks it.
 */
public class CarouselSectionModel extends EpoxyModel<CarouselSectionView>
    implements GeneratedModel<CarouselSectionView>, CarouselSectionModelBuilder {

  /**
   * Only bit 0, for section, is ever set or read.
   */
  private final BitSet requiredFields = new BitSet(3);

  /**
   * Starts with a null default; it is compared, hashed and diffed like the other fields.
   */
  private StringAttributeData title = new StringAttributeData(null);

  private CarouselSection section;

  /**
   * Only whether it is null matters for equality, hashing and the diff bind.
   */
  private Function1<? super CarouselSection, Unit> onClick = null;

  private OnModelBoundListener<CarouselSectionModel, CarouselSectionView> boundListener;

  public CarouselSectionModel() {
    super();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.carousel_section;
  }

  @Override
  public int getSpanSize(int viewType, int spanSize, int totalSpanSize) {
    return viewType;
  }

  @Override
  public void bind(CarouselSectionView object) {
    super.bind(object);
    object.setTitle(title.toString(object.getContext()));
    object.section = this.section;
    object.setOnClick(onClick);
  }

  /**
   * Only fields that differ from the previous model are applied. A previous model of another class
   * gets a full bind instead.
   */
  @Override
  public void bind(CarouselSectionView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CarouselSectionModel)) {
      bind(object);
      return;
    }
    CarouselSectionModel that = (CarouselSectionModel) previousModel;
    super.bind(object);
    // Titles that are equal skip the setter; a changed title is resolved with the view's context
    // again.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title.toString(object.getContext()));
    }
    if ((section != null ? !section.equals(that.section) : that.section != null)) {
      object.section = this.section;
    }
    // Replacing one non-null callback with another does not reach the view; only a change between
    // null and non-null does.
    if (((onClick == null) != (that.onClick == null))) {
      object.setOnClick(onClick);
    }
  }

  @Override
  public void handlePostBind(CarouselSectionView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // The view's own bind() runs last, so it sees every field already applied and the model
    // already validated.
    object.bind();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CarouselSectionView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CarouselSectionModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CarouselSectionModel ids(Number... ids2) {
    // Forwards to the base id(Number...), which combines the numbers into one id.
    super.id(ids2);
    return this;
  }

  @Override
  public CarouselSectionModel setSection(CarouselSection section) {
    // The null check precedes the bit, so a rejected section keeps addTo failing.
    if (section == null) {
      throw new IllegalArgumentException("section cannot be null");
    }
    this.requiredFields.set(0);
    onMutation();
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

  @Override
  public void unbind(CarouselSectionView holder) {
    super.unbind(holder);
    // Clears the callback so a recycled view keeps no handler from this model.
    holder.setOnClick(null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // The listener and onClick add 0 or 1; a null section or null title adds 0.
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

  @Override
  public void addTo(EpoxyController modelCache) {
    super.addTo(modelCache);
    addWithDebugValidation(modelCache);
    // A model added without setSection has bit 0 false, so this throws after the model was already
    // added to the controller.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for section");
    }
  }
}
