/*
 * Lets the SDK open the app's map screen through MapActivity, reporting a fixed map provider and
 * that maps are always enabled.
 */
package grab.sdk

import android.content.Context
import android.content.Intent
import com.selnolin.dorvomex.presentation.model.MapArg
import com.selnolin.map.MapActivity
import com.welsanix.sky.grabsdk.GrabMapInterface

class GrabMapProvider : GrabMapInterface {

  override fun getMapProvider() = GrabMapInterface.GrabMenuProvider.LOCUS_LABS

  override fun getMapsActivity(airport: String, poiId: String, context: Context): Intent {
    // A blank poiId yields no map argument; any other poiId asks MapActivity to open directions to
    // that point.
    val mapArg = when {
      poiId.isBlank() -> null
      else -> MapArg.OpenDirections(poiId)
    }
    return MapActivity.createIntent(context, mapArg)
  }

  override fun mapsEnabled() = true
}
