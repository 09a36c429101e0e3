/*
 * Epoxy model for an ActionButton row that carries only an id and an optional click callback. The
 * button is built in code to fill the parent's width and spans every column of a grid. It gets its
 * callback on bind. When it rebinds over a previous model of this type, the callback is pushed
 * only if it switches between null and non-null. unbind clears the callback, and with no required
 * properties addTo adds the model without any further check.
 */
package com.selnolin.parking.payment.select.view;

import kotlin.jvm.functions.Function0;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.Unit;

public class AddCreditCardLinkViewModel extends EpoxyModel<ActionButton> implements GeneratedModel<ActionButton>, AddCreditCardLinkViewBuilder {
    private OnModelBoundListener<AddCreditCardLinkViewModel, ActionButton> boundListener;
    private Function0<Unit> onClickListener = null;

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int i, int i2, int i3) {
        // Epoxy passes the total span count as the first argument, so returning it makes the
        // button take a full row; with 2 columns it spans both.
        return i;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(ActionButton actionButton) {
        super.bind(actionButton);
        actionButton.setOnClick(this.onClickListener);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(ActionButton actionButton, EpoxyModel previousModel) {
        // A previous model of another type cannot be diffed, so the full bind runs.
        if (!(previousModel instanceof AddCreditCardLinkViewModel)) {
            bind(actionButton);
            return;
        }
        AddCreditCardLinkViewModel addCreditCardLinkViewModel = (AddCreditCardLinkViewModel) previousModel;
        super.bind(actionButton);
        Function0<Unit> clickAction = this.onClickListener;
        // Only a change in null-ness triggers setOnClick; two non-null callbacks count as the same
        // here, as they do in equals.
        if ((clickAction == null) != (addCreditCardLinkViewModel.onClickListener == null)) {
            actionButton.setOnClick(clickAction);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public ActionButton buildView(ViewGroup viewGroup) {
        ActionButton actionButton = new ActionButton(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        actionButton.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return actionButton;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(ActionButton actionButton, int i) {
        // Any bound listener is told of the bind before Epoxy compares the model with its state at
        // add time for position i.
        OnModelBoundListener<AddCreditCardLinkViewModel, ActionButton> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, actionButton, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder holder, ActionButton actionButton, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AddCreditCardLinkViewModel) || !super.equals(obj)) {
            return false;
        }
        AddCreditCardLinkViewModel addCreditCardLinkViewModel = (AddCreditCardLinkViewModel) obj;
        // Beyond what super.equals compares, only the null-ness of the bound listener and of the
        // callback matters, so models holding different non-null callbacks are equal.
        if ((this.boundListener == null) != (addCreditCardLinkViewModel.boundListener == null)) {
            return false;
        }
        return (this.onClickListener == null) == (addCreditCardLinkViewModel.onClickListener == null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public AddCreditCardLinkViewModel id(long j) {
        super.id(j);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public AddCreditCardLinkViewModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.selnolin.parking.payment.select.view.AddCreditCardLinkViewBuilder
    public AddCreditCardLinkViewModel onClick(Function0<Unit> clickAction) {
        // onMutation runs before the callback is replaced, so Epoxy can reject the change once a
        // controller holds this model.
        onMutation();
        this.onClickListener = clickAction;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // 923521 is 31 to the fourth power; each listener field adds only 0 or 1, which matches
        // equals. Example: super hash 1, no bound listener and a set callback give 31*923521+1 =
        // 28629152.
        return (((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 923521) + (this.onClickListener == null ? 0 : 1);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(ActionButton actionButton) {
        super.unbind(actionButton);
        // After unbind, the ActionButton holds no reference to this model's callback, so a
        // recycled button does not carry it to another row.
        actionButton.setOnClick(null);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        return "AddCreditCardLinkViewModel_{}" + super.toString();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
