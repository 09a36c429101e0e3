/*
 * Epoxy model for one full-width accordion row: it builds an AccordionItemView in code and pushes
 * its content, expanded state and title-click callback onto it. Callers chain setItem, setExpanded
 * and setOnAction before addTo, and addTo throws unless setItem was called. Each setter calls
 * onMutation before writing, so Epoxy can reject changes to a model it already holds. When
 * rebinding against an earlier model of this type, only changed properties reach the view, and the
 * pre- and post-bind hooks check that the model still matches what it was when added.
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
import com.jalsanix.dap.ui.genericcontent.AccordionItemView;

import java.util.BitSet;

public class AccordionItemViewModel extends EpoxyModel<AccordionItemView> implements GeneratedModel<AccordionItemView>, ExpandableSectionModelBuilder {
    /**
     * Bit 0 records that setItem has been called; addTo reads only that bit.
     */
    private final BitSet assignedFlags;
    private OnModelBoundListener<AccordionItemViewModel, AccordionItemView> boundListener;
    private GenericContentUIModel<AccordionItem> content;
    private boolean expanded;
    private kotlin.jvm.functions.Function0<kotlin.Unit> onToggle;

    public AccordionItemViewModel() {
        BitSet bitSet = new BitSet(3);
        this.assignedFlags = bitSet;
        // Expanded starts false and the toggle callback starts null, so only the content must be
        // supplied.
        this.expanded = false;
        this.onToggle = null;
    }

    @Override
    public void bind(AccordionItemView accordionItemView) {
        super.bind(accordionItemView);
        accordionItemView.setContent(this.content);
        accordionItemView.setOnTitleClick(this.onToggle);
        accordionItemView.setExpanded(this.expanded);
    }

    @Override
    public void bind(AccordionItemView viewToRebind, EpoxyModel previousModel) {
        // A previous model of another type, or null, gives nothing to diff against, so every
        // property is pushed through the full bind.
        if (!(previousModel instanceof AccordionItemViewModel)) {
            bind(viewToRebind);
            return;
        }
        AccordionItemViewModel that = (AccordionItemViewModel) previousModel;
        super.bind(viewToRebind);
        if (!((this.content == null) ? (that.content == null) : this.content.equals(that.content))) {
            viewToRebind.setContent(this.content);
        }
        // Callbacks count only by whether one is set, as in equals and hashCode, so this branch
        // runs only when a callback appears or disappears.
        if (!((this.onToggle == null) == (that.onToggle == null))) {
            viewToRebind.setOnTitleClick(this.onToggle);
        }
        if (this.expanded != that.expanded) {
            viewToRebind.setExpanded(this.expanded);
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public AccordionItemView buildView(ViewGroup parent) {
        AccordionItemView view = new AccordionItemView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the list's width and is as
        // tall as its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public AccordionItemViewModel setItem(GenericContentUIModel<AccordionItem> content) {
        // Null is rejected before the flag is set, so after a failed call addTo still demands a
        // value.
        if (content == null) {
            throw new IllegalArgumentException("content cannot be null");
        }
        this.assignedFlags.set(0);
        this.onMutation();
        this.content = content;
        return this;
    }

    @Override
    public AccordionItemViewModel setExpanded(boolean expanded) {
        this.onMutation();
        this.expanded = expanded;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AccordionItemViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            AccordionItemViewModel that = (AccordionItemViewModel) o;
            // The listener and the toggle count only by presence, so two models that differ only
            // in lambda instances compare equal.
            if (!((this.boundListener == null) == (that.boundListener == null))) {
                return false;
            } else if (!((this.content == null) ? (that.content == null) : this.content.equals(that.content))) {
                return false;
            } else if (this.expanded != that.expanded) {
                return false;
            } else {
                return (this.onToggle == null) == (that.onToggle == null);
            }
        }
    }

    @Override
    public void handlePostBind(AccordionItemView view, int i2) {
        // The optional listener sees the bound view first, and then the check confirms that
        // neither it nor bind changed the model.
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, view, i2);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i2);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AccordionItemView view, int i2) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i2);
    }

    @Override
    public AccordionItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        // With super hash 0, content hash 2, expanded true and a toggle set, the steps give 0, 0,
        // 2, 31*2+1 = 63 and 31*63+1 = 1954; int overflow wraps.
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        // 923521 == 31^4
        result = 923521 * result;
        result = result + ((this.content != null) ? this.content.hashCode() : 0);
        result = 31 * result + (this.expanded ? 1 : 0);
        result = 31 * result + (this.onToggle != null ? 1 : 0);
        return result;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the row fill a complete line in a grid.
        return totalSpanCount;
    }

    @Override
    public AccordionItemViewModel ids(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AccordionItemViewModel setOnAction(kotlin.jvm.functions.Function0<kotlin.Unit> onToggle) {
        this.onMutation();
        this.onToggle = onToggle;
        return this;
    }

    @Override
    public void unbind(AccordionItemView accordionItemView) {
        super.unbind(accordionItemView);
        // The click callback is detached before the view's clear() runs, so a recycled view keeps
        // no callback from this model.
        accordionItemView.setOnTitleClick(null);
        accordionItemView.clear();
    }

    @Override
    public String toString() {
        // Only content and expanded are printed; the callback and the listener are left out.
        return "AccordionItemViewModel_{content_GenericContentUIModel=" + this.content + ", expanded_Boolean=" + this.expanded + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // The state recorded here is what handlePreBind and handlePostBind later compare against.
        this.addWithDebugValidation(holder);
        // A model added without setItem fails here with IllegalStateException.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setContent");
        }
    }
}
