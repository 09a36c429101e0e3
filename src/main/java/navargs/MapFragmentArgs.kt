/*
 * Rebuilds the map screen's arguments from a Bundle. An absent key falls back to the data class's
 * default.
 */
package navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.dorvomex.presentation.model.MapArg
import java.io.Serializable

/**
 * The map screen's arguments: what it opens on ("arg") and whether it runs as an overlay
 * ("isOverlay", true unless given), as MapFragment.newInstance and ZalriTorDirections put them.
 */
public data class MapFragmentArgs(
    public val arg: MapArg? = null,
    public val isOverlay: Boolean = true
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MapFragmentArgs {
            // The class loader is set before reading, so a parcelable MapArg stored in the bundle
            // can be unmarshalled.
            bundle.classLoader = MapFragmentArgs::class.java.classLoader
            val __arg: MapArg?
            if (bundle.containsKey("arg")) {
                // This check is made at runtime on the fixed MapArg class, so it takes the same
                // branch on every call.
                if (Parcelable::class.java.isAssignableFrom(MapArg::class.java) ||
                        Serializable::class.java.isAssignableFrom(MapArg::class.java)) {
                    // A stored null gives null. A value of another type under "arg" fails the
                    // cast.
                    __arg = bundle.get("arg") as MapArg?
                } else {
                    throw UnsupportedOperationException(MapArg::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __arg = null
            }
            // A bundle holding only "arg" gives isOverlay true.
            val __isOverlay: Boolean = if (bundle.containsKey("isOverlay")) bundle.getBoolean("isOverlay") else true
            return MapFragmentArgs(__arg, __isOverlay)
        }
    }
}
