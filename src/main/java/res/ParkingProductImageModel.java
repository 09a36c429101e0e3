/*
 * Epoxy data-binding model that shows one parking product image in the item_parking_product_image
 * layout, driven by a single url string. setUrl calls onMutation and stores the string, and addTo
 * adds the model to a controller and takes a snapshot for debug validation. Binding writes the url
 * into BR.url. The write is unconditional on a full bind; when the previous model is of this
 * class, the url is written only if it differs. equals and hashCode compare the url and the
 * presence of a bound listener, so a new url makes diffing rebind the row.
 */
package res;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.selnolin.BR;
import com.selnolin.R;


public class ParkingProductImageModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, ParkingProductImageModelBuilder {

  private String url;

  /**
   * Compared only as null or non-null; when set, it is invoked after each bind.
   */
  private OnModelBoundListener<ParkingProductImageModel, DataBindingHolder> boundListener;

  public ParkingProductImageModel() {
    super();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_parking_product_image;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ParkingProductImageModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ParkingProductImageModel that = (ParkingProductImageModel) o;
    if (((boundListener == null) != (that.boundListener == null))) {
      return false;
    }
    // Two null urls count as equal; null against a non-null url does not.
    if ((url != null ? !url.equals(that.url) : that.url != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The listener term is 0 or 1, then the url hash is mixed in, or 0 for null.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 923521 * result + (url != null ? url.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout has no url variable, so the mismatch surfaces as an
    // exception instead of being ignored.
    if (!binding.setVariable(BR.url, this.url)) {
      throw new IllegalStateException("The attribute url was defined in your data binding model"
              + " (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was"
              + " not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is no old url to compare, so the full bind
    // runs.
    if (!(previousModel instanceof ParkingProductImageModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ParkingProductImageModel that = (ParkingProductImageModel) previousModel;
    // With "a" then "b", the url is rewritten; with "a" then "a", the binding keeps its current
    // value.
    if ((url != null ? !url.equals(that.url) : that.url != null)) {
      binding.setVariable(BR.url, this.url);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // The listener runs first, so any change it makes to the model fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ParkingProductImageModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ParkingProductImageModel id(CharSequence id2) {
    super.id(id2);
    return this;
  }

  @Override
  public String toString() {
    return "ItemParkingProductImageBindingModel_{"
        + "url=" + url
        + "}"
        + super.toString();
  }

  @Override
  public ParkingProductImageModel setUrl(String url) {
    // onMutation is called before the assignment so that a change after the model was added is
    // reported before the field moves.
    onMutation();
    this.url = url;
    return this;
  }

  @Override
  public void addTo(EpoxyController modelCache) {
    super.addTo(modelCache);
    // Records the model's state so the bind hooks can verify it has not changed since being added.
    addWithDebugValidation(modelCache);
  }
}
