/*
 * Each subtype is a data class, so two texts are equal when their ids, quantities and arguments
 * are equal. This lets UI state holding them compare by value.
 */
package text

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Text for the UI, kept unresolved until it is shown: a plain string, a string or plurals resource
 * with its format arguments (which may be ParkingLocation values themselves), or parts shown one
 * after another. Resolved by app.ui.helpers.resolveMessage (Context) and app.ui.compose.render
 * (Compose).
 */
sealed class ParkingLocation {

    data class PlainText(val text: String) : ParkingLocation()

    data class ParkingStatusText(@StringRes val id: Int, val args: ImmutableList<Any>) : ParkingLocation() {
        /**
         * The vararg form for callers. It copies the args into an immutable list, so equality
         * compares contents rather than array identity.
         */
        constructor(@StringRes id: Int, vararg args: Any) : this(id, args.toList().toImmutableList())
    }

    data class PluralText(
        @PluralsRes val id: Int,
        val quantity: Int,
        val args: ImmutableList<Any>,
    ) : ParkingLocation() {
        /**
         * Same as above: quantity selects the plural form, and the args fill its placeholders.
         */
        constructor(@PluralsRes id: Int, quantity: Int, vararg args: Any) :
            this(id, quantity, args.toList().toImmutableList())
    }

    /**
     * Parts may be any subtype, including other Composite values.
     */
    data class Composite(val parts: List<ParkingLocation>) : ParkingLocation()
}
