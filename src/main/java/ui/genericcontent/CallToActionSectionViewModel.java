/*
 * Describes a full-width list row whose view is built in code rather than inflated, carrying a
 * title, a theme, a list of links and an optional callback for link clicks. Title, theme and links
 * are required: their setters reject null and set a bit, and addTo throws if any of those bits is
 * missing. Binding copies the fields into the view; when the previous model was of this class,
 * only changed fields are copied. handlePostBind then calls the view's onBind so it can act on the
 * full set of values. Unbinding clears the click callback held by the recycled view.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import java.util.BitSet;
import java.util.List;

public class CallToActionSectionViewModel extends EpoxyModel<CallToActionSectionView>
    implements GeneratedModel<CallToActionSectionView>, CallToActionSectionModelBuilder {
  private OnModelBoundListener<CallToActionSectionViewModel, CallToActionSectionView> onBoundListener_Epoxy_GeneratedModel;
  /**
   * Bits 0, 1 and 2 track title, theme and links; the click callback is optional and has no bit.
   */
  private final BitSet assignedFlags = new BitSet(4);
  private String title_String;

  private String theme_String;

  private List<? extends GenericContentLink> links_List;

  /**
   * May stay null: setOnLinkClicked accepts null, and addTo never checks it.
   */
  private Function1<? super GenericContentLink, kotlin.Unit> onLinkClicked_SuspendFunctionNotNull = null;

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void bind(CallToActionSectionView object) {
    super.bind(object);
    object.setOnLinkClicked(onLinkClicked_SuspendFunctionNotNull);
    object.setTheme(theme_String);
    object.setLinks(links_List);
    object.setTitle(title_String);
  }

  @Override
  public void bind(CallToActionSectionView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CallToActionSectionViewModel)) {
      bind(object);
      return;
    }
    CallToActionSectionViewModel that = (CallToActionSectionViewModel) previousModel;
    super.bind(object);
    // Callbacks are compared only by whether they are set; the view gets the new one only when
    // that state differs from the previous model's.
    if ((onLinkClicked_SuspendFunctionNotNull == null) != (that.onLinkClicked_SuspendFunctionNotNull == null)) {
      object.setOnLinkClicked(onLinkClicked_SuspendFunctionNotNull);
    }
    if ((theme_String != null ? !theme_String.equals(that.theme_String) : that.theme_String != null)) {
      object.setTheme(theme_String);
    }
    // List.equals compares element by element, so an equal but separate list skips setLinks.
    if ((links_List != null ? !links_List.equals(that.links_List) : that.links_List != null)) {
      object.setLinks(links_List);
    }
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
      object.setTitle(title_String);
    }
  }

  @Override
  public
  CallToActionSectionView buildView(ViewGroup parent) {
    // Width fills the parent and height wraps the content; margin params let the parent apply
    // margins.
    CallToActionSectionView view = new CallToActionSectionView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(final CallToActionSectionView object, int position) {
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
    }
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called last, once every field is on the view and the model has passed its state check.
    object.onBind();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder builder, CallToActionSectionView object,
      int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CallToActionSectionViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CallToActionSectionViewModel that = (CallToActionSectionViewModel) o;
    if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
      return false;
    }
    if ((theme_String != null ? !theme_String.equals(that.theme_String) : that.theme_String != null)) {
      return false;
    }
    if ((links_List != null ? !links_List.equals(that.links_List) : that.links_List != null)) {
      return false;
    }
    if ((onLinkClicked_SuspendFunctionNotNull == null) != (that.onLinkClicked_SuspendFunctionNotNull == null)) {
      return false;
    }
    return true;
  }

  @Override
  public CallToActionSectionViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CallToActionSectionViewModel id(Number... _epoxyIdHashCodes) {
    super.id(_epoxyIdHashCodes);
    return this;
  }

  @Override
  public CallToActionSectionViewModel setLinks(List<? extends GenericContentLink> links) {
    // Null is rejected before the bit is set or the model changes, so a failed call leaves the
    // model as it was.
    if (links == null) {
      throw new IllegalArgumentException("links cannot be null");
    }
    this.assignedFlags.set(2);
    onMutation();

    links_List = links;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
    // three further listener slots are always unset and hash as zero
    result = 29791 * result;
    result = 31 * result + (title_String != null ? title_String.hashCode() : 0);
    result = 31 * result + (theme_String != null ? theme_String.hashCode() : 0);
    result = 31 * result + (links_List != null ? links_List.hashCode() : 0);
    // Only whether a callback is set enters the hash, matching equals.
    result = 31 * result + (onLinkClicked_SuspendFunctionNotNull == null ? 0 : 1);
    return result;
  }

  /**
   * Optional and accepts null; no bit is set, so addTo never requires it.
   */
  @Override
  public CallToActionSectionViewModel setOnLinkClicked(
      Function1<? super GenericContentLink, kotlin.Unit> onLinkClicked) {
    onMutation();

    onLinkClicked_SuspendFunctionNotNull = onLinkClicked;
    return this;
  }

  @Override
  public CallToActionSectionViewModel setTheme(String theme) {
    if (theme == null) {
      throw new IllegalArgumentException("theme cannot be null");
    }
    this.assignedFlags.set(1);
    onMutation();

    theme_String = theme;
    return this;
  }

  @Override
  public CallToActionSectionViewModel setTitle(String title) {
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.assignedFlags.set(0);
    onMutation();

    title_String = title;
    return this;
  }

  @Override
  public void unbind(CallToActionSectionView object) {
    // Drops the callback from the view so a recycled view no longer holds this model's handler.
    super.unbind(object);
    object.setOnLinkClicked(null);
  }

  @Override
  public String toString() {
    return "CallToActionSectionViewModel_{"
        + "title_String=" + title_String
        + ", theme_String=" + theme_String
        + ", links_List=" + links_List
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController model) {
    super.addTo(model);
    super.addWithDebugValidation(model);

    // Checks run in the order theme, links, title, so a model with none set fails on theme first.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setTheme");
    }
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setLinks");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }
}
