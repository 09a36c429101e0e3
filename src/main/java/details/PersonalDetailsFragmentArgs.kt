/*
 * Reads the single isModifyFlow flag for the personal details screen out of a navigation Bundle
 * and holds it as a value compared by that flag.
 */
package details

import android.os.Bundle
import androidx.navigation.NavArgs

class PersonalDetailsFragmentArgs(

    val isModifyFlow: Boolean = false

) : NavArgs {

    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): PersonalDetailsFragmentArgs {
            // Sets the class loader before any read so that unparcelling the Bundle uses this
            // app's classes.
            bundle.classLoader = PersonalDetailsFragmentArgs::class.java.classLoader
            val __isModifyFlow : Boolean
            // A missing key falls back to false, so an empty Bundle gives a non-modify flow.
            if (bundle.containsKey("isModifyFlow")) {
                __isModifyFlow = bundle.getBoolean("isModifyFlow")
            } else {
                __isModifyFlow = false
            }
            return PersonalDetailsFragmentArgs(__isModifyFlow)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalDetailsFragmentArgs) return false

        if (isModifyFlow != other.isModifyFlow) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isModifyFlow.hashCode()
        return result
    }

    override fun toString(): String {
        return "PersonalDetailsFragmentArgs(" +
                        "isModifyFlow=$isModifyFlow" +
        ")"
    }
}
