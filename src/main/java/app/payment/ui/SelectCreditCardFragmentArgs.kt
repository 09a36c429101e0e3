/*
 * Holds the transientCards navigation argument for the card selection screen and rebuilds it from
 * a Bundle, failing when the key is absent or its value is null.
 */
package app.payment.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.selnolin.parking.payment.select.model.TransientCardParcel

data class SelectCreditCardFragmentArgs(val transientCards: Array<TransientCardParcel>) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectCreditCardFragmentArgs {
            // Set before reading so the Parcelable elements in the array resolve with this class's
            // loader.
            bundle.classLoader = SelectCreditCardFragmentArgs::class.java.classLoader
            // A missing key and a null value are separate errors, and each throws
            // IllegalArgumentException.
            if (!bundle.containsKey("transientCards")) {
                throw IllegalArgumentException("Required argument \"transientCards\" is missing and does not have an android:defaultValue")
            } else {
                // Each element is cast, so any element that is not a TransientCardParcel throws
                // ClassCastException.
                val transientCards = bundle.getParcelableArray("transientCards")?.map {
                    it as TransientCardParcel
                }?.toTypedArray()
                if (transientCards == null) {
                    throw IllegalArgumentException("Argument \"transientCards\" is marked as non-null but was passed a null value.")
                } else {
                    return SelectCreditCardFragmentArgs(transientCards)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectCreditCardFragmentArgs) return false

        if (transientCards != other.transientCards) return false

        return true
    }

    override fun hashCode(): Int {
        return transientCards.contentHashCode()
    }
}
