/*
 * Epoxy model that feeds a HeaderLinksView built in code with a title, a list of links and a
 * link-click callback. The setters store values and call onMutation, and addTo rejects the model
 * if links were never set. bind copies every field onto the view, while the diffing overload
 * copies only what differs from the previous model. After binding, handlePostBind runs the
 * optional bound listener, checks that the model was not changed during bind, and then asks the
 * view to rebuild its models. unbind clears the callback so a recycled view does not keep it.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import java.util.BitSet;
import java.util.List;

public class ColorfulQuickLinksSectionViewModel extends EpoxyModel<HeaderLinksView> implements com.airbnb.epoxy.GeneratedModel<HeaderLinksView>, ColorfulQuickLinksSectionModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<ColorfulQuickLinksSectionViewModel, HeaderLinksView> boundListener;

  /**
   * Only bit 0 is read, and only setLinks sets it; addTo throws while it is clear.
   */
  private final BitSet requiredFlags = new BitSet(3);

  /**
   * Stays null until setLinks is called, and addTo rejects the model in that case.
   */
  private List<? extends GenericContentLink> links;

  /**
   * The title is resolved to a string against the view's context at each bind; it starts with a
   * null value.
   */
  private StringAttributeData title = new StringAttributeData((CharSequence)null);

  /**
   * Optional; when it is null, null is passed to the view.
   */
  private Function1<? super GenericContentLink, Unit> onLinkClicked = null;

  @Override
  protected int getDefaultLayout() {
    // Throws because buildView creates the view in code instead of inflating a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanSize, int position, int itemCount) {
    return spanSize;
  }

  @Override
  protected int getViewType() {
    // Every instance reports the constant view type 0.
    return 0;
  }

  @Override
  public void bind(HeaderLinksView object) {
    // Pushes all three fields unconditionally; links is written straight to the view's field, so
    // no setter runs for it.
    super.bind(object);
    object.setOnLinkClicked(onLinkClicked);
    object.setTitle(title.toString(object.getContext()));
    object.links = links;
  }

  @Override
  public void bind(HeaderLinksView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so this falls back to the
    // full bind.
    if (!(previousModel instanceof ColorfulQuickLinksSectionViewModel)) {
      bind(object);
      return;
    }
    ColorfulQuickLinksSectionViewModel that = (ColorfulQuickLinksSectionViewModel) previousModel;
    super.bind(object);
    // The callback is compared only by whether it is null, so replacing one non-null lambda with
    // another does not re-set it on the view.
    if ((onLinkClicked == null) != (that.onLinkClicked == null)) {
      object.setOnLinkClicked(onLinkClicked);
    }
    // Title and links are compared with equals; for example, a previous title with the same value
    // skips setTitle.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title.toString(object.getContext()));
    }
    if (links != null ? !links.equals(that.links) : that.links != null) {
      object.links = links;
    }
  }

  @Override
  public HeaderLinksView buildView(ViewGroup parent) {
    HeaderLinksView view = new HeaderLinksView(parent.getContext());
    // The view fills the parent's width and wraps its content height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(HeaderLinksView object, int position) {
    // The bound listener runs first, then the mutation check, and rebuildModels runs last, after
    // bind has assigned every field.
    com.airbnb.epoxy.OnModelBoundListener<ColorfulQuickLinksSectionViewModel, HeaderLinksView> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.rebuildModels();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, HeaderLinksView object,
      int position) {
    // Fails if any setter ran after the model was added to the controller and before it was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ColorfulQuickLinksSectionViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ColorfulQuickLinksSectionViewModel that = (ColorfulQuickLinksSectionViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (links != null ? !links.equals(that.links) : that.links != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if ((onLinkClicked == null) != (that.onLinkClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public ColorfulQuickLinksSectionViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ColorfulQuickLinksSectionViewModel setIds(Number... _numIds) {
    // Builds the Epoxy id from the given numbers through the base id(Number...).
    super.id(_numIds);
    return this;
  }

  @Override
  public ColorfulQuickLinksSectionViewModel setLinks(List<? extends GenericContentLink>
      links) {
    // The null check runs before any state change, so a rejected call leaves the required flag
    // clear and the model unmutated.
    if (links == null) {
      throw new IllegalArgumentException("links cannot be null");
    }
    // Marks links as provided before onMutation records the change.
    this.requiredFlags.set(0);
    onMutation();
    this.links = links;
    return this;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals in the same order. The listener and callback add only 1 or 0:
    // with onLinkClicked set, a running value of 10 becomes 311, and without it 310.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three empty slots
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (links != null ? links.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (onLinkClicked == null ? 0 : 1);
    return result;
  }

  @Override
  public ColorfulQuickLinksSectionViewModel setOnLinkClicked(
      Function1<? super GenericContentLink, Unit> onLinkClicked) {
    // Null is accepted and clears the stored callback.
    onMutation();
    this.onLinkClicked = onLinkClicked;
    return this;
  }

  @Override
  public ColorfulQuickLinksSectionViewModel setTitle(CharSequence title) {
    onMutation();
    // A null title is accepted and stored as the string value.
    this.title.setValue(title);
    return this;
  }

  @Override
  public void unbind(HeaderLinksView object) {
    super.unbind(object);
    // Detaches the callback so a recycled view cannot invoke this model's lambda.
    object.setOnLinkClicked(null);
  }

  @Override
  public String toString() {
    // Lists links and title but not the callback or listener, then appends the base model's
    // string.
    return "ColorfulQuickLinksSectionViewModel_{" 
        + "links_List=" + links
        + ", title_StringAttributeData=" + title
        + "}" 
        + super.toString();
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    // The required-links check runs only after the model is handed to the controller, so a missing
    // list surfaces as an IllegalStateException from this call.
    addWithDebugValidation(holder);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for links");
    }
  }
}
