/*
 * Holds typed references to the views of the item_flight_bookmark card layout. inflate builds the
 * tree and hands it to bind, which fetches each required child by id one after another and stops
 * with an exception at the first one it cannot find. The root CardView is stored both as rootView
 * and as cardContainer. Several field names differ from their layout ids, so the ids used in bind
 * are the ones to check when the layout changes.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jalsanix.dap.ui.flight.FlightStatusChip;
import com.jalsanix.dap.ui.generic.AirlineBar;
import com.jalsanix.dap.ui.generic.SmallHeaderStrikeThroughView;
import com.jalsanix.dap.ui.generic.SmallHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFlightBookmarkBinding implements ViewBinding {

    private final CardView rootView;
    public final AirlineBar airlineBar;
    public final SmallHeaderView arrivalHeader;
    /**
     * Same CardView as rootView; bind passes the root for both.
     */
    public final CardView cardContainer;
    public final TextView footerText;
    public final SmallHeaderView footerHeader;
    public final SmallHeaderView departureHeader;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView timeText;
    public final FlightStatusChip statusChip;
    public final SmallHeaderStrikeThroughView strikeThroughHeader;

    public static ItemFlightBookmarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFlightBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.item_flight_bookmark, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The parameter order follows bind's call and not the field order, so any new view must be
     * placed to match the argument list in bind.
     */
    private ItemFlightBookmarkBinding(CardView rootView, AirlineBar airlineBar, SmallHeaderView departureHeader, CardView cardContainer, TextView primaryText, TextView secondaryText, TextView tertiaryText, SmallHeaderView arrivalHeader, TextView timeText, FlightStatusChip statusChip, SmallHeaderView footerHeader, SmallHeaderStrikeThroughView strikeThroughHeader, TextView footerText) {
        this.rootView = rootView;
        this.airlineBar = airlineBar;
        this.departureHeader = departureHeader;
        this.cardContainer = cardContainer;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.arrivalHeader = arrivalHeader;
        this.timeText = timeText;
        this.statusChip = statusChip;
        this.footerHeader = footerHeader;
        this.strikeThroughHeader = strikeThroughHeader;
        this.footerText = footerText;
    }

    public static ItemFlightBookmarkBinding bind(View rootView) {
        // i is updated before each lookup, so the exception at the end always names the id that
        // failed.
        int i = R.id.airlineBar;
        AirlineBar airlineBar = (AirlineBar) ViewBindings.findChildViewById(rootView, i);
        if (airlineBar != null) {
            i = R.id.departureHeader;
            SmallHeaderView departureHeader = (SmallHeaderView) ViewBindings.findChildViewById(rootView, i);
            if (departureHeader != null) {
                // The root is cast only after airlineBar and departureHeader are found, so a
                // missing one of those is reported before a wrong root type.
                CardView cardView = (CardView) rootView;
                // The three text fields are bound to bookmark-prefixed ids, not ids matching their
                // field names.
                i = R.id.bookmarkPrimaryText;
                TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (primaryText != null) {
                    i = R.id.bookmarkSecondaryText;
                    TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (secondaryText != null) {
                        i = R.id.bookmarkTertiaryText;
                        TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tertiaryText != null) {
                            i = R.id.arrivalHeader;
                            SmallHeaderView arrivalHeader = (SmallHeaderView) ViewBindings.findChildViewById(rootView, i);
                            if (arrivalHeader != null) {
                                i = R.id.timeText;
                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (timeText != null) {
                                    i = R.id.statusChip;
                                    // If a view of another class has this id, the cast throws
                                    // ClassCastException instead of the missing-view error.
                                    FlightStatusChip statusChip = (FlightStatusChip) ViewBindings.findChildViewById(rootView, i);
                                    if (statusChip != null) {
                                        i = R.id.footerHeader;
                                        SmallHeaderView footerHeader = (SmallHeaderView) ViewBindings.findChildViewById(rootView, i);
                                        if (footerHeader != null) {
                                            i = R.id.strikeThroughHeader;
                                            SmallHeaderStrikeThroughView strikeThroughHeader = (SmallHeaderStrikeThroughView) ViewBindings.findChildViewById(rootView, i);
                                            if (strikeThroughHeader != null) {
                                                i = R.id.footerText;
                                                TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (footerText != null) {
                                                    // cardView appears twice, once as the root and once
                                                    // as cardContainer, in the constructor's parameter
                                                    // order.
                                                    return new ItemFlightBookmarkBinding(cardView, airlineBar, departureHeader, cardView, primaryText, secondaryText, tertiaryText, arrivalHeader, timeText, statusChip, footerHeader, strikeThroughHeader, footerText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to statusChip is found but footerHeader is not, i is
        // R.id.footerHeader here and the message names it.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
