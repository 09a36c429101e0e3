/*
 * Builds MapViewModel instances for dependency injection from four providers that the constructor
 * stores. get() asks for the venue loader, POI flow provider and permission controller when it is
 * called. It hands the MapArg provider over unresolved, so the view model chooses when to read the
 * argument. create() and the constructor only store the providers, while newInstance() lets a
 * caller supply the dependencies directly.
 */
package app.map;

import dagger.internal.Factory;

import com.selnolin.dorvomex.presentation.MapViewModel;
import com.selnolin.dorvomex.presentation.model.MapArg;
import com.jalsanix.presentation.permission.DAPPermissionController;

import app.locus.venue.VenueLoader;
import app.poi2.PoiEventFlowProvider;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  /**
   * Yields the VenueLoader passed as the first MapViewModel constructor argument.
   */
  private final Provider<VenueLoader> mapAnalyticsProvider;

  private final Provider<PoiEventFlowProvider> poiProvider;

  private final Provider<DAPPermissionController> dapPermissionControllerProvider;

  private final Provider<MapArg> mapArgProvider;

  public MapViewModel_Factory(
      Provider<VenueLoader> mapAnalyticsProvider,
      Provider<PoiEventFlowProvider> poiProvider,
      Provider<DAPPermissionController> dapPermissionControllerProvider,
      Provider<MapArg> mapArgProvider) {
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.poiProvider = poiProvider;
    this.dapPermissionControllerProvider = dapPermissionControllerProvider;
    this.mapArgProvider = mapArgProvider;
  }

  public static MapViewModel_Factory create(Provider<VenueLoader> mapAnalyticsProvider,
      Provider<PoiEventFlowProvider> poiProvider,
      Provider<DAPPermissionController> dapPermissionControllerProvider,
      Provider<MapArg> mapArgProvider) {
    return new MapViewModel_Factory(mapAnalyticsProvider, poiProvider, dapPermissionControllerProvider, mapArgProvider);
  }

  // The map argument is passed on as its provider, not as a resolved value.
  public static MapViewModel newInstance(VenueLoader mapAnalytics,
      PoiEventFlowProvider poi, DAPPermissionController dapPermissionController,
      Provider<MapArg> mapArg) {
    return new MapViewModel(mapAnalytics, poi, dapPermissionController, mapArg);
  }

  @Override
  public MapViewModel get() {
    // Each call builds a new MapViewModel and asks the first three providers for values again. The
    // MapArg provider is forwarded as is, which matches newInstance's signature.
    return newInstance(mapAnalyticsProvider.get(), poiProvider.get(), dapPermissionControllerProvider.get(), mapArgProvider);
  }
}
