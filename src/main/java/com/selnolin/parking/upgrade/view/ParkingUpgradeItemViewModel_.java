/*
 * Supplies one upgrade row to an Epoxy list. A controller sets item, which is required, and may
 * set onClick through the chained setters, then adds the model. Epoxy later builds the view in
 * code and binds both values onto it. Each setter calls onMutation first, and the pre- and
 * post-bind checks compare the model's state with its state when it was added.
 */
package com.selnolin.parking.upgrade.view;

import android.view.ViewGroup;

import app.ui.model.SelectableItem;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for a ParkingUpgradeItemView built in code: binds the selectable upgrade and the
 * click callback onto the view.
 */
public class ParkingUpgradeItemViewModel_ extends EpoxyModel<ParkingUpgradeItemView> implements GeneratedModel<ParkingUpgradeItemView> {
    /**
     * Bit 0 marks that item ran. It is the only required attribute.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
    /**
     * Required. Only the item setter fills it, and that setter refuses null, so it is non-null
     * whenever bit 0 is set.
     */
    private SelectableItem<SelectedParkingUpgradeUIModel> item_SelectableItem;
    /**
     * Optional. When it is null, the view is bound with no click callback.
     */
    private Function1<? super SelectableItem<SelectedParkingUpgradeUIModel>, Unit> onClick_Function1 = null;

    @Override
    protected int getDefaultLayout() {
        // Views come from buildView, so this model has no layout resource and throws if one is
        // asked for.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // A fixed 0, because no layout id exists to derive a type from.
        return 0;
    }

    @Override
    public ParkingUpgradeItemView buildView(ViewGroup parent) {
        ParkingUpgradeItemView v = new ParkingUpgradeItemView(parent.getContext());
        // The row fills the list's width and is only as tall as its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ParkingUpgradeItemView object, int position) {
        // Fails when the model's state differs from its state at add time, for example after a
        // setter was called once addTo had run.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ParkingUpgradeItemView object, int position) {
        // The same check after binding catches changes made while bind ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void bind(ParkingUpgradeItemView object) {
        super.bind(object);
        // The callback is set before the item. When no callback was given, null is passed through.
        object.setOnClick(onClick_Function1);
        object.setItem(item_SelectableItem);
    }

    @Override
    public void unbind(ParkingUpgradeItemView object) {
        super.unbind(object);
        // Only the callback is cleared on unbind. The item stays on the view until the next bind
        // replaces it.
        object.setOnClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Epoxy's add-time validation is registered first. The check below then throws
        // IllegalStateException when item was never called.
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    public ParkingUpgradeItemViewModel_ item(SelectableItem<SelectedParkingUpgradeUIModel> item) {
        // Refusing null here is what lets equals and hashCode rely on bit 0 meaning a real item.
        if (item == null) {
            throw new IllegalArgumentException("item cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        // onMutation runs before the field changes, so Epoxy can detect an edit to a model that
        // was already added.
        onMutation();
        this.item_SelectableItem = item;
        return this;
    }

    public ParkingUpgradeItemViewModel_ onClick(Function1<? super SelectableItem<SelectedParkingUpgradeUIModel>, Unit> onClick) {
        onMutation();
        this.onClick_Function1 = onClick;
        return this;
    }

    @Override
    public ParkingUpgradeItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ParkingUpgradeItemViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ParkingUpgradeItemViewModel_)) return false;
        if (!super.equals(o)) return false;
        ParkingUpgradeItemViewModel_ that = (ParkingUpgradeItemViewModel_) o;
        // Items are compared with equals, with null handled on both sides.
        if (item_SelectableItem != null ? !item_SelectableItem.equals(that.item_SelectableItem) : that.item_SelectableItem != null) {
            return false;
        }
        // Callbacks count only by presence. Two models with different lambdas are equal when both
        // are set or both are null, so swapping one lambda for another is not seen as a change.
        return (onClick_Function1 == null) == (that.onClick_Function1 == null);
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (item_SelectableItem != null ? item_SelectableItem.hashCode() : 0);
        // Adds 1 when a callback is set and 0 otherwise, in step with equals.
        _result = 31 * _result + (onClick_Function1 != null ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Only the item is printed, followed by the base model's text.
        return "ParkingUpgradeItemViewModel_{item_SelectableItem=" + item_SelectableItem + "}" + super.toString();
    }
}
