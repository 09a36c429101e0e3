/*
 * Epoxy model for the header row of a parking extras list, built in code and fed a required
 * HeaderItem and an optional info-click callback. setItem rejects null and sets bit 0, which addTo
 * demands. Bind hands the view the callback before the item, and a rebind against a previous
 * header of this class pushes only what changed. unbind clears the callback and calls resetViews
 * on the view.
 */
package com.selnolin.parking.extra.view;

import kotlin.jvm.functions.Function1;
import extralist.ExtraListItem;
import kotlin.Unit;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.BitSet;

/**
 * Full-width model; every setter returns this so calls can be chained.
 */
public class ParkingExtrasHeaderModel extends EpoxyModel<ParkingExtrasHeaderView> implements GeneratedModel<ParkingExtrasHeaderView>, ParkingExtrasHeaderModelBuilder {
    /**
     * Required; null until setItem, and addTo throws if setItem was never called.
     */
    private ExtraListItem.HeaderItem item_Header;
    private OnModelBoundListener<ParkingExtrasHeaderModel, ParkingExtrasHeaderView> modelBoundListener;
    /**
     * Bit 0 records that setItem was called.
     */
    private final BitSet assignedAttributes = new BitSet(2);
    /**
     * Optional callback that receives the HeaderItem; compared by presence only.
     */
    private Function1<? super ExtraListItem.HeaderItem, Unit> onInfoClicked_Function1 = null;

    public ParkingExtrasHeaderModel() {
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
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
    public ParkingExtrasHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ParkingExtrasHeaderModel setLabel(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }


    @Override
    public void handlePreBind(EpoxyViewHolder holder, ParkingExtrasHeaderView parkingExtrasHeaderView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ParkingExtrasHeaderView parkingExtrasHeaderView, int position) {
        OnModelBoundListener<ParkingExtrasHeaderModel, ParkingExtrasHeaderView> listener = this.modelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, parkingExtrasHeaderView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ParkingExtrasHeaderModel setItem(ExtraListItem.HeaderItem item) {
        if (item == null) {
            throw new IllegalArgumentException("item cannot be null");
        }
        this.assignedAttributes.set(0);
        onMutation();
        this.item_Header = item;
        return this;
    }

    @Override
    public ParkingExtrasHeaderModel setOnInfoClicked(Function1<? super ExtraListItem.HeaderItem, Unit> onInfoClicked) {
        onMutation();
        this.onInfoClicked_Function1 = onInfoClicked;
        return this;
    }

    @Override
    public void unbind(ParkingExtrasHeaderView parkingExtrasHeaderView) {
        super.unbind(parkingExtrasHeaderView);
        parkingExtrasHeaderView.setOnInfoClicked(null);
        parkingExtrasHeaderView.resetViews();
    }

    @Override
    public String toString() {
        return "ParkingExtrasHeaderViewModel_{item_Header=" + this.item_Header + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public void bind(ParkingExtrasHeaderView parkingExtrasHeaderView) {
        super.bind(parkingExtrasHeaderView);
        parkingExtrasHeaderView.setOnInfoClicked(this.onInfoClicked_Function1);
        parkingExtrasHeaderView.setItem(this.item_Header);
    }

    @Override
    public void bind(ParkingExtrasHeaderView parkingExtrasHeaderView, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof ParkingExtrasHeaderModel)) {
            bind(parkingExtrasHeaderView);
            return;
        }
        ParkingExtrasHeaderModel parkingExtrasHeaderViewModel = (ParkingExtrasHeaderModel) previouslyBoundModel;
        super.bind(parkingExtrasHeaderView);
        Function1<? super ExtraListItem.HeaderItem, Unit> onInfoClicked = this.onInfoClicked_Function1;
        if ((onInfoClicked == null) != (parkingExtrasHeaderViewModel.onInfoClicked_Function1 == null)) {
            parkingExtrasHeaderView.setOnInfoClicked(onInfoClicked);
        }
        ExtraListItem.HeaderItem item_Header = this.item_Header;
        ExtraListItem.HeaderItem header = parkingExtrasHeaderViewModel.item_Header;
        if (item_Header != null ? !item_Header.equals(header) : header != null) {
            parkingExtrasHeaderView.setItem(this.item_Header);
        }
    }

    @Override
    public ParkingExtrasHeaderView buildView(ViewGroup viewGroup) {
        ParkingExtrasHeaderView parkingExtrasHeaderView = new ParkingExtrasHeaderView(viewGroup.getContext());
        parkingExtrasHeaderView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return parkingExtrasHeaderView;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ParkingExtrasHeaderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ParkingExtrasHeaderModel parkingExtrasHeaderViewModel = (ParkingExtrasHeaderModel) obj;
        if ((this.modelBoundListener == null) != (parkingExtrasHeaderViewModel.modelBoundListener == null)) {
            return false;
        }
        ExtraListItem.HeaderItem item_Header = this.item_Header;
        if (item_Header != null ? !item_Header.equals(parkingExtrasHeaderViewModel.item_Header) : parkingExtrasHeaderViewModel.item_Header != null) {
            return false;
        }
        return (this.onInfoClicked_Function1 == null) == (parkingExtrasHeaderViewModel.onInfoClicked_Function1 == null);
    }

    @Override
    public int hashCode() {
        int hashCode = (((super.hashCode() * 31) + (this.modelBoundListener != null ? 1 : 0)) * 923521) + 0;
        ExtraListItem.HeaderItem item_Header = this.item_Header;
        return ((hashCode + (item_Header != null ? item_Header.hashCode() : 0)) * 31) + (this.onInfoClicked_Function1 != null ? 1 : 0);
    }
}
