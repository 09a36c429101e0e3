/*
 * Builds the navigation action to the map screen, packing an overlay flag and an optional map
 * argument into a Bundle. actionToMap is the public entry point. The private action class holds
 * both values, rebuilds the arguments Bundle on every read of the property, and compares by value.
 */
package com.selnolin.waittime.security

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.dorvomex.presentation.model.MapArg
import java.io.Serializable

public class MapFragmentDirections {
  public companion object {
    public fun actionToMap(isOverlay: Boolean, arg: MapArg?):
        NavDirections = ActionToMapFragment(isOverlay, arg)
  }

  private class ActionToMapFragment(
    public val isOverlay: Boolean = false,
    public val arg: MapArg? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_MapFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isOverlay", this.isOverlay)
        // The Bundle entry type for arg follows what MapArg implements: Parcelable is checked
        // first, then Serializable. If MapArg is neither, arg is left out and only isOverlay is
        // stored. A null arg is stored as a null entry.
        if (Parcelable::class.java.isAssignableFrom(MapArg::class.java)) {
          result.putParcelable("arg", this.arg as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MapArg::class.java)) {
          result.putSerializable("arg", this.arg as Serializable?)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionToMapFragment

      if (isOverlay != other.isOverlay) return false
      if (arg != other.arg) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = isOverlay.hashCode()
      // For isOverlay true and a null arg this gives 31 * 1231 + 0 = 38161.
      result = 31 * result + (arg?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionToMapFragment(isOverlay=$isOverlay, arg=$arg)"
  }
}
