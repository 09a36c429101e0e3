/*
 * Decides whether an Epoxy model is a quick tile: a plain, loading or weather tile model.
 */
package app.ui.bindings

import com.airbnb.epoxy.EpoxyModel
import res.QuickTileLoadingModel
import res.QuickTileModel
import res.QuickTileWeatherModel

internal object QuickTileChecker {

    fun isQuickTile(model: EpoxyModel<*>) = model is QuickTileModel || model is QuickTileLoadingModel || model is QuickTileWeatherModel
}
