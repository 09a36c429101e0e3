/*
 * Optional navigation argument that wraps a POIArgs, rebuilt from a Bundle. A missing key yields
 * null args rather than an error.
 */
package app.zalritor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.dalrator.poi.model.POIArgs
import java.io.Serializable

public data class ZalriTorFragmentArgs(
    public val args: POIArgs? = null
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ZalriTorFragmentArgs {
            bundle.classLoader = ZalriTorFragmentArgs::class.java.classLoader
            val __args : POIArgs?
            if (bundle.containsKey("args")) {
                // The value is read only when POIArgs is Parcelable or Serializable; otherwise, a
                // present key throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(POIArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(POIArgs::class.java)) {
                    // The stored value is cast to POIArgs; a null stored value passes through as
                    // null.
                    __args = bundle.get("args") as POIArgs?
                } else {
                    throw UnsupportedOperationException(POIArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is allowed here and becomes null, which matches the constructor's
                // default.
                __args = null
            }
            return ZalriTorFragmentArgs(__args)
        }
    }
}
