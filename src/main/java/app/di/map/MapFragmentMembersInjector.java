/*
 * Static helpers that write dependencies straight into MapFragment's fields, so those fields must
 * be reachable from this package and the fragment must already exist.
 */
package app.di.map;

import androidx.lifecycle.ViewModelProvider;

import app.bouncer.BouncerSetup;
import com.selnolin.map.MapFragment;

public final class MapFragmentMembersInjector {
    /**
     * Stores the given BouncerSetup in the fragment's bouncerHandler field.
     */
    public static void injectChildInjector(MapFragment instance, BouncerSetup bouncerHandler) {
        instance.bouncerHandler = bouncerHandler;
    }

    public static void injectViewModelFactory(MapFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
