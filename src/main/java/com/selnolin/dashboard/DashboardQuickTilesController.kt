/*
 * Drives the dashboard's quick-tile list from a Resource2 state. Setting quickTiles stores the
 * value and triggers buildModels. Idle shows six loading placeholders, Normal adds one clickable
 * tile per type that reports the type to onQuickTile, and Error or Loading add nothing.
 */
package com.selnolin.dashboard

import app.ui.model.Resource2
import com.airbnb.epoxy.TypedEpoxyController
import com.selnolin.dashboard.model.QuickTileType
import res.QuickTileLoadingModel
import res.QuickTileModel

class DashboardQuickTilesController(
    private val onQuickTile: (tile: QuickTileType) -> Unit
) : TypedEpoxyController<Resource2<List<QuickTileType>>>() {
    companion object {
        private const val ID_PREFIX_QUICK_TILE = "QUICK_TILE"
        private const val NUM_LOADING_QUICK_TILES = 6
    }

    private var _quickTiles: Resource2<List<QuickTileType>> = Resource2.Idle
    var quickTiles
        get() = _quickTiles
        set(value) {
            _quickTiles = value
            setData(value)
        }

    override fun buildModels(tiles: Resource2<List<QuickTileType>>) {
        when (tiles) {
            is Resource2.Error -> Unit
            Resource2.Idle -> bindQuickTileLoading()
            is Resource2.Loading -> Unit
            is Resource2.Normal -> bindQuickTiles(tiles.data)
        }
    }

    /**
     * Placeholders use the same id scheme as real tiles, so placeholder n and tile n share the id
     * QUICK_TILE_n.
     */
    private fun bindQuickTileLoading() {
        (0 until NUM_LOADING_QUICK_TILES).forEach { index ->
            QuickTileLoadingModel()
                .id("${ID_PREFIX_QUICK_TILE}_${index}")
                .also { add(it) }
        }
    }

    private fun bindQuickTiles(tiles: List<QuickTileType>) {
        // An empty list adds no models, so nothing is shown.
        if (tiles.isEmpty()) {
            return
        }

        // Ids come from list position rather than tile type, so reordering the tiles changes which
        // id each type gets.
        tiles.forEachIndexed { index, tile ->
            QuickTileModel()
                .id("${ID_PREFIX_QUICK_TILE}_${index}")
                .setType(tile)
                .setOnClick {
                    onQuickTile(tile)
                }
                .also { add(it) }
        }
    }
}
