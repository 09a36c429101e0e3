/*
 * Binds a flight row: nine variables (the flight, several strings, a highlighted flag and a click
 * callback) drive seven views. Each setter stores its value, sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings then updates only the views whose bits are set; 0x200 forces
 * them all. The flight sets a derived arrival bit, which together with the highlighted flag
 * decides whether rightView is shown. The root layout's click goes through one
 * ClickListenerAdapter to the stored callback.
 */
package com.selnolin.databinding;

import ui.extensions2.BindingAdapters2;
import ui.extensions2.ClickListenerKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListenerAdapter;

import com.selnolin.dalrator.flights.model.FlightUIModel;
import com.selnolin.flights.list.StrikeThroughViews;
import com.selnolin.generic.view.CLTStrikeThroughTextView;
import com.selnolin.BR;
import com.selnolin.R;


@SuppressWarnings({"deprecation","unchecked"})
public class ItemFlightsBindingImpl extends ItemFlightsBinding implements ClickListenerAdapter.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts viewsWithIds = null;
    // Null because there are no extra id-only views, so the seven slots hold exactly the seven
    // views passed to the base constructor.
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexes = null;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback0;

    public ItemFlightsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, viewsWithIds, viewIdIndexes));
    }
    // Casts slots 0 to 6 to the base class fields in constructor order. The 0 is the observed
    // field count.
    private ItemFlightsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.selnolin.generic.view.CLTStrikeThroughTextView) bindings[1]
            );
        this.labelView.setTag(null);
        this.leftView.setTag(null);
        this.rightView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.strikeThroughView.setTag(null);

        setRootTag(root);
        // listeners
        mCallback0 = new ClickListenerAdapter(this, 1);
        // Runs last so that the first pass binds every view, including the click action and strike
        // color that only a full pass sets.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    // Sends each variable id to a setter, pairing by code rather than by name: for example,
    // BR.flightCancelled sets the highlighted flag and BR.arrivalExpectedTime sets the left text.
    // Unknown ids return false.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.airportName == variableId) {
            setLabelText((java.lang.String) variable);
        }
        else if (BR.arrivalExpectedTime == variableId) {
            setLeftText((java.lang.String) variable);
        }
        else if (BR.item == variableId) {
            setFlight((com.selnolin.dalrator.flights.model.FlightUIModel) variable);
        }
        else if (BR.timesContentDescription == variableId) {
            setDescriptionText((java.lang.String) variable);
        }
        else if (BR.onFlight == variableId) {
            setOnClickCallback((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (BR.originalTime == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (BR.flightCancelled == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (BR.statusText == variableId) {
            setRightText((java.lang.String) variable);
        }
        else if (BR.currentTime == variableId) {
            setSubtitleText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Each variable has its own bit: 0x1 flight, 0x2 title, 0x4 left, 0x8 subtitle, 0x10
    // highlighted, 0x20 callback, 0x40 description, 0x80 right and 0x100 label. Each setter ORs
    // its bit under the lock and schedules a rebind.
    public void setLabelText(@Nullable String LabelText) {
        this.labelText0 = LabelText;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.airportName);
        super.requestRebind();
    }

    public void setLeftText(@Nullable String LeftText) {
        this.leftText1 = LeftText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.arrivalExpectedTime);
        super.requestRebind();
    }

    public void setFlight(@Nullable com.selnolin.dalrator.flights.model.FlightUIModel Flight) {
        this.flight2 = Flight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setDescriptionText(@Nullable String DescriptionText) {
        this.descriptionText3 = DescriptionText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.timesContentDescription);
        super.requestRebind();
    }

    // Bit 0x20 is in no mask that executeBindings tests, so a new callback updates no view. It is
    // only read on click.
    public void setOnClickCallback(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnClickCallback) {
        this.onClickCallback4 = OnClickCallback;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onFlight);
        super.requestRebind();
    }

    public void setTitleText(@Nullable String TitleText) {
        this.titleText5 = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.originalTime);
        super.requestRebind();
    }

    public void setHighlighted(@Nullable Boolean Highlighted) {
        this.highlighted6 = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.flightCancelled);
        super.requestRebind();
    }

    public void setRightText(@Nullable String RightText) {
        this.rightText7 = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.statusText);
        super.requestRebind();
    }

    public void setSubtitleText(@Nullable String SubtitleText) {
        this.subtitleText8 = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.currentTime);
        super.requestRebind();
    }

    // sourceId is ignored because mCallback0 is the only listener. The local copy keeps the null
    // check and the call on the same value, and a null callback makes the click do nothing.
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // onClickCallback
        kotlin.jvm.functions.Function0<kotlin.Unit> onClickCallback4 = this.onClickCallback4;


        // onClickCallback != null
        boolean onClickCallbackJavaLangObjectNull = false;


        onClickCallbackJavaLangObjectNull = (onClickCallback4) != (null);
        if (onClickCallbackJavaLangObjectNull) {
            onClickCallback4.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change made during the pass
        // requests a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlightUIModel flight = this.flight2;
        String titleText = this.titleText5;
        String leftText = this.leftText1;
        String subtitleText = this.subtitleText8;
        Boolean highlighted = this.highlighted6;
        String descriptionText = this.descriptionText3;
        String rightText = this.rightText7;
        String labelText = this.labelText0;
        // The flight branch also runs when only the highlighted flag changed, because rightView's
        // visibility needs both the arrival flag and the highlighted value.
        long flightFlags = dirtyFlags & 0x211L;
        boolean flightIsArrival;
        String flightNumber;
        if (flightFlags != 0L) {
            if (flight != null) {
                flightIsArrival = flight.isArrival();
            } else {
                flightIsArrival = false;
            }
            if (flightFlags != 0L) {
                // 0x800 marks an arrival and 0x400 a departure, and only 0x800 is read below. A
                // null flight counts as a departure.
                if (flightIsArrival) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // The flight number is re-read only when the flight changed or on a full pass, not
            // when just the highlighted flag changed.
            flightNumber = (dirtyFlags & 0x201L) != 0L && flight != null ? flight.getFlightNumber() : null;
        } else {
            flightNumber = null;
            flightIsArrival = false;
        }
        // Each mask pairs a variable's bit with 0x200, so a full pass refreshes every view. The
        // strike-through text mask covers both the title and subtitle bits because its adapter
        // takes both strings.
        long strikeThroughTextFlags = dirtyFlags & 0x20aL;
        long leftTextFlags = dirtyFlags & 0x204L;
        long highlightedFlags = dirtyFlags & 0x210L;
        // safeUnbox turns a null highlighted flag into false.
        boolean highlightedValue = highlightedFlags != 0L ? ViewDataBinding.safeUnbox(highlighted) : false;
        long descriptionFlags = dirtyFlags & 0x240L;
        long rightTextFlags = dirtyFlags & 0x280L;
        long labelFlags = dirtyFlags & 0x300L;
        boolean rightViewVisible;
        // For example, an arrival with highlighted false or null gives rightViewVisible true,
        // while an arrival with highlighted true gives false.
        if ((dirtyFlags & 0x800L) != 0L) {
            highlightedValue = ViewDataBinding.safeUnbox(highlighted);
            rightViewVisible = !highlightedValue;
        } else {
            rightViewVisible = false;
        }
        long visibilityFlags = dirtyFlags & 0x211L;
        // Forces false unless the flight branch ran for an arrival, so a departure always hides
        // rightView.
        if (visibilityFlags == 0L || !flightIsArrival) {
            rightViewVisible = false;
        }
        if (labelFlags != 0L) {
            TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        if (highlightedFlags != 0L) {
            // leftView is given the raw highlighted flag, null included, while the strike-through
            // gets the unboxed value.
            BindingAdapters2.setShown(this.leftView, highlighted, null);
            StrikeThroughViews.setStrikeThrough(this.strikeThroughView, highlightedValue);
        }
        if (leftTextFlags != 0L) {
            // rightView shows the left text, subtitleView the right text, labelView the label and
            // titleView the flight number.
            TextViewBindingAdapter.setText(this.rightView, leftText);
        }
        if (visibilityFlags != 0L) {
            BindingAdapters2.setShown(this.rightView, rightViewVisible, null);
        }
        // Full-pass work only: the root click action and the red strike color depend on no
        // variable.
        if ((0x200L & dirtyFlags) != 0L) {
            ClickListenerKt.setClickAction(this.rootLayout, mCallback0);
            CLTStrikeThroughTextView view = this.strikeThroughView;
            StrikeThroughViews.setStrikeThroughColor(view, Converters.convertColorToColorStateList(ViewDataBinding.getColorFromResource(view, R.color.red)));
        }
        if ((dirtyFlags & 0x201L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, flightNumber);
        }
        if (rightTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, rightText);
        }
        // Content descriptions need SDK 4 or later.
        if (descriptionFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.strikeThroughView.setContentDescription(descriptionText);
        }
        if (strikeThroughTextFlags != 0L) {
            // The strike-through view takes the title and subtitle strings in one call, so a
            // change to either one redraws both.
            StrikeThroughViews.setStrikeThroughText(this.strikeThroughView, titleText, subtitleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x200, which every view mask includes, so no other bit is needed to refresh
            // everything.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
}
