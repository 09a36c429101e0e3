/*
 * Epoxy model for a read-more button that Epoxy inflates from the read_more_link_button layout,
 * since this model defines no buildView. bind writes the required link into the button's public
 * field and passes the optional click callback, which receives a GenericContentLink. After each
 * bind, handlePostBind calls the button's own bind(), so that runs after the link and the callback
 * are set. setLink rejects null and marks bit 0, which addTo checks; the setters call onMutation
 * before writing.
 */
package ui.genericcontent;

import kotlin.jvm.functions.Function1;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink;
import com.jalsanix.dap.ui.genericcontent.ReadMoreLinkButton;

import com.selnolin.R;
import java.util.BitSet;

public class ReadMoreLinkButtonModel extends EpoxyModel<ReadMoreLinkButton> implements GeneratedModel<ReadMoreLinkButton>, ReadMoreLinkButtonModelBuilder {
    /**
     * Bit 0 records that setLink was called; addTo reads only that bit.
     */
    private final BitSet assignedFlags;
    private OnModelBoundListener<ReadMoreLinkButtonModel, ReadMoreLinkButton> boundListener;
    private GenericContentLink link;
    private Function1<? super GenericContentLink, kotlin.Unit> onClick;

    public ReadMoreLinkButtonModel() {
        BitSet bitSet = new BitSet(2);
        this.assignedFlags = bitSet;
        // The click callback is optional and starts null.
        this.onClick = null;
    }

    @Override
    public void bind(ReadMoreLinkButton readMoreLinkButton) {
        super.bind(readMoreLinkButton);
        // The link is written as a plain field, so the button acts on it only when its bind() runs
        // in handlePostBind.
        readMoreLinkButton.link = this.link;
        readMoreLinkButton.setOnClick(this.onClick);
    }

    @Override
    public void bind(ReadMoreLinkButton viewToRebind, EpoxyModel previousModel) {
        if (!(previousModel instanceof ReadMoreLinkButtonModel)) {
            bind(viewToRebind);
            return;
        }
        ReadMoreLinkButtonModel that = (ReadMoreLinkButtonModel) previousModel;
        super.bind(viewToRebind);
        // The link is compared with equals, so an equal link object in a new instance is not
        // written again.
        if (!((this.link == null) ? (that.link == null) : this.link.equals(that.link))) {
            viewToRebind.link = this.link;
        }
        // The callback counts only by presence, matching equals and hashCode.
        if (!((this.onClick == null) == (that.onClick == null))) {
            viewToRebind.setOnClick(this.onClick);
        }
    }

    @Override
    protected int getDefaultLayout() {
        // A real layout id is returned here because the view is inflated rather than built in
        // code.
        return R.layout.read_more_link_button;
    }

    @Override
    public void handlePostBind(ReadMoreLinkButton view, int i2) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, view, i2);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i2);
        // This runs after validation on both full and partial binds, so the button always sees the
        // link as last assigned.
        view.bind();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ReadMoreLinkButton view, int i2) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
    }

    @Override
    public ReadMoreLinkButtonModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ReadMoreLinkButtonModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ReadMoreLinkButtonModel that = (ReadMoreLinkButtonModel) o;
            // Listener presence, link and callback presence must all match for two models to be
            // equal.
            if (!((this.boundListener == null) == (that.boundListener == null))) {
                return false;
            } else if (!((this.link == null) ? (that.link == null) : this.link.equals(that.link))) {
                return false;
            } else {
                return (this.onClick == null) == (that.onClick == null);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result;
        // With super hash 0, no listener, link hash 7 and a click callback set, the steps give 0,
        // 0, 7 and 31*7+1 = 218.
        result = result + ((this.link != null) ? this.link.hashCode() : 0);
        result = 31 * result + (this.onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public ReadMoreLinkButtonModel ids(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ReadMoreLinkButtonModel setLink(GenericContentLink link) {
        // Null is rejected before the flag is set, so a failed call leaves addTo still requiring a
        // link.
        if (link == null) {
            throw new IllegalArgumentException("link cannot be null");
        } else {
            this.assignedFlags.set(0);
            this.onMutation();
            this.link = link;
            return this;
        }
    }

    @Override
    public ReadMoreLinkButtonModel setOnClick(Function1<? super GenericContentLink, kotlin.Unit> onClick) {
        this.onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public void unbind(ReadMoreLinkButton readMoreLinkButton) {
        super.unbind(readMoreLinkButton);
        // The callback is detached on unbind, so a recycled button keeps no callback from this
        // model; the link field is left in place.
        readMoreLinkButton.setOnClick(null);
    }

    @Override
    public String toString() {
        // Only the link is printed; the callback and the listener are omitted.
        return "ReadMoreLinkButtonModel_{link_GenericContentLink=" + this.link + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        this.addWithDebugValidation(holder);
        // A model added without setLink fails here with IllegalStateException.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for link");
        }
    }
}
