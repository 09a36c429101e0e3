/*
 * Describes a full-width list row whose HeaderItemContainerView is built in code and fed one
 * GenericContentUIModel of TextSection. setItem rejects null and marks a bit that addTo requires,
 * so every added model carries an item. Binding passes the item to the view, but skips the call
 * when the previous model of this class holds an equal item. Unbinding calls the view's clearItems
 * before the view is reused.
 */
package ui.genericcontent;

import uimodel.GenericContentUIModel;

import android.view.ViewGroup;

import app.content.section.TextSection;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.BitSet;

public class TextSectionViewModel extends EpoxyModel<HeaderItemContainerView>
    implements GeneratedModel<HeaderItemContainerView>, TextSectionModelBuilder {
  private OnModelBoundListener<TextSectionViewModel, HeaderItemContainerView> onBoundListener_Epoxy_GeneratedModel;
  /**
   * The single bit 0 records that setItem ran.
   */
  private final BitSet assignedFlags = new BitSet(1);
  private GenericContentUIModel<TextSection> item_GenericContentUIModel;

  @Override
  protected int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * The whole span count makes the row cover every column of a grid, for example 2 of 2.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void bind(HeaderItemContainerView object) {
    super.bind(object);
    object.setItem(item_GenericContentUIModel);
  }

  @Override
  public void bind(HeaderItemContainerView object, EpoxyModel previousModel) {
    // Any other previous model leaves nothing to diff against, so the item is bound in full.
    if (!(previousModel instanceof TextSectionViewModel)) {
      bind(object);
      return;
    }
    TextSectionViewModel that = (TextSectionViewModel) previousModel;
    super.bind(object);
    // The item's equals decides whether the view is updated, so an equal but separate item is not
    // passed again.
    if ((item_GenericContentUIModel != null ? !item_GenericContentUIModel.equals(that.item_GenericContentUIModel) : that.item_GenericContentUIModel != null)) {
      object.setItem(item_GenericContentUIModel);
    }
  }

  @Override
  public
  HeaderItemContainerView buildView(ViewGroup parent) {
    // Fills the parent's width and wraps the height, using params that support margins.
    HeaderItemContainerView view = new HeaderItemContainerView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(final HeaderItemContainerView object, int position) {
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    // Follows the listener so changes it makes to this model while binding are caught.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder builder, HeaderItemContainerView object,
      int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TextSectionViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TextSectionViewModel that = (TextSectionViewModel) o;
    // The bound listener affects equality only by being set or not.
    if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((item_GenericContentUIModel != null ? !item_GenericContentUIModel.equals(that.item_GenericContentUIModel) : that.item_GenericContentUIModel != null)) {
      return false;
    }
    return true;
  }

  @Override
  public TextSectionViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TextSectionViewModel id(Number... _epoxyIdHashCodes) {
    super.id(_epoxyIdHashCodes);
    return this;
  }

  @Override
  public TextSectionViewModel setItem(GenericContentUIModel<TextSection> item) {
    // Null is rejected before the bit is set or onMutation runs, so a failed call leaves the model
    // unchanged.
    if (item == null) {
      throw new IllegalArgumentException("item cannot be null");
    }
    this.assignedFlags.set(0);
    onMutation();

    item_GenericContentUIModel = item;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 equals 31 × 31 × 31, the same as three steps of 31 * result + 0.
    result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // three further listener slots are always unset and hash as zero
    result = 29791 * result;
    result = 31 * result + (item_GenericContentUIModel != null ? item_GenericContentUIModel.hashCode() : 0);
    return result;
  }

  @Override
  public void unbind(HeaderItemContainerView object) {
    super.unbind(object);
    // Calls the view's clearItems after the base unbind, before the view is reused.
    object.clearItems();
  }

  @Override
  public String toString() {
    return "TextSectionViewModel_{"
        + "item_GenericContentUIModel=" + item_GenericContentUIModel
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController model) {
    super.addTo(model);
    super.addWithDebugValidation(model);

    // Checked after the base addTo, so a model added without setItem throws IllegalStateException
    // there.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setItem");
    }
  }
}
