/*
 * Reads the generic content page id from a navigation bundle; a missing "pageId" key gives an
 * empty id, while a key present with a null value throws IllegalArgumentException.
 */
package app.genericcontent.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class GenericContentFragmentArgs(
    val pageId: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GenericContentFragmentArgs {
            bundle.classLoader = GenericContentFragmentArgs::class.java.classLoader
            val __pageId : String
            if (bundle.containsKey("pageId")) {
                __pageId = bundle.getString("pageId") ?: throw IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.")
            } else {
                // Same empty default as the constructor parameter.
                __pageId = ""
            }
            return GenericContentFragmentArgs(__pageId)
        }
    }
}
