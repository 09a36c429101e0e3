/*
 * Dagger-android injector for MapActivity, with a nested factory that creates an injector for a
 * given activity instance.
 */
package app.di.map;

import com.selnolin.map.MapActivity;

import dagger.android.AndroidInjector;

public interface MapActivitySubcomponent extends AndroidInjector<MapActivity> {

    interface Builder extends AndroidInjector.Factory<MapActivity> {
    }
}
