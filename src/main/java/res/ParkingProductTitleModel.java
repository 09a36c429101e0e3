/*
 * Describes one list row that shows a single title string through the item_parking_product_title
 * data binding layout, for use in an Epoxy controller. A caller sets the text with setText and an
 * id, then calls addTo, which adds the model and records its state in the Epoxy base class. On
 * bind, the title goes into the layout's title variable, either in full or only when it differs
 * from the previously bound model. equals and hashCode cover the title and whether a bound
 * listener is present, and the pre- and post-bind checks compare against that recorded state.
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


public class ParkingProductTitleModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, ParkingProductTextModelBuilder {
  private OnModelBoundListener<ParkingProductTitleModel, DataBindingHolder> onModelBoundListener;
  private String title;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_parking_product_title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ParkingProductTitleModel)) return false;
    if (!super.equals(o)) return false;
    ParkingProductTitleModel that = (ParkingProductTitleModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked trace: with super.hashCode() = 7, no listener and a null title, result is 31*7+0 =
    // 217, then 217*923521 = 200404057, then plus 0 for the title.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 923521 * result;
    result += (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // In a full bind, setVariable returns false when the layout declares no variable for the key,
    // and that is turned into an IllegalStateException, so a model and layout that do not match
    // fail on the first bind.
    if(!viewDataBinding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel<?> previousModel) {
    // A previous model of another class, or null, gives no baseline to compare with, so everything
    // is bound in full.
    if(!(previousModel instanceof ParkingProductTitleModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    ParkingProductTitleModel that = (ParkingProductTitleModel) previousModel;
    if (title != null ? !title.equals(that.title) : that.title != null) {
      viewDataBinding.setVariable(BR.title, title);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    OnModelBoundListener<ParkingProductTitleModel, DataBindingHolder> boundListener = onModelBoundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // This check runs after the listener, so a setter called from inside the listener is reported
    // as a change during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModels, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ParkingProductTitleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ParkingProductTitleModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    return "ItemParkingProductTitleBindingModel_{"
        + "title=" + title
        + "}"
        + super.toString();
  }

  @Override
  public ParkingProductTitleModel setText(String title) {
    onMutation();
    this.title = title;
    return this;
  }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
