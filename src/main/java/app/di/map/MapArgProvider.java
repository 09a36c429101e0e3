/*
 * Dagger factory that derives a MapArg from a MapFragment by delegating to the MapFragmentModule
 * singleton. Each get() fetches the fragment from its provider and asks the module again, so the
 * result reflects whichever fragment the provider currently supplies.
 */
package app.di.map;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.selnolin.dorvomex.presentation.model.MapArg;
import com.selnolin.map.MapFragment;

public final class MapArgProvider implements Factory<MapArg> {
    private final Provider<MapFragment> fragmentProvider;

    public MapArgProvider(Provider<MapFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static MapArgProvider create(Provider<MapFragment> fragmentProvider) {
        return new MapArgProvider(fragmentProvider);
    }

    public static MapArg provideArg(MapFragment fragment) {
        // The actual extraction of the argument lives in the module; this class only adapts it to
        // the Factory interface.
        return MapFragmentModule.INSTANCE.provideMapArg(fragment);
    }

    @Override
    public MapArg get() {
        return provideArg(fragmentProvider.get());
    }
}
