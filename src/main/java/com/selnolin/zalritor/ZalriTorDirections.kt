/*
 * Builds navigation actions that lead to the map destination. The companion's two factories return
 * either a private NavDirections that carries an optional MapArg and an overlay flag, or an action
 * with no arguments to the default map destination.
 */
package com.selnolin.zalritor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.dorvomex.presentation.model.MapArg
import java.io.Serializable

class ZalriTorDirections private constructor() {
    /**
     * Holds the map argument and overlay flag and writes them into a fresh Bundle each time
     * arguments is read.
     */
    private class ActionToMap(
        private val mapArg: MapArg? = null,
        private val isOverlay: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_map

        override val arguments: Bundle
            get() = Bundle().apply {
                // Chooses the Bundle method by checking at run time whether MapArg implements
                // Parcelable or Serializable. If it is neither, only isOverlay is written. A null
                // mapArg is still put under "arg".
                if (Parcelable::class.java.isAssignableFrom(MapArg::class.java)) {
                    putParcelable("arg", mapArg as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MapArg::class.java)) {
                    putSerializable("arg", mapArg as Serializable?)
                }
                putBoolean("isOverlay", isOverlay)
            }

        /**
         * Two actions are equal when both fields match, so directions are compared by value;
         * hashCode below combines the same two fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as ActionToMap
            if (mapArg != other.mapArg) return false
            if (isOverlay != other.isOverlay) return false
            return true
        }

        override fun hashCode(): Int {
            // A null mapArg hashes as 0, so with isOverlay true the result is 31 * 0 + 1231 =
            // 1231, because Boolean true hashes to 1231.
            var result = mapArg?.hashCode() ?: 0
            result = 31 * result + isOverlay.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionToMapFragment(arg=$mapArg, isOverlay=$isOverlay)"
        }
    }

    companion object {
        fun actionToMap(arg: MapArg? = null, isOverlay: Boolean = true): NavDirections {
            return ActionToMap(arg, isOverlay)
        }

        fun actionToMapDefault(): NavDirections = ActionOnlyNavDirections(R.id.action_to_map_default)
    }
}
