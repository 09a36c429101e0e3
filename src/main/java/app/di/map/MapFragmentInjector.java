/*
 * Dagger-android injector for MapFragment, with a nested factory that creates one per fragment.
 */
package app.di.map;

import com.selnolin.map.MapFragment;

import dagger.android.AndroidInjector;

public interface MapFragmentInjector extends AndroidInjector<MapFragment> {

    interface Builder extends AndroidInjector.Factory<MapFragment> {
    }
}
