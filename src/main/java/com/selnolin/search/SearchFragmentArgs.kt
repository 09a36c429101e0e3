/*
 * Reads the "date" navigation argument from a Bundle and uses -1 when the key is missing;
 * SearchFragment treats -1 as "use the current time".
 */
package com.selnolin.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(val date: Long = -1L) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            val __date: Long = if (bundle.containsKey("date")) {
                bundle.getLong("date")
            } else {
                -1L
            }
            return SearchFragmentArgs(__date)
        }
    }
}
