/*
 * Epoxy list model for one selectable checkpoint type option, binding a SelectableItem of
 * CheckpointType and a click callback into the checkpoint type layout. Fields are filled through
 * the CheckpointTypeBuilder setters before addTo, since each setter calls onMutation and addTo
 * records the state that is checked again before and after binding. Because equals covers the
 * item, any difference that SelectableItem.equals detects makes Epoxy treat the row as changed,
 * and the partial bind then pushes the new item.
 */
package res;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import app.ui.model.SelectableItem;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.selnolin.waittime.security.model.CheckpointType;
import com.selnolin.BR;
import com.selnolin.R;

public class CheckpointTypeModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CheckpointTypeBuilder {
  /**
   * Only whether it is set enters equals and hashCode.
   */
  private OnModelBoundListener<CheckpointTypeModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private SelectableItem<CheckpointType> item;

  private Function0 onClick;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_checkpoint_type;
  }

  @Override
  public void addTo(EpoxyController modelCache) {
    super.addTo(modelCache);
    // Records the model's state so later edits are caught at bind time.
    addWithDebugValidation(modelCache);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CheckpointTypeModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CheckpointTypeModel that = (CheckpointTypeModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Decided by SelectableItem.equals, so two options are equal only as far as that method
    // compares them.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // A callback lacking its own equals matches only itself, so a new one per build marks the row
    // changed.
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example with super.hashCode() of 2 and every field null: 62, then 57258302, then 1775007362;
    // larger results wrap in int arithmetic.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // 923521 is 31^4
    result = 923521 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false result means the layout declares no item variable, so the bind stops with an
    // exception.
    if (!dataBinding.setVariable(BR.item, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.onClick, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only rebinds variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // Null or any other model type gives no baseline, so both variables are set.
    if (!(previousModel instanceof CheckpointTypeModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    CheckpointTypeModel that = (CheckpointTypeModel) previousModel;
    if (item != null ? !item.equals(that.item) : that.item != null) {
      dataBinding.setVariable(BR.item, item);
    }
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      dataBinding.setVariable(BR.onClick, onClick);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Runs after the listener, so a change the listener makes is reported too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CheckpointTypeModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CheckpointTypeModel setId(CharSequence key) {
    super.id(key);
    return this;
  }

  public String toString() {
    return "ItemCheckpointTypeBindingModel_{item=" + item + "}" + super.toString();
  }

  @Override
  public CheckpointTypeModel setItem(SelectableItem<CheckpointType> item) {
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public CheckpointTypeModel setOnClick(Function0 onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }
}
