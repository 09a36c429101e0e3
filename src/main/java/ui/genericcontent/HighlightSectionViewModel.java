/*
 * Holds the data for one highlight section row in an EpoxyController-driven list and pushes it
 * onto a HighlightSectionView. Its setters store the section item and the link click callback,
 * calling onMutation before each write, and addTo then requires that the item was given. The full
 * bind copies both values onto the view. The bind that takes a previous model compares against it
 * and touches only what differs. Unbind clears the callback and the view's content, so a recycled
 * view carries nothing over.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;

import com.selnolin.R;
import uimodel.GenericContentUIModel;

import app.content.section.HighlightSection;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;
import com.jalsanix.dap.ui.genericcontent.HighlightSectionView;

import java.util.BitSet;

import kotlin.Unit;

public class HighlightSectionViewModel extends EpoxyModel<HighlightSectionView> implements GeneratedModel<HighlightSectionView>, LinksModelBuilder {
  
    private OnModelBoundListener<HighlightSectionViewModel, HighlightSectionView> boundListener;
  
    /**
     * Bit 0 is set by setOnItemClick, and addTo reads it to reject a model whose required item was
     * never given.
     */
    private final BitSet assignedFields = new BitSet(2);
  
    private GenericContentUIModel<HighlightSection> item;
  
    /**
     * This field is optional and stays null unless setOnLinkClicked is called, in which case bind
     * hands the view a null callback.
     */
    private Function1<? super GenericContentLink, Unit> onClick = null;
  

  @Override
  protected int getDefaultLayout() {
    return R.layout.highlight_section;
  }

  @Override
  public int getSpanSize(int totalSpanSize, int position, int itemCount) {
    // Returning the whole span makes the section take a full row when the list uses a grid layout.
    return totalSpanSize;
  }

  @Override
  public void bind(HighlightSectionView object) {
    super.bind(object);
    object.setOnClick(onClick);
    object.setItem(item);
  }

  /**
   * This overload is called when the view already shows previousModel. A model of another class
   * gives nothing to compare against, so the code falls back to the full bind.
   */
  @Override
  public void bind(HighlightSectionView object, EpoxyModel<?> previousModel) {
    
    if (!(previousModel instanceof HighlightSectionViewModel)) {
      bind(object);
      return;
    }
    HighlightSectionViewModel that = (HighlightSectionViewModel) previousModel;
    super.bind(object);
    // Callbacks are compared only by whether they are null, as in equals and hashCode. If one
    // non-null callback replaces another, the new one is not reapplied on this path.
    if ((onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      object.setItem(item);
    }
  }

  @Override
  public void handlePostBind(HighlightSectionView object, int position) {
    OnModelBoundListener<HighlightSectionViewModel, HighlightSectionView> listener = boundListener;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    // This check runs after the bound listener, so a change the listener makes to this model is
    // reported along with changes made during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HighlightSectionView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    
  }

  @Override
  public HighlightSectionViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HighlightSectionViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HighlightSectionViewModel that = (HighlightSectionViewModel) o;
    // Listeners and callbacks count only by presence. Two models that differ only in which lambda
    // they hold compare equal, and the list treats them as unchanged.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public HighlightSectionViewModel setIds(java.lang.Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HighlightSectionViewModel setOnItemClick(GenericContentUIModel<HighlightSection> item) {
    // The item is required, so null is refused here rather than being passed to the view in bind.
    if (item == null) {
      throw new IllegalArgumentException("item cannot be null");
    }
    assignedFields.set(0);
    // onMutation comes before the write so that a change to a model already added to a controller
    // is detected while the old state is still in place.
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public HighlightSectionViewModel setOnLinkClicked(Function1<? super GenericContentLink, Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // This line multiplies the running value by 31 cubed, 29791, before the item and the
    // callback's presence are folded in.
    result = 31 * 31 * 31 * result;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void unbind(HighlightSectionView object) {
    super.unbind(object);
    
    // The callback is cleared and the view is cleared on unbind, so a recycled view cannot fire
    // this model's callback.
    object.setOnClick(null);
    object.clear();
  }

  @Override
  public String toString() {
    return "HighlightSectionViewModel_{"
        + "item_GenericContentUIModel=" + item
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check comes after super.addTo and addWithDebugValidation, so the model is already
    // registered with the controller when a missing item throws.
    if (!assignedFields.get(0))  {
      throw new IllegalStateException("A value is required for setItem");
    }
    
  }
}
