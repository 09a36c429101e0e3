/*
 * Paris style applier for FlightCardTimesView. It forwards the style to a ViewGroupStyleApplier
 * for the container and reads five indexed entries of the attrIdsGroup71 styleable. Two entries
 * set AM/PM text appearances on the view's proxy. The other three choose styles for the normal,
 * delayed and new time text views, each applied through a fresh TextViewStyleApplier. Every nested
 * applier gets this applier's debug listener.
 */
package app.coroutine;


import android.content.res.Resources;
import android.view.ViewGroup;
import android.view.ViewGroupStyleApplier;
import android.widget.TextViewStyleApplier;

import com.selnolin.R;
import com.selnolin.flights.FlightCardTimesView;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.proxies.ViewGroupProxy;
import com.airbnb.paris.styles.Style;
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

public final class FlightCardTimesPresenter extends StyleApplier<FlightCardTimesView, FlightCardTimesView> {
    public FlightCardTimesPresenter(FlightCardTimesView view) {
        super(view);
    }

    @Override
    protected void applyParent(Style theme) {
        // Wrapping the same view in a ViewGroupStyleApplier lets attributes meant for any
        // ViewGroup in the style reach this view too.
        StyleApplier<ViewGroupProxy, ViewGroup> builder = new ViewGroupStyleApplier(getView());
        builder.setDebugListener(getDebugListener());
        builder.apply(theme);
    }

    @Override
    protected int[] attributes() {
        // The indices 0 to 4 read below are positions in this array, so reordering it changes
        // which attribute each index reads.
        return R.styleable.attrIdsGroup71;
    }

    /**
     * Index 3 sets the normal-time AM/PM appearance and index 2 the new-time one. Without the
     * attribute, the shared fallback style is used only when the style applies defaults.
     */
    @Override
    protected void processAttributes(Style theme, TypedArrayWrapper attrs) {
        getView().getContext().getResources();
        int defaultIntStyle = 2132083455;
        // The explicit value is checked first, so it wins even when the style asks for defaults.
        // With neither, the appearance is left untouched.
        if (attrs.hasValue(3)) {
            getProxy().setNormalTimeAmPmTextAppearance(attrs.getResourceId(3));
        } else if (theme.getShouldApplyDefaults()) {
            getProxy().setNormalTimeAmPmTextAppearance(defaultIntStyle);
        }

        if (attrs.hasValue(2)) {
            getProxy().setNewTimeAmPmTextAppearance(attrs.getResourceId(2));
        } else if (theme.getShouldApplyDefaults()) {
            getProxy().setNewTimeAmPmTextAppearance(defaultIntStyle);
        }
    }

    @Override
    protected void processStyleableFields(Style theme, TypedArrayWrapper attrs) {
        Resources resources = getView().getContext().getResources();
        // Unlike processAttributes, these three branches never consult getShouldApplyDefaults. A
        // missing entry always applies its fixed fallback id, so every pass restyles all three
        // text views.
        if (attrs.hasValue(4)) {
            getNormalTimeController().apply(attrs.getStyle(4));
        } else {
            getNormalTimeController().apply(2132083228);
        }

        if (attrs.hasValue(0)) {
            getDelayedTimeController().apply(attrs.getStyle(0));
        } else {
            getDelayedTimeController().apply(2132083226);
        }

        if (attrs.hasValue(1)) {
            getNewTimeController().apply(attrs.getStyle(1));
        } else {
            getNewTimeController().apply(2132083227);
        }

    }

    /**
     * Builds a new applier on every call instead of caching one, and copies the current debug
     * listener so nested styling reports to the same listener.
     */
    public TextViewStyleApplier getDelayedTimeController() {
        TextViewStyleApplier state = new TextViewStyleApplier(getProxy().getDelayedTimeView$app_release());
        state.setDebugListener(getDebugListener());
        return state;
    }

    public TextViewStyleApplier getNewTimeController() {
        TextViewStyleApplier state = new TextViewStyleApplier(getProxy().getNewTimeView$app_release());
        state.setDebugListener(getDebugListener());
        return state;
    }

    public TextViewStyleApplier getNormalTimeController() {
        TextViewStyleApplier state = new TextViewStyleApplier(getProxy().getNormalTimeView$app_release());
        state.setDebugListener(getDebugListener());
        return state;
    }
}
