/*
 * Epoxy data-binding model for one live parking type row, carrying a selectable filter item and a
 * no-argument click callback into the layout's item and onClick variables. Setters call onMutation
 * before writing, so Epoxy's debug checks can reject edits to a model already added to a
 * controller. equals and hashCode cover the bound state, and addTo records the hash that
 * handlePreBind and handlePostBind later compare, so a field change made between adding and
 * binding is reported.
 */
package res;

import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.model.SelectableItem;
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType;
import com.selnolin.BR;
import com.selnolin.R;

// @formatter:off
public class LiveParkingTypeItemModel
    extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, LiveAvailabilityFilterBindingModelBuilder
 {
  /**
   * Called after each bind when non-null, but only its presence takes part in equals and hashCode,
   * so two models holding different non-null listeners still compare equal.
   */
  private com.airbnb.epoxy.OnModelBoundListener<LiveParkingTypeItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onBindListener_epoxyGeneratedModel;
  private SelectableItem<LiveAvailabilityFilterType> parkingType;
  private Function0<Unit> clickListener;
  /**
   * The layout named here must declare item and onClick variables, or the full bind below throws.
   */
  @Override()  protected int getDefaultLayout() {
    return R.layout.item_live_parking_type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LiveParkingTypeItemModel)) return false;
    if (!super.equals(o)) return false;
    LiveParkingTypeItemModel that = (LiveParkingTypeItemModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (this.parkingType != null ? !this.parkingType.equals(that.parkingType) : that.parkingType != null) {
      return false;
    }
    if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    // Each zero term only multiplies the running value by 31: with a base hash of 1 and no
    // listener it goes 31, 961, 29791, 923521 before parkingType is mixed in, and int overflow
    // simply wraps.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (parkingType != null ? parkingType.hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Used on the first bind or when the previous model is another class. A false return means the
    // layout has no such variable, and that is treated as a setup error.
    if (!binding.setVariable(BR.item, parkingType)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.onClick, clickListener)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    // A model of another class gives nothing to diff against, so every variable is set.
    if (!(previousModel instanceof LiveParkingTypeItemModel)) {
      setDataBindingVariables(binding);
      return;
    }
    LiveParkingTypeItemModel that = (LiveParkingTypeItemModel) previousModel;
    // Only values that differ, compared null-safely, are pushed: if just the click callback
    // changed, item is left alone and only onClick is set.
    if (this.parkingType != null ? !this.parkingType.equals(that.parkingType) : that.parkingType != null) {
      binding.setVariable(BR.item, this.parkingType);
    }
    if (this.clickListener != null ? !this.clickListener.equals(that.clickListener) : that.clickListener != null) {
      binding.setVariable(BR.onClick, this.clickListener);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    com.airbnb.epoxy.OnModelBoundListener<LiveParkingTypeItemModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null)  {
      // The listener runs before the check below, so a listener that changes this model's fields
      // is caught by the hash comparison.
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Compares the current hash with the one stored at addTo time, so a setter called after adding
    // fails here when debug validation is on.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LiveParkingTypeItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveParkingTypeItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    // Only the filter item is printed; the click callback is left out.
    return "ItemLiveParkingTypeBindingModel_{"
        + "item=" + parkingType
        + "}"
        + super.toString();
  }

  @Override
  public LiveParkingTypeItemModel setFilterType(SelectableItem<LiveAvailabilityFilterType> item) {
    // onMutation runs before the assignment, so a rejected change leaves the field as it was.
    onMutation();
    parkingType = item;
    return this;
  }

  @Override
  public LiveParkingTypeItemModel setOnClick(Function0<Unit> clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the hash once the model is in the controller, giving both bind-time checks their
    // baseline.
    addWithDebugValidation(controller);
  }
}
// @formatter:on
