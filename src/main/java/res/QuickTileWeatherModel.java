/*
 * Describes one weather tile row that binds a DashboardTile.WeatherTile to the item variable of
 * the item_quick_tile_weather data binding layout for an Epoxy controller. Callers set the item
 * and an id, then call addTo, which adds the model and records its state. Binding sets the item in
 * full when the previous model is missing or of another class. Otherwise it sets the item only
 * when it is not equal to the previous one. equals and hashCode depend on the item and on whether
 * a bound listener is present, and the pre- and post-bind checks use that state to detect changes
 * made after adding.
 */
package res;

import androidx.databinding.ViewDataBinding;


import app.dashboard.DashboardTile;
import com.selnolin.BR;
import com.selnolin.R;

public class QuickTileWeatherModel extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder>, QuickTileWeatherModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<QuickTileWeatherModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
  /**
   * The item is compared with WeatherTile's own equals, so that class's idea of equality decides
   * whether a rebind sets it again.
   */
  private DashboardTile.WeatherTile item;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_quick_tile_weather;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QuickTileWeatherModel)) return false;
    if (!super.equals(o)) return false;
    QuickTileWeatherModel that = (QuickTileWeatherModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 923521 * result;
    // Trace: with super 4, no listener and a null item, result is 31*4 = 124, then 124*923521 =
    // 114516604, plus 0.
    result += (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
    // A full bind throws IllegalStateException if the layout declares no item variable.
    if(!viewDataBinding.setVariable(BR.item, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding viewDataBinding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    if(!(previousModel instanceof QuickTileWeatherModel)) {
      setDataBindingVariables(viewDataBinding);
      return;
    }
    QuickTileWeatherModel that = (QuickTileWeatherModel) previousModel;
    // A null item on both models counts as unchanged, so nothing is set.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      viewDataBinding.setVariable(BR.item, item);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    com.airbnb.epoxy.OnModelBoundListener<QuickTileWeatherModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> boundListener = onModelBoundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder boundModels, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The check runs before the item is set, so a change made between addTo and binding is
    // reported first.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public QuickTileWeatherModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public QuickTileWeatherModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public String toString() {
    return "ItemQuickTileWeatherBindingModel_{"
        + "item=" + item
        + "}"
        + super.toString();
  }

  @Override
  public QuickTileWeatherModel setItem(DashboardTile.WeatherTile item) {
    // onMutation runs before the write, so the base class sees the change while the old state is
    // still in place.
    onMutation();
    this.item = item;
    return this;
  }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
