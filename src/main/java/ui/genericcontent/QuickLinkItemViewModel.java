/*
 * Carries one quick link and an optional click callback to a QuickLinkItemView in an
 * EpoxyController-driven list. setLink marks bit 0 so that addTo can require it. Binding writes
 * the link straight into the view's link field and sets the callback. After validation,
 * handlePostBind calls the view's own bind on those values. The bind that takes a previous model
 * writes only what differs, and unbind clears the callback and calls hideIcons on the view before
 * reuse.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;
import com.jalsanix.dap.ui.genericcontent.QuickLinkItemView;

import com.selnolin.R;
import java.util.BitSet;

import kotlin.Unit;

public class QuickLinkItemViewModel extends EpoxyModel<QuickLinkItemView> implements GeneratedModel<QuickLinkItemView>, QuickLinkItemViewModelBuilder {
  
    private OnModelBoundListener<QuickLinkItemViewModel, QuickLinkItemView> boundListener;
  
    /**
     * Bit 0 is set by setLink, and addTo reads it to reject a model without a link.
     */
    private final BitSet assignedFields = new BitSet(2);
  
    private GenericContentLink link;
  
    /**
     * This callback is optional, and null leaves the view without a click handler.
     */
    private Function1<? super GenericContentLink, Unit> onClick = null;
  

  @Override
  protected int getDefaultLayout() {
    return R.layout.quick_link_item;
  }

  @Override
  public int getSpanSize(int totalSpanSize, int position, int itemCount) {
    return totalSpanSize;
  }

  @Override
  public void bind(QuickLinkItemView object) {
    super.bind(object);
    // The link is assigned to the view's field directly. The view's bind, which handlePostBind
    // calls later, runs with it already set.
    object.link = this.link;
    object.setOnClick(onClick);
  }

  @Override
  public void bind(QuickLinkItemView object, EpoxyModel<?> previousModel) {
    
    // A previous model of another class gives nothing to compare against, so the code falls back
    // to the full bind.
    if (!(previousModel instanceof QuickLinkItemViewModel)) {
      bind(object);
      return;
    }
    QuickLinkItemViewModel that = (QuickLinkItemViewModel) previousModel;
    super.bind(object);
    if (link != null ? !link.equals(that.link) : that.link != null) {
      object.link = this.link;
    }
    // Callbacks are compared only by nullness, as in equals. A non-null callback replaced by
    // another non-null one is not reapplied on this path.
    if ((onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
  }

  @Override
  public void handlePostBind(QuickLinkItemView object, int position) {
    OnModelBoundListener<QuickLinkItemViewModel, QuickLinkItemView> listener = boundListener;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    
    // The view's bind runs only after the listener and validation, once the link and callback from
    // either bind path are in place.
    object.bind();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, QuickLinkItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    
  }

  @Override
  public QuickLinkItemViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof QuickLinkItemViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    QuickLinkItemViewModel that = (QuickLinkItemViewModel) o;
    // The link is compared by value, while the listener and callback count only by presence.
    // Models that differ only in their lambda compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (link != null ? !link.equals(that.link) : that.link != null) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public QuickLinkItemViewModel ids(java.lang.Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public QuickLinkItemViewModel setLink(GenericContentLink link) {
    // A link is required, so null is refused before the field or bit 0 changes.
    if (link == null) {
      throw new IllegalArgumentException("link cannot be null");
    }
    assignedFields.set(0);
    onMutation();
    this.link = link;
    return this;
  }

  @Override
  public QuickLinkItemViewModel setOnClick(
      Function1<? super GenericContentLink, Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // This multiplies by 29791, 31 cubed, before the link and the callback's presence are folded
    // in.
    result = 31 * 31 * 31 * result;
    result = 31 * result + (link != null ? link.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public void unbind(QuickLinkItemView object) {
    super.unbind(object);
    
    // Clearing the callback means a recycled view cannot report a click for this model's link.
    // hideIcons is called on the view afterwards.
    object.setOnClick(null);
    object.hideIcons();
  }

  @Override
  public String toString() {
    return "QuickLinkItemViewModel_{"
        + "link_GenericContentLink=" + link
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The model is already added to the controller when a missing link throws here.
    if (!assignedFields.get(0))  {
      throw new IllegalStateException("A value is required for link");
    }
    
  }
}
