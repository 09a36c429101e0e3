/*
 * Parses the fragment's arguments with MapFragmentArgs; requireArguments throws
 * IllegalStateException if the fragment has no arguments bundle.
 */
package app.di.map

import com.selnolin.dorvomex.presentation.model.MapArg
import com.selnolin.map.MapFragment
import navargs.MapFragmentArgs

/**
 * What the map screen opens on: the "arg" of the fragment's arguments (none opens the plain map).
 */
object MapFragmentModule {
    fun provideMapArg(fragment: MapFragment): MapArg? =
        MapFragmentArgs.fromBundle(fragment.requireArguments()).arg
}
