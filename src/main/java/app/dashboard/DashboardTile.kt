/*
 * Defines the closed set of dashboard tiles: a quick tile chosen by type, or a weather tile
 * carrying ready-formatted strings.
 */
package app.dashboard

import com.selnolin.dashboard.model.QuickTileType
import com.jalsanix.dap.core.domain.weather.model.WeatherStatus

sealed class DashboardTile {

    data class QuickTile(
        val type: QuickTileType
    ) : DashboardTile()

    data class WeatherTile(
        val type: WeatherStatus,
        val city: String,
        val temperature: String,
        val unit: String
    ) : DashboardTile()
}
