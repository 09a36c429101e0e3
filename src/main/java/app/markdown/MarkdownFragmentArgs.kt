/*
 * Navigation arguments that carry one required markdown string, rebuilt from a Bundle by
 * fromBundle.
 */
package app.markdown

import android.os.Bundle
import androidx.navigation.NavArgs

data class MarkdownFragmentArgs(
    val markdown: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MarkdownFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = MarkdownFragmentArgs::class.java.classLoader
            val __markdown : String?
            if (bundle.containsKey("markdown")) {
                __markdown = bundle.getString("markdown")
                // The key may be present but hold null; that case is rejected here too, so the
                // constructed args always hold a non-null string.
                if (__markdown == null) {
                    throw IllegalArgumentException("Argument \"markdown\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a bundle without the key always throws.
                throw IllegalArgumentException("Required argument \"markdown\" is missing and does not have an android:defaultValue")
            }
            return MarkdownFragmentArgs(__markdown!!)
        }
    }
}
