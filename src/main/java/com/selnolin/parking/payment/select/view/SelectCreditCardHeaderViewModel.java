/*
 * Epoxy model for a header row shown as a CardSummaryView that is built in code. Beyond its id and
 * an optional bound listener it holds no properties of its own. Binding therefore does nothing
 * beyond the superclass, and the row spans the full grid width. Equality and hashing depend only
 * on the superclass and on whether a bound listener is set.
 */
package com.selnolin.parking.payment.select.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

public class SelectCreditCardHeaderViewModel extends EpoxyModel<CardSummaryView> implements GeneratedModel<CardSummaryView>, SelectCreditCardHeaderViewBuilder {
    private OnModelBoundListener<SelectCreditCardHeaderViewModel, CardSummaryView> boundListener;

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int i, int i2, int i3) {
        // The first argument is the total span count, so the header always fills a whole row, for
        // example all 3 columns of a 3-column grid.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(CardSummaryView cardSummaryView) {
        super.bind(cardSummaryView);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(CardSummaryView cardSummaryView, EpoxyModel previousModel) {
        // With no properties to diff against the previous model, both branches end in the
        // superclass bind on the same view.
        if (!(previousModel instanceof SelectCreditCardHeaderViewModel)) {
            bind(cardSummaryView);
        } else {
            super.bind(cardSummaryView);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public CardSummaryView buildView(ViewGroup viewGroup) {
        CardSummaryView cardSummaryView = new CardSummaryView(viewGroup.getContext());
        // Fills the parent's width (-1, MATCH_PARENT) and wraps its content height (-2,
        // WRAP_CONTENT).
        cardSummaryView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return cardSummaryView;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(CardSummaryView cardSummaryView, int i) {
        // Any bound listener is told of the bind before Epoxy compares the model with its state at
        // add time for position i.
        OnModelBoundListener<SelectCreditCardHeaderViewModel, CardSummaryView> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, cardSummaryView, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder holder, CardSummaryView cardSummaryView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SelectCreditCardHeaderViewModel) || !super.equals(obj)) {
            return false;
        }
        SelectCreditCardHeaderViewModel selectCreditCardHeaderViewModel = (SelectCreditCardHeaderViewModel) obj;
        // Beyond super.equals, only the null-ness of the bound listener is compared, so two
        // headers are equal when the superclass state matches and both have a listener or both
        // lack one.
        return (this.boundListener == null) == (selectCreditCardHeaderViewModel.boundListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public SelectCreditCardHeaderViewModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public SelectCreditCardHeaderViewModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(CardSummaryView cardSummaryView) {
        super.unbind(cardSummaryView);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // 29791 is 31 cubed, and the trailing + 0 adds no property term. Example: super hash 2
        // with a bound listener gives (2*31+1)*29791 = 63*29791 = 1876833.
        return (((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 29791) + 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        return "SelectCreditCardHeaderViewModel_{}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No property is required, so adding the model never fails on a missing value here.
        addWithDebugValidation(controller);
    }
}
