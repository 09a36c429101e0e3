/*
 * Epoxy model for an accordion section: it builds a HeaderSelectableView in code and gives it the
 * list of accordion item models plus a title resolved against the view's Context. The items are
 * required: setItems rejects null and marks bit 0, and addTo throws if that bit was never set. The
 * title starts as a StringAttributeData holding null. Setters call onMutation first, and a rebind
 * against an earlier model of this type pushes the items or the title only when they differ by
 * equals.
 */
package ui.genericcontent;

import app.genericcontent.items.AccordionItem;
import uimodel.GenericContentUIModel;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;
import java.util.List;

public class AccordionSectionViewModel extends EpoxyModel<HeaderSelectableView> implements GeneratedModel<HeaderSelectableView>, AccordionSectionModelBuilder {
    /**
     * Only bit 0, meaning setItems was called, is read, and only by addTo.
     */
    private final BitSet assignedFlags = new BitSet(2);
    private OnModelBoundListener<AccordionSectionViewModel, HeaderSelectableView> boundListener;
    private List<GenericContentUIModel<AccordionItem>> items;
    /**
     * The title is kept unresolved and becomes a String only during bind, through the view's
     * Context.
     */
    private StringAttributeData title = new StringAttributeData(null);

    @Override
    public void bind(HeaderSelectableView headerSelectableView) {
        super.bind(headerSelectableView);
        headerSelectableView.setItems(this.items);
        headerSelectableView.setTitle(this.title.toString(headerSelectableView.getContext()));
    }

    @Override
    public void bind(HeaderSelectableView viewToRebind, EpoxyModel previousModel) {
        if (!(previousModel instanceof AccordionSectionViewModel)) {
            bind(viewToRebind);
            return;
        }
        AccordionSectionViewModel that = (AccordionSectionViewModel) previousModel;
        super.bind(viewToRebind);
        // Items compare by List.equals, element by element, so a new list with equal elements
        // skips setItems on the view.
        if (!((this.items == null) ? (that.items == null) : this.items.equals(that.items))) {
            viewToRebind.setItems(this.items);
        }
        // An unchanged title is not resolved or set again.
        if (!((this.title == null) ? (that.title == null) : this.title.equals(that.title))) {
            viewToRebind.setTitle(this.title.toString(viewToRebind.getContext()));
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
    public HeaderSelectableView buildView(ViewGroup parent) {
        HeaderSelectableView view = new HeaderSelectableView(parent.getContext());
        // The row is full width and as tall as its content, as in the other section models.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void handlePostBind(HeaderSelectableView view, int i2) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, view, i2);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i2);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, HeaderSelectableView view, int i2) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AccordionSectionViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            AccordionSectionViewModel that = (AccordionSectionViewModel) o;
            // Models are equal only when listener presence, items and title all match; this is the
            // check Epoxy's diff relies on.
            if (!((this.boundListener == null) == (that.boundListener == null))) {
                return false;
            } else if (!((this.items == null) ? (that.items == null) : this.items.equals(that.items))) {
                return false;
            } else {
                return (this.title == null) ? (that.title == null) : this.title.equals(that.title);
            }
        }
    }

    @Override
    public AccordionSectionViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AccordionSectionViewModel idNumbers(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AccordionSectionViewModel setItems(List<GenericContentUIModel<AccordionItem>> items) {
        if (items == null) {
            throw new IllegalArgumentException("items cannot be null");
        }
        this.assignedFlags.set(0);
        // onMutation runs before the field is written, so a change to a model Epoxy already holds
        // can be rejected before it takes effect.
        this.onMutation();
        this.items = items;
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result;
        // With super hash 0, no listener, items hash 5 and title hash 3, the steps give 0, 0, 5
        // and 31*5+3 = 158.
        result = result + ((this.items != null) ? this.items.hashCode() : 0);
        return 31 * result + ((this.title != null) ? this.title.hashCode() : 0);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public AccordionSectionViewModel setTitle(CharSequence title) {
        this.onMutation();
        // The existing StringAttributeData is updated in place rather than replaced.
        this.title.setValue(title);
        return this;
    }

    @Override
    public void unbind(HeaderSelectableView view) {
        // Nothing is cleared from the view, so items and title stay until the next bind overwrites
        // them.
        super.unbind(view);
    }

    @Override
    public String toString() {
        return "AccordionSectionViewModel_{items_List=" + this.items + ", title_StringAttributeData=" + this.title + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        this.addWithDebugValidation(holder);
        // A model added without setItems fails here with IllegalStateException.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItems");
        }
    }
}
