/*
 * Epoxy model for a titled block of links, built as a BaseHeaderLinksView in code. It gives the
 * view a click callback that receives the tapped GenericContentLink, a title resolved through the
 * view's Context, and the link list. setLinks is required and rejects null, while the title and
 * the callback are optional; each setter calls onMutation before writing. The links are written
 * straight into the view's public field rather than through a setter, and after every bind
 * handlePostBind calls rebuildModels on the view once all three properties are in place.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;

import java.util.BitSet;
import java.util.List;

public class QuickLinksSectionViewModel extends EpoxyModel<BaseHeaderLinksView> implements GeneratedModel<BaseHeaderLinksView>, QuickLinksSectionModelBuilder {
    /**
     * Bit 0 records that setLinks was called; addTo reads only that bit.
     */
    private final BitSet assignedFlags;
    private OnModelBoundListener<QuickLinksSectionViewModel, BaseHeaderLinksView> boundListener;
    /**
     * The wildcard element type accepts a list of any GenericContentLink subtype.
     */
    private List<? extends GenericContentLink> links;
    private Function1<? super GenericContentLink, kotlin.Unit> onLinkClicked;
    private StringAttributeData title;

    public QuickLinksSectionViewModel() {
        BitSet bitSet = new BitSet(3);
        this.assignedFlags = bitSet;
        // The title starts holding null and the callback starts null, so only the links must be
        // supplied.
        this.title = new StringAttributeData(null);
        this.onLinkClicked = null;
    }

    @Override
    public void bind(BaseHeaderLinksView baseHeaderLinksView) {
        super.bind(baseHeaderLinksView);
        baseHeaderLinksView.setOnLinkClicked(this.onLinkClicked);
        baseHeaderLinksView.setTitle(this.title.toString(baseHeaderLinksView.getContext()));
        // The links go into the view's field directly, so setting them triggers nothing on the
        // view until rebuildModels runs in handlePostBind.
        baseHeaderLinksView.links = this.links;
    }

    @Override
    public void bind(BaseHeaderLinksView viewToRebind, EpoxyModel previousModel) {
        if (!(previousModel instanceof QuickLinksSectionViewModel)) {
            bind(viewToRebind);
            return;
        }
        QuickLinksSectionViewModel that = (QuickLinksSectionViewModel) previousModel;
        super.bind(viewToRebind);
        // The callback counts only by presence, so a new lambda object alone does not reach the
        // view here.
        if (!((this.onLinkClicked == null) == (that.onLinkClicked == null))) {
            viewToRebind.setOnLinkClicked(this.onLinkClicked);
        }
        if (!((this.title == null) ? (that.title == null) : this.title.equals(that.title))) {
            viewToRebind.setTitle(this.title.toString(viewToRebind.getContext()));
        }
        // Links compare by List.equals, so an equal list in a new object leaves the view's field
        // as it was.
        if (!((this.links == null) ? (that.links == null) : this.links.equals(that.links))) {
            viewToRebind.links = this.links;
        }
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public BaseHeaderLinksView buildView(ViewGroup parent) {
        BaseHeaderLinksView view = new BaseHeaderLinksView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void handlePostBind(BaseHeaderLinksView view, int i2) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, view, i2);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i2);
        // This runs on every bind, full or partial, after the listener and the state check, so the
        // view works from whatever links, title and callback it now holds.
        view.rebuildModels();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BaseHeaderLinksView view, int i2) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof QuickLinksSectionViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            QuickLinksSectionViewModel that = (QuickLinksSectionViewModel) o;
            // Listener presence, links, title and callback presence must all match for two models
            // to be equal.
            if (!((this.boundListener == null) == (that.boundListener == null))) {
                return false;
            } else if (!((this.links == null) ? (that.links == null) : this.links.equals(that.links))) {
                return false;
            } else if (!((this.title == null) ? (that.title == null) : this.title.equals(that.title))) {
                return false;
            } else {
                return (this.onLinkClicked == null) == (that.onLinkClicked == null);
            }
        }
    }

    @Override
    public QuickLinksSectionViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public QuickLinksSectionViewModel ids(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public QuickLinksSectionViewModel setLinks(List<? extends GenericContentLink> links) {
        // Null is rejected before the flag is set, so addTo still demands links after a failed
        // call.
        if (links == null) {
            throw new IllegalArgumentException("links cannot be null");
        } else {
            this.assignedFlags.set(0);
            this.onMutation();
            this.links = links;
            return this;
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result;
        // With super hash 0, no listener, links hash 4, title hash 1 and a callback set, the steps
        // give 0, 0, 4, 31*4+1 = 125 and 31*125+1 = 3876.
        result = result + ((this.links != null) ? this.links.hashCode() : 0);
        result = 31 * result + ((this.title != null) ? this.title.hashCode() : 0);
        result = 31 * result + (this.onLinkClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public QuickLinksSectionViewModel setOnClick(Function1<? super GenericContentLink, kotlin.Unit> onLinkClicked) {
        this.onMutation();
        this.onLinkClicked = onLinkClicked;
        return this;
    }

    @Override
    public QuickLinksSectionViewModel setTitle(CharSequence title) {
        this.onMutation();
        // The title object is updated in place, after onMutation has had the chance to reject the
        // change.
        this.title.setValue(title);
        return this;
    }

    @Override
    public void unbind(BaseHeaderLinksView baseHeaderLinksView) {
        super.unbind(baseHeaderLinksView);
        // The callback is detached so a recycled view keeps none from this model; the title and
        // links stay on the view.
        baseHeaderLinksView.setOnLinkClicked(null);
    }

    @Override
    public String toString() {
        // Only the links and the title are printed; the callback is left out.
        return "QuickLinksSectionViewModel_{links_List=" + this.links + ", title_StringAttributeData=" + this.title + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        this.addWithDebugValidation(holder);
        // A model added without setLinks fails here with IllegalStateException.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for links");
        }
    }
}
