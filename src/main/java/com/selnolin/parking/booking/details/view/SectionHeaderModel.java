/*
 * Epoxy model for a full-width section header whose view is built in code; it carries a label
 * resource, an icon content description resource, a separator flag and a click callback. Every
 * setter calls onMutation, and the two resource setters also set bits that addTo requires. Bind
 * pushes all four values, or, against a previous header of this class, only the changed ones.
 * equals and hashCode use the same values, but compare the bound listener and the click callback
 * by presence alone.
 */
package com.selnolin.parking.booking.details.view;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

/**
 * A {@link com.airbnb.epoxy.EpoxyModel} that will be used to represent a section header and require
 * `label` and `iconContentDescription` fields in the view and set what is provided.
 */
public class SectionHeaderModel extends EpoxyModel<SectionHeaderView> implements GeneratedModel<SectionHeaderView>, BookingDetailsSectionHeaderModelBuilder {
    /**
     * Called after each bind; only whether it is set affects equality and the hash.
     */
    private OnModelBoundListener<SectionHeaderModel, SectionHeaderView> modelBoundListener;
    /**
     * Bit 1 marks the label resource and bit 2 the icon content description; addTo checks both.
     */
    private final BitSet assignedAttributes = new BitSet(4);
    /**
     * Defaults to false and needs no bit, so an unset flag binds as false.
     */
    private boolean isContinuousSeparator_Boolean = false;
    private StringAttributeData label_StringAttributeData = new StringAttributeData();
    private StringAttributeData iconContentDescription_StringAttributeData = new StringAttributeData();
    /**
     * May stay null; bind passes null through to the view, and unbind always clears it from the
     * view.
     */
    private Function0<Unit> onClick_Function0 = null;

    public SectionHeaderModel() {
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so the header occupies its own full line.
        return totalSpanCount;
    }

    @Override
    protected int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource and asking for one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public SectionHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionHeaderModel setLabel(CharSequence charSequence) {
        // Uses the text as the model's id through super.id; it does not set the visible label,
        // which comes only from setLabelRes and bit 1.
        super.id(charSequence);
        return this;
    }


    @Override
    public void handlePreBind(EpoxyViewHolder holder, SectionHeaderView sectionHeaderView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(SectionHeaderView sectionHeaderView, int position) {
        OnModelBoundListener<SectionHeaderModel, SectionHeaderView> listener = this.modelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, sectionHeaderView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public SectionHeaderModel setIconContentDescriptionRes(int stringRes) {
        onMutation();
        this.assignedAttributes.set(2);
        this.iconContentDescription_StringAttributeData.setValue(stringRes);
        return this;
    }

    @Override
    public SectionHeaderModel setLabelRes(int stringRes) {
        onMutation();
        this.assignedAttributes.set(1);
        this.label_StringAttributeData.setValue(stringRes);
        return this;
    }

    @Override
    public void unbind(SectionHeaderView sectionHeaderView) {
        super.unbind(sectionHeaderView);
        sectionHeaderView.setOnClick(null);
    }

    @Override
    public SectionHeaderModel setIsContinuousSeparator(boolean isContinuousSeparator) {
        onMutation();
        this.isContinuousSeparator_Boolean = isContinuousSeparator;
        return this;
    }

    @Override
    public SectionHeaderModel setOnClick(Function0<Unit> onClick) {
        onMutation();
        this.onClick_Function0 = onClick;
        return this;
    }

    @Override
    public String toString() {
        return "BookingDetailsSectionHeaderModel_{isContinuousSeparator_Boolean=" + this.isContinuousSeparator_Boolean + ", label_StringAttributeData=" + this.label_StringAttributeData + ", iconContentDescription_StringAttributeData=" + this.iconContentDescription_StringAttributeData + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for setIconContentDescription");
        }
        if (!this.assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setLabel");
        }
    }

    @Override
    public void bind(SectionHeaderView sectionHeaderView) {
        super.bind(sectionHeaderView);
        sectionHeaderView.setIconContentDescription(this.iconContentDescription_StringAttributeData.toString(sectionHeaderView.getContext()));
        sectionHeaderView.setIsContinuousSeparator(this.isContinuousSeparator_Boolean);
        sectionHeaderView.setLabel(this.label_StringAttributeData.toString(sectionHeaderView.getContext()));
        sectionHeaderView.setOnClick(this.onClick_Function0);
    }

    @Override
    public void bind(SectionHeaderView sectionHeaderView, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof SectionHeaderModel)) {
            bind(sectionHeaderView);
            return;
        }
        SectionHeaderModel bookingDetailsSectionHeaderModel = (SectionHeaderModel) previouslyBoundModel;
        super.bind(sectionHeaderView);
        StringAttributeData iconContentDescription = this.iconContentDescription_StringAttributeData;
        if (iconContentDescription != null ? !iconContentDescription.equals(bookingDetailsSectionHeaderModel.iconContentDescription_StringAttributeData) : bookingDetailsSectionHeaderModel.iconContentDescription_StringAttributeData != null) {
            sectionHeaderView.setIconContentDescription(this.iconContentDescription_StringAttributeData.toString(sectionHeaderView.getContext()));
        }
        boolean isContinuousSeparator = this.isContinuousSeparator_Boolean;
        if (isContinuousSeparator != bookingDetailsSectionHeaderModel.isContinuousSeparator_Boolean) {
            sectionHeaderView.setIsContinuousSeparator(isContinuousSeparator);
        }
        StringAttributeData label = this.label_StringAttributeData;
        if (label != null ? !label.equals(bookingDetailsSectionHeaderModel.label_StringAttributeData) : bookingDetailsSectionHeaderModel.label_StringAttributeData != null) {
            sectionHeaderView.setLabel(this.label_StringAttributeData.toString(sectionHeaderView.getContext()));
        }
        Function0<Unit> onClick = this.onClick_Function0;
        if ((onClick == null) != (bookingDetailsSectionHeaderModel.onClick_Function0 == null)) {
            sectionHeaderView.setOnClick(onClick);
        }
    }

    @Override
    public SectionHeaderView buildView(ViewGroup viewGroup) {
        SectionHeaderView bookingDetailsSectionHeaderView = new SectionHeaderView(viewGroup.getContext());
        bookingDetailsSectionHeaderView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bookingDetailsSectionHeaderView;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SectionHeaderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SectionHeaderModel bookingDetailsSectionHeaderModel = (SectionHeaderModel) obj;
        if ((this.modelBoundListener == null) != (bookingDetailsSectionHeaderModel.modelBoundListener == null) || this.isContinuousSeparator_Boolean != bookingDetailsSectionHeaderModel.isContinuousSeparator_Boolean) {
            return false;
        }
        StringAttributeData label = this.label_StringAttributeData;
        if (label == null ? bookingDetailsSectionHeaderModel.label_StringAttributeData != null : !label.equals(bookingDetailsSectionHeaderModel.label_StringAttributeData)) {
            return false;
        }
        StringAttributeData iconContentDescription = this.iconContentDescription_StringAttributeData;
        if (iconContentDescription == null ? bookingDetailsSectionHeaderModel.iconContentDescription_StringAttributeData != null : !iconContentDescription.equals(bookingDetailsSectionHeaderModel.iconContentDescription_StringAttributeData)) {
            return false;
        }
        Function0<Unit> onClick = this.onClick_Function0;
        return (onClick == null) == (bookingDetailsSectionHeaderModel.onClick_Function0 == null);
    }

    @Override
    public int hashCode() {
        // Same field order as equals with a factor of 31 between fields; a set listener adds 1
        // before scaling by 923521 (31 to the fourth), and a set callback adds 1 at the very end.
        int hashCode = (((((super.hashCode() * 31) + (this.modelBoundListener != null ? 1 : 0)) * 923521) + (this.isContinuousSeparator_Boolean ? 1 : 0)) * 31) + 0;
        StringAttributeData label = this.label_StringAttributeData;
        int iconHash = 0;
        int hashCode2 = (hashCode + (label != null ? label.hashCode() : 0)) * 31;
        StringAttributeData iconContentDescription = this.iconContentDescription_StringAttributeData;
        if (iconContentDescription != null) {
            iconHash = iconContentDescription.hashCode();
        }
        return ((hashCode2 + iconHash) * 31) + (this.onClick_Function0 != null ? 1 : 0);
    }
}
