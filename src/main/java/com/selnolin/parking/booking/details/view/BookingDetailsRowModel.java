/*
 * Describes one full-width booking details row for an Epoxy list: it builds a
 * BookingDetailsRowView in code and pushes a booking status, a label and a value into it. Each
 * setter calls onMutation, and the label and value setters also mark a bit in assignedAttributes
 * that addTo requires. Binding sets every field on a fresh view, or, against a previous model of
 * this class, only the fields that differ. equals and hashCode cover the same fields plus whether
 * a bound listener exists.
 */
package com.selnolin.parking.booking.details.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.selnolin.parking.booking.model.BookingStatus;

import java.util.BitSet;

/**
 * Implements both the generic Epoxy model contract and BookingStatusViewModelBuilder; every setter
 * returns this so calls can be chained.
 */
public class BookingDetailsRowModel extends com.airbnb.epoxy.EpoxyModel<BookingDetailsRowView>
        implements com.airbnb.epoxy.GeneratedModel<BookingDetailsRowView>, BookingStatusViewModelBuilder {
    /**
     * Called after each bind with the model, view and adapter position; only whether it is set,
     * not which listener it is, takes part in equals and hashCode.
     */
    private OnModelBoundListener<BookingDetailsRowModel, BookingDetailsRowView> modelBoundListener;
    /**
     * Bit 1 records that the label resource was set and bit 2 that the value text was set; addTo
     * checks both.
     */
    private final BitSet assignedAttributes = new BitSet(3);
    /**
     * Optional; it has no bit, so an unset status stays null and bind passes that null to the
     * view.
     */
    private BookingStatus status_BookingStatus = null;
    /**
     * Label and value are kept as StringAttributeData and turned into text only at bind time,
     * using the view's Context to look up a resource id.
     */
    private StringAttributeData label_StringAttributeData = new StringAttributeData();
    private StringAttributeData value_StringAttributeData = new StringAttributeData();

    public BookingDetailsRowModel() {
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
    public BookingDetailsRowModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BookingDetailsRowModel ids(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BookingDetailsRowView bookingDetailsRowView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(BookingDetailsRowView bookingDetailsRowView, int position) {
        OnModelBoundListener<BookingDetailsRowModel, BookingDetailsRowView> listener = this.modelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, bookingDetailsRowView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(BookingDetailsRowView bookingDetailsRowView) {
        super.unbind(bookingDetailsRowView);
        bookingDetailsRowView.setBookingStatus(null);
    }

    @Override
    public BookingDetailsRowModel setStatus(BookingStatus bookingStatus) {
        onMutation();
        this.status_BookingStatus = bookingStatus;
        return this;
    }

    @Override
    public BookingDetailsRowModel setTextRes(int stringRes) {
        onMutation();
        this.assignedAttributes.set(1);
        this.label_StringAttributeData.setValue(stringRes);
        return this;
    }

    @Override
    public BookingDetailsRowModel key(CharSequence charSequence) {
        onMutation();
        this.assignedAttributes.set(2);
        if (charSequence == null) {
            throw new IllegalArgumentException("value cannot be null");
        }
        this.value_StringAttributeData.setValue(charSequence);
        return this;
    }

    @Override
    public String toString() {
        return "BookingDetailsRowViewModel_{bookingStatus_BookingStatus=" + this.status_BookingStatus + ", label_StringAttributeData=" + this.label_StringAttributeData + ", value_StringAttributeData=" + this.value_StringAttributeData + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for setValue");
        }
        if (!this.assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setLabel");
        }
    }

    @Override
    public void bind(BookingDetailsRowView bookingDetailsRowView) {
        super.bind(bookingDetailsRowView);
        bookingDetailsRowView.setBookingStatus(this.status_BookingStatus);
        bookingDetailsRowView.setValue(this.value_StringAttributeData.toString(bookingDetailsRowView.getContext()));
        bookingDetailsRowView.setLabel(this.label_StringAttributeData.toString(bookingDetailsRowView.getContext()));
    }

    @Override
    public void bind(BookingDetailsRowView bookingDetailsRowView, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof BookingDetailsRowModel)) {
            bind(bookingDetailsRowView);
            return;
        }
        BookingDetailsRowModel bookingDetailsRowModel = (BookingDetailsRowModel) previouslyBoundModel;
        super.bind(bookingDetailsRowView);
        BookingStatus bookingStatus = this.status_BookingStatus;
        // Null-safe inequality: true when exactly one side is null, or both are non-null and not
        // equal.
        if (bookingStatus != null ? !bookingStatus.equals(bookingDetailsRowModel.status_BookingStatus) : bookingDetailsRowModel.status_BookingStatus != null) {
            bookingDetailsRowView.setBookingStatus(this.status_BookingStatus);
        }
        StringAttributeData value = this.value_StringAttributeData;
        if (value != null ? !value.equals(bookingDetailsRowModel.value_StringAttributeData) : bookingDetailsRowModel.value_StringAttributeData != null) {
            bookingDetailsRowView.setValue(this.value_StringAttributeData.toString(bookingDetailsRowView.getContext()));
        }
        StringAttributeData label = this.label_StringAttributeData;
        StringAttributeData previousLabel = bookingDetailsRowModel.label_StringAttributeData;
        if (label != null ? !label.equals(previousLabel) : previousLabel != null) {
            bookingDetailsRowView.setLabel(this.label_StringAttributeData.toString(bookingDetailsRowView.getContext()));
        }
    }

    @Override
    public BookingDetailsRowView buildView(ViewGroup viewGroup) {
        BookingDetailsRowView bookingDetailsRowView = new BookingDetailsRowView(viewGroup.getContext());
        bookingDetailsRowView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bookingDetailsRowView;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookingDetailsRowModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BookingDetailsRowModel bookingDetailsRowModel = (BookingDetailsRowModel) obj;
        if ((this.modelBoundListener == null) != (bookingDetailsRowModel.modelBoundListener == null)) {
            return false;
        }
        BookingStatus bookingStatus = this.status_BookingStatus;
        if (bookingStatus != null ? !bookingStatus.equals(bookingDetailsRowModel.status_BookingStatus) : bookingDetailsRowModel.status_BookingStatus != null) {
            return false;
        }
        StringAttributeData label = this.label_StringAttributeData;
        if (label != null ? !label.equals(bookingDetailsRowModel.label_StringAttributeData) : bookingDetailsRowModel.label_StringAttributeData != null) {
            return false;
        }
        StringAttributeData value = this.value_StringAttributeData;
        StringAttributeData otherValue = bookingDetailsRowModel.value_StringAttributeData;
        return value != null ? value.equals(otherValue) : otherValue == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 between steps; 923521 is
        // 31 to the fourth. With a base hash of 1 and a listener set, the start is (1*31 + 1) *
        // 923521 = 29552672 before the status hash is added.
        int hashCode = (((super.hashCode() * 31) + (this.modelBoundListener == null ? 0 : 1)) * 923521) + 0;
        BookingStatus bookingStatus = this.status_BookingStatus;
        int statusHash = (hashCode + (bookingStatus != null ? bookingStatus.hashCode() : 0)) * 31;
        StringAttributeData label = this.label_StringAttributeData;
        int valueHash = 0;
        int hashCode2 = (statusHash + (label != null ? label.hashCode() : 0)) * 31;
        StringAttributeData value = this.value_StringAttributeData;
        if (value != null) {
            valueHash = value.hashCode();
        }
        return hashCode2 + valueHash;
    }
}
