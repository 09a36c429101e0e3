/*
 * Links a flight card in the dashboard to the screen it opens through shared-element transitions.
 * setTransitionNames gives two views of a card binding a per-flight string, set as both
 * transitionName and tag. buildNavigatorExtras later finds those views by tag and wraps them as
 * navigator extras, and buildEnterTransition builds the TransitionSet whose ChangeBounds targets
 * the same two names. All three get their names from resolveTransitionName, so the same flightId
 * must reach each one for the pairs to match.
 */
package com.selnolin.dashboard

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.transition.ChangeBounds
import androidx.transition.TransitionSet
import com.selnolin.R
import com.selnolin.databinding.ItemFlightCardBinding
import com.selnolin.generic.transition.TransitionDefaults
import app.ui.helpers.getStringFormat
import transitions.changeBounds
import transitions.addTargetIds
import transitions.targetIdsByName
import app.transitions.transitionSet

object DashboardTransitions {

    // EXTRA HELPERS (navigation) ------------------------------------------------------------------

    fun View.buildNavigatorExtras(flightId: String): FragmentNavigator.Extras? {
        return collectFlightTransitionPairs(this, flightId)
            .filterNotNull()
            .takeIf { it.isNotEmpty() }
            ?.toTypedArray()
            ?.let { FragmentNavigatorExtras(*it) }
    }


    // TRANSITION HELPERS (shared transitions) ------------------------------------------------------

    fun buildEnterTransition(context: Context, flightId: String): TransitionSet {
        return transitionSet {
            buildTransitionSet(context, flightId, this)
        }
    }

    private fun buildTransitionSet(context: Context, flightId: String, transitionSet: TransitionSet) {
        with(TransitionDefaults) { transitionSet.addDefaultTiming() }
        // This runs after addDefaultTiming, so the 1000 ms duration replaces any duration that
        // step set.
        transitionSet.setDuration(1000L)
        transitionSet.addHeaderTransitions()
        transitionSet.addCardTransitions()
        // Only the two flight-specific names get the ChangeBounds. The header and card ids above
        // are added as targets of the set itself.
        transitionSet.changeBounds(buildBoundsTransition(context, flightId))
    }

    private fun buildBoundsTransition(context: Context, flightId: String): ChangeBounds.() -> Unit {
        return {
            targetIdsByName(
                flightTimeTransitionName(context, flightId),
                flightNumberTransitionName(context, flightId)
            )
        }
    }

    /**
     * findViewWithTag searches this view and its descendants and compares tags with equals, so the
     * tag must be exactly the string set by setTransitionNames.
     */
    private fun findFlightTransitionPair(view: View, tag: String): Pair<View, String>? {
        return view.findViewWithTag<View>(tag)?.let { it to tag }
    }

    private fun collectFlightTransitionPairs(view: View, flightId: String): List<Pair<View, String>?> {
        val context = view.context
        val timeTransitionName = flightTimeTransitionName(context, flightId)
        val numberTransitionName = flightNumberTransitionName(context, flightId)
        return listOf(
            findFlightTransitionPair(view, timeTransitionName),
            findFlightTransitionPair(view, numberTransitionName)
        )
    }

    /**
     * The name is the template text followed by flightId. For example, text "flight_time_" and id
     * "AB12" give "flight_time_AB12", which keeps names distinct for each flight.
     */
    private fun resolveTransitionName(context: Context, @StringRes nameRes: Int, flightId: String): String {
        return context.getStringFormat(nameRes) + flightId
    }

    private fun flightNumberTransitionName(context: Context, flightId: String): String {
        return resolveTransitionName(context, R.string.transition_flight_number_template, flightId)
    }

    private fun flightTimeTransitionName(context: Context, flightId: String): String {
        return resolveTransitionName(context, R.string.transition_flight_time_template, flightId)
    }

    fun TransitionSet.addCardTransitions() {
        addTargetIds(
            R.id.card_view,
            R.id.chevron_icon,
            R.id.destination_text,
            R.id.airline_name_text
        )
    }

    fun TransitionSet.addHeaderTransitions() {
        addTargetIds(
            R.id.airport_logo,
            R.id.time_text,
            R.id.destination_status,
            R.id.avatar_icon,
            R.id.avatar_text,
            R.id.loading_indicator
        )
    }

    fun TransitionSet.addFooterTransitions() {
        addTargetIds(
            R.id.scroll_indicator,
            R.id.pull_to_refresh
        )
    }

    /**
     * Each view gets the same string as transitionName and as tag. The tag lets
     * buildNavigatorExtras find the view, and the transitionName is what the transition framework
     * matches. gateText carries the flight-time name and statusText the flight-number name.
     */
    fun ItemFlightCardBinding.setTransitionNames(flightId: String) {
        val context = root.context
        val flightTimeTransitionName = flightTimeTransitionName(context, flightId)
        gateText.transitionName = flightTimeTransitionName
        gateText.tag = flightTimeTransitionName

        val flightNumberTransitionName = flightNumberTransitionName(context, flightId)
        statusText.transitionName = flightNumberTransitionName
        statusText.tag = flightNumberTransitionName
    }
}
