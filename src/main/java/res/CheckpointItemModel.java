/*
 * Epoxy list model for one checkpoint row: it holds a checkpoint UI model and a raw Function0
 * click callback and binds both into the checkpoint layout's data binding variables. Values come
 * through the CheckpointItemBuilder setters, which must be called before addTo because each calls
 * onMutation and addTo records the state checked around binding. A first bind, or one over a model
 * of another type, sets both variables and fails if the layout lacks either. A bind over an
 * earlier model of this class sets only the values that changed.
 */
package res;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import checkpoint.CheckpointItem;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.selnolin.BR;
import com.selnolin.R;

public class CheckpointItemModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CheckpointItemBuilder {
  /**
   * Counted in equals and hashCode only by whether it is set.
   */
  private OnModelBoundListener<CheckpointItemModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private CheckpointItem.CheckpointUiModel item;

  private Function0 onClick;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_checkpoint;
  }

  @Override
  public void addTo(EpoxyController modelCache) {
    super.addTo(modelCache);
    addWithDebugValidation(modelCache);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CheckpointItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CheckpointItemModel that = (CheckpointItemModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    // Compared with the callback's own equals; a function object without one matches only itself,
    // so a fresh callback per build makes the models differ.
    if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example with super.hashCode() of 1 and every field null: 31, then 28629151, then 887503681;
    // larger results wrap in int arithmetic.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // 923521 is 31^4
    result = 923521 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(BR.item, item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // Only reached once item was accepted, so a layout lacking both variables reports item first.
    if (!dataBinding.setVariable(BR.onClick, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only rebinds variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // Null or another model type leaves nothing to compare against, so every variable is set.
    if (!(previousModel instanceof CheckpointItemModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    CheckpointItemModel that = (CheckpointItemModel) previousModel;
    if (item != null ? !item.equals(that.item) : that.item != null) {
      dataBinding.setVariable(BR.item, item);
    }
    // Skipped when the callback equals the previously bound one.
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
    // Runs after the listener, so a change the listener makes is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Fails if the model changed after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CheckpointItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CheckpointItemModel setId(CharSequence key) {
    super.id(key);
    return this;
  }

  public String toString() {
    // Only item is printed; the callback is left out.
    return "ItemCheckpointBindingModel_{item=" + item + "}" + super.toString();
  }

  @Override
  public CheckpointItemModel setItem(CheckpointItem.CheckpointUiModel item) {
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public CheckpointItemModel setOnClick(Function0 onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }
}
