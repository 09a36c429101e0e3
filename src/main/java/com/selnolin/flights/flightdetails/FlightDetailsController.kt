/*
 * Epoxy controller that turns a list of tile resources into quick-tile, weather and loading
 * models, in list order. Error and Loading entries add nothing, while Idle entries add a loading
 * placeholder, so only Idle and Normal entries take a slot. Quick-tile clicks are forwarded to the
 * onQuickTileType callback with the tile's type.
 */
package com.selnolin.flights.flightdetails

import com.airbnb.epoxy.TypedEpoxyController
import com.selnolin.dashboard.model.QuickTileType
import app.dashboard.DashboardTile
import res.QuickTileLoadingModel
import res.QuickTileModel
import res.QuickTileWeatherModel
import app.ui.model.Resource2

internal class FlightDetailsController(
    private val onQuickTileType: (QuickTileType) -> Unit,
) : TypedEpoxyController<List<Resource2<DashboardTile>>>() {

    override fun buildModels(data: List<Resource2<DashboardTile>>) {
        data.forEachIndexed { index, resource ->
            when (resource) {
                is Resource2.Error -> Unit
                is Resource2.Idle -> bindLoading(index)
                is Resource2.Loading -> Unit
                is Resource2.Normal -> bindNormal(resource.data)
            }
        }
    }

    private fun bindLoading(index: Int) {
        add(
            QuickTileLoadingModel().apply {
                // The list index keeps each placeholder id distinct, for example LOADING_0 and
                // LOADING_2.
                id("${ID_PREFIX_LOADING}_$index")
            }
        )
    }

    private fun bindNormal(item: DashboardTile) {
        when (item) {
            is DashboardTile.QuickTile -> bindQuickTileType(item.type)
            is DashboardTile.WeatherTile -> bindWeatherTile(item)
        }
    }

    private fun bindQuickTileType(type: QuickTileType) {
        add(
            QuickTileModel().apply {
                // Epoxy uses ids to match models across rebuilds; a quick tile's id is its type
                // name, and a weather tile's id is its city.
                id(type.name)
                setType(type)
                setOnClick { onQuickTileType(type) }
            }
        )
    }

    private fun bindWeatherTile(weatherTile: DashboardTile.WeatherTile) {
        add(
            QuickTileWeatherModel().apply {
                id(weatherTile.city)
                setItem(weatherTile)
            }
        )
    }

    companion object {
        private const val ID_PREFIX_LOADING = "LOADING"
    }

}
