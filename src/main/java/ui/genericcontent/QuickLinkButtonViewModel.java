/*
 * Carries one quick link, a color and an optional click callback to a QuickLinkButtonView in an
 * EpoxyController-driven list. Setters call onMutation before writing, and setLink marks bit 0 so
 * that addTo can require a link. Binding sets the color and callback and writes the link straight
 * into the view's link field. After validation, handlePostBind calls the view's own bind on those
 * values. The bind that takes a previous model writes only the fields that differ, and unbind
 * clears the callback.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;
import com.jalsanix.dap.ui.genericcontent.QuickLinkButtonView;

import com.selnolin.R;
import java.util.BitSet;

import kotlin.Unit;

public class QuickLinkButtonViewModel extends EpoxyModel<QuickLinkButtonView> implements GeneratedModel<QuickLinkButtonView>, QuickLinkButtonViewModelBuilder {
  
    private OnModelBoundListener<QuickLinkButtonViewModel, QuickLinkButtonView> boundListener;
  
    /**
     * Only bit 0, set by setLink, is ever read. Color has no bit of its own, so an unset color is
     * neither rejected nor tracked and stays 0.
     */
    private final BitSet assignedFields = new BitSet(3);
  
    private int color = 0;
  
    private GenericContentLink link;
  
    /**
     * This callback is optional, and null leaves the view without a click handler.
     */
    private Function1<? super GenericContentLink, Unit> onClick = null;
  

  @Override
  protected int getDefaultLayout() {
    return R.layout.quick_link_button;
  }

  @Override
  public int getSpanSize(int totalSpanSize, int position, int itemCount) {
    return totalSpanSize;
  }

  @Override
  public void bind(QuickLinkButtonView object) {
    super.bind(object);
    object.setColor(color);
    // The link is assigned to the view's field directly, with no setter involved. The view's bind,
    // which handlePostBind calls later, runs with this value already in place.
    object.link = this.link;
    object.setOnClick(onClick);
  }

  @Override
  public void bind(QuickLinkButtonView object, EpoxyModel<?> previousModel) {
    
    if (!(previousModel instanceof QuickLinkButtonViewModel)) {
      bind(object);
      return;
    }
    QuickLinkButtonViewModel that = (QuickLinkButtonViewModel) previousModel;
    super.bind(object);
    // Color is a plain int, so a changed color is resent. An equal color causes no call to the
    // view.
    if (color != that.color) {
      object.setColor(color);
    }
    if (link != null ? !link.equals(that.link) : that.link != null) {
      object.link = this.link;
    }
    // Callbacks are compared only by whether they are null, as in equals. A non-null callback
    // replaced by another non-null one is not reapplied here.
    if ((onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
  }

  @Override
  public QuickLinkButtonViewModel setColor(int color) {
    onMutation();
    this.color = color;
    return this;
  }

  @Override
  public void handlePostBind(QuickLinkButtonView object, int position) {
    OnModelBoundListener<QuickLinkButtonViewModel, QuickLinkButtonView> listener = boundListener;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    
    // The view's bind is called after validation. On either bind path, it sees the color, link and
    // callback that were just applied.
    object.bind();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, QuickLinkButtonView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof QuickLinkButtonViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    QuickLinkButtonViewModel that = (QuickLinkButtonViewModel) o;
    // Link and color are compared by value, while the listener and callback count only by
    // presence. Two models that differ only in their lambda therefore compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (link != null ? !link.equals(that.link) : that.link != null) {
      return false;
    }
    if (color != that.color) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public QuickLinkButtonViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public QuickLinkButtonViewModel ids(java.lang.Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public QuickLinkButtonViewModel setLink(GenericContentLink link) {
    // A link is required, so null is refused here. addTo's check on bit 0 therefore implies a
    // non-null link.
    if (link == null) {
      throw new IllegalArgumentException("link cannot be null");
    }
    assignedFields.set(0);
    onMutation();
    this.link = link;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // This multiplies by 29791, 31 cubed, before link, color and the callback's presence are
    // folded in.
    result = 31 * 31 * 31 * result;
    result = 31 * result + (link != null ? link.hashCode() : 0);
    result = 31 * result + color;
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public QuickLinkButtonViewModel setOnClick(
      Function1<? super GenericContentLink, Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public void unbind(QuickLinkButtonView object) {
    super.unbind(object);
    
    // Only the callback is cleared on unbind. The color and link stay on the view until a later
    // bind writes them.
    object.setOnClick(null);
  }

  @Override
  public String toString() {
    return "QuickLinkButtonViewModel_{"
        + "link_GenericContentLink=" + link
        + ", color_Int=" + color
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The message names link, which is the field that setLink marks in bit 0.
    if (!assignedFields.get(0))  {
      throw new IllegalStateException("A value is required for link");
    }
    
  }
}
