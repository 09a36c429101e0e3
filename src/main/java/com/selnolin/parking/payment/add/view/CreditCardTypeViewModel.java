/*
 * Epoxy model for one credit-card-type row, built in code as a CreditCardTypeItemView rather than
 * inflated from a layout. Callers set an id, a required SelectableItem and an optional click
 * callback, then add the model to an EpoxyController; addTo fails if item was never set. On bind,
 * the item and the callback are pushed into the view. When it rebinds over a previous model of
 * this type, it pushes only the values that changed. unbind clears the callback.
 */
package com.selnolin.parking.payment.add.view;

import kotlin.jvm.functions.Function1;

import app.ui.model.SelectableItem;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.selnolin.parking.payment.model.CreditCardType;

import java.util.BitSet;

import kotlin.Unit;

public class CreditCardTypeViewModel extends EpoxyModel<CreditCardTypeItemView> implements GeneratedModel<CreditCardTypeItemView>, CreditCardTypeModelBuilder {
    private OnModelBoundListener<CreditCardTypeViewModel, CreditCardTypeItemView> boundListener;
    private SelectableItem<? extends CreditCardType> item;
    private Function1<? super SelectableItem<? extends CreditCardType>, Unit> onClickListener = null;
    /**
     * Bit 0 records that item() has been called; addTo reads it to enforce that the item is
     * required.
     */
    private final BitSet requiredFlags = new BitSet(2);

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(CreditCardTypeItemView creditCardTypeItemView) {
        super.bind(creditCardTypeItemView);
        creditCardTypeItemView.setOnClick(this.onClickListener);
        creditCardTypeItemView.setItem(this.item);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(CreditCardTypeItemView creditCardTypeItemView, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so the full bind
        // runs.
        if (!(previousModel instanceof CreditCardTypeViewModel)) {
            bind(creditCardTypeItemView);
            return;
        }
        // Only pushes the properties that differ from the previously bound model.
        CreditCardTypeViewModel creditCardTypeViewModel = (CreditCardTypeViewModel) previousModel;
        super.bind(creditCardTypeItemView);
        Function1<? super SelectableItem<? extends CreditCardType>, Unit> function1 = this.onClickListener;
        // Listeners are compared only by null-ness: replacing one non-null callback with another
        // does not call setOnClick, while a switch between null and non-null does.
        if ((function1 == null) != (creditCardTypeViewModel.onClickListener == null)) {
            creditCardTypeItemView.setOnClick(function1);
        }
        SelectableItem<? extends CreditCardType> selectableItem = this.item;
        SelectableItem<? extends CreditCardType> otherItem = creditCardTypeViewModel.item;
        // Example: the previous item is A and the new item is B, not equal to A, so setItem(B)
        // runs; if the two are equal, nothing is pushed; if the new item is null and the old one
        // was not, setItem(null) runs.
        if (selectableItem != null) {
            if (!selectableItem.equals(otherItem)) {
                creditCardTypeItemView.setItem(this.item);
                return;
            }
            return;
        }
        if (otherItem != null) {
            creditCardTypeItemView.setItem(this.item);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CreditCardTypeItemView buildView(ViewGroup viewGroup) {
        CreditCardTypeItemView creditCardTypeItemView = new CreditCardTypeItemView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and is
        // only as tall as its content.
        creditCardTypeItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return creditCardTypeItemView;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(CreditCardTypeItemView creditCardTypeItemView, int i) {
        // Any bound listener is told of the bind first; Epoxy then compares the model with its
        // state at add time for adapter position i.
        OnModelBoundListener<CreditCardTypeViewModel, CreditCardTypeItemView> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, creditCardTypeItemView, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder holder, CreditCardTypeItemView creditCardTypeItemView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CreditCardTypeViewModel) || !super.equals(obj)) {
            return false;
        }
        CreditCardTypeViewModel creditCardTypeViewModel = (CreditCardTypeViewModel) obj;
        // The bound listener and the click callback count only by null-ness, so two models that
        // differ only in which non-null lambda they hold are equal, matching the partial bind
        // above.
        if ((this.boundListener == null) != (creditCardTypeViewModel.boundListener == null)) {
            return false;
        }
        SelectableItem<? extends CreditCardType> selectableItem = this.item;
        if (selectableItem == null ? creditCardTypeViewModel.item != null : !selectableItem.equals(creditCardTypeViewModel.item)) {
            return false;
        }
        return (this.onClickListener == null) == (creditCardTypeViewModel.onClickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CreditCardTypeViewModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CreditCardTypeViewModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.selnolin.parking.payment.add.view.CreditCardTypeModelBuilder
    public CreditCardTypeViewModel item(SelectableItem<? extends CreditCardType> selectableItem) {
        // A null item is rejected with IllegalArgumentException. The required flag is set and
        // onMutation is called before the field changes, so Epoxy can reject edits to a model that
        // a controller already holds.
        if (selectableItem == null) {
            throw new IllegalArgumentException("item cannot be null");
        }
        this.requiredFlags.set(0);
        onMutation();
        this.item = selectableItem;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // 923521 is 31 to the fourth power. The two listener fields add only 1 or 0, keeping the
        // hash consistent with equals. Example: super hash 1, no bound listener and an item hash
        // of 5 give 31*923521+5 = 28629156, and with a callback the result is 28629156*31+1.
        int result = (((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 923521) + (this.item != null ? this.item.hashCode() : 0);
        return (result * 31) + (this.onClickListener == null ? 0 : 1);
    }

    @Override // com.selnolin.parking.payment.add.view.CreditCardTypeModelBuilder
    public CreditCardTypeViewModel onClick(Function1<? super SelectableItem<? extends CreditCardType>, Unit> function1) {
        onMutation();
        this.onClickListener = function1;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(CreditCardTypeItemView creditCardTypeItemView) {
        super.unbind(creditCardTypeItemView);
        // Only the click callback is cleared; the item stays on the view until the next bind
        // overwrites it.
        creditCardTypeItemView.setOnClick(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        return "CreditCardTypeViewModel_{item_SelectableItem=" + this.item + "}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model has been added, so a model without an item fails here
        // with IllegalStateException.
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }
}
