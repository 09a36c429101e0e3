package app.coroutine;


import android.content.res.Resources;
import android.view.ViewGroup;

import com.selnolin.R;
import com.selnolin.flights.FlightCardTimesView;

import n3.h_2;

/**
 * Applies styleable attributes from attrIdsGroup71 to the three time views of a
 * FlightCardTimesView.
 */
public final class FlightCardTimesPresenter extends h_2<FlightCardTimesView, FlightCardTimesView> {
    public FlightCardTimesPresenter(FlightCardTimesView view) {
        super(view);
    }

    @Override
    protected void d(q3.c_2 state) {
        h_2<p3.d_2, ViewGroup> builder = new c.a_2(h());
        f();
        builder.k(null);
        builder.c(state);
    }

    @Override
    protected int[] e() {
        return R.styleable.attrIdsGroup71;
    }

    /**
     * Index 3 sets the normal-time AM/PM appearance and index 2 the new-time one. Without the
     * attribute, the shared fallback style is used only when state.c() holds.
     */
    @Override
    protected void i(q3.c_2 state, r3.b_2 attrs) {
        h().getContext().getResources();
        int defaultIntStyle = 2132083455;
        if (attrs.n(3)) {
            g().setNormalTimeAmPmTextAppearance(attrs.j(3));
        } else if (state.c()) {
            g().setNormalTimeAmPmTextAppearance(defaultIntStyle);
        }

        if (attrs.n(2)) {
            g().setNewTimeAmPmTextAppearance(attrs.j(2));
        } else if (state.c()) {
            g().setNewTimeAmPmTextAppearance(defaultIntStyle);
        }
    }

    @Override
    protected void j(q3.c_2 state, r3.b_2 attrs) {
        Resources resources = h().getContext().getResources();
        if (attrs.n(4)) {
            getNormalTimeController().c(attrs.l(4));
        } else {
            getNormalTimeController().c(s3.b_2.a(resources, 2132083228));
        }

        if (attrs.n(0)) {
            getDelayedTimeController().c(attrs.l(0));
        } else {
            getDelayedTimeController().c(s3.b_2.a(resources, 2132083226));
        }

        if (attrs.n(1)) {
            getNewTimeController().c(attrs.l(1));
        } else {
            getNewTimeController().c(s3.b_2.a(resources, 2132083227));
        }

    }

    /**
     * Returns a new object on every call, so two calls never yield the same instance.
     */
    public d.a_2 getDelayedTimeController() {
        d.a_2 state = new d.a_2(g().getDelayedTimeView$app_release());
        f();
        state.k(null);
        return state;
    }

    public d.a_2 getNewTimeController() {
        d.a_2 state = new d.a_2(g().getNewTimeView$app_release());
        f();
        state.k(null);
        return state;
    }

    public d.a_2 getNormalTimeController() {
        d.a_2 state = new d.a_2(g().getNormalTimeView$app_release());
        f();
        state.k(null);
        return state;
    }
}
