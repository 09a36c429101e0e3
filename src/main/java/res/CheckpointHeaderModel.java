/*
 * Epoxy list model for a checkpoint header row whose only content is a title string, bound into
 * the header layout through data binding. setTitle must run before addTo, since it calls
 * onMutation and addTo records the state that the checks before and after binding compare against.
 * When rebinding over an earlier header model, the title is pushed only if it changed, so String
 * equality decides whether the variable is set again.
 */
package res;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.selnolin.BR;
import com.selnolin.R;

public class CheckpointHeaderModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, CheckpointHeaderBuilder {
  /**
   * equals and hashCode consider only whether this listener is set.
   */
  private OnModelBoundListener<CheckpointHeaderModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private String title;

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_checkpoint_header;
  }

  @Override
  public void addTo(EpoxyController modelCache) {
    super.addTo(modelCache);
    // From here on, changing the model trips the bind-time checks.
    addWithDebugValidation(modelCache);
  }

  @Override
  public boolean equals(Object o) {
    final CheckpointHeaderModel that;
    if (o == this) {
      return true;
    }
    if (!(o instanceof CheckpointHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    that = (CheckpointHeaderModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // String equality, so two headers with the same text and id are equal even when they are
    // different instances.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example with super.hashCode() of 3, no listener and a null title: 93, then 85887453;
    // anything larger wraps in int arithmetic.
    result = 31 * result + (boundListener != null ? 1 : 0);
    // 923521 is 31^4
    result = 923521 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Throws if the layout has no title variable, making the mismatch visible on the first bind.
    if (!dataBinding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only rebinds variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    final CheckpointHeaderModel that;
    // With null or another model type as the previous model, the full bind runs instead.
    if (!(previousModel instanceof CheckpointHeaderModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    that = (CheckpointHeaderModel) previousModel;
    if (title != null ? !title.equals(that.title) : that.title != null) {
      dataBinding.setVariable(BR.title, title);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Fails if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CheckpointHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CheckpointHeaderModel setId(CharSequence key) {
    super.id(key);
    return this;
  }

  public String toString() {
    return "ItemCheckpointHeaderBindingModel_{title=" + title + "}" + super.toString();
  }

  @Override
  public CheckpointHeaderModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }
}
