/*
 * Closed set of dashboard actions, so a when over them can be exhaustive: the two objects carry no
 * data, while the others carry a flight, URL or quick tile type.
 */
package com.selnolin.dalrator.dashboard

import com.selnolin.dalrator.flights.model.FlightUIModel
import com.selnolin.dashboard.model.QuickTileType

sealed interface DashboardAction {
    data object OpenFlightSearch : DashboardAction

    data class OpenFlightDetails(val flight: FlightUIModel) : DashboardAction

    data class OpenMore(val flight: FlightUIModel) : DashboardAction

    data class OpenUrl(val url: String) : DashboardAction

    data class OpenQuickTile(val quickTileType: QuickTileType) : DashboardAction

    data object OpenBookmarkRemovalFailed : DashboardAction
}
