package app.map;

import Df.c_2;

import com.selnolin.dorvomex.presentation.MapViewModel;
import com.selnolin.dorvomex.presentation.model.MapArg;
import com.jalsanix.presentation.permission.DAPPermissionController;

import app.mapanalytics.MapAnalytics;
import app.poi2.PoiEventFlowProvider;

import ng.a_2;

/**
 * Builds a MapViewModel; three dependencies are resolved per get, the map argument stays lazy.
 */
public final class MapViewModel_Factory implements c_2<MapViewModel> {
  private final a_2<MapAnalytics> mapAnalyticsProvider;

  private final a_2<PoiEventFlowProvider> poiProvider;

  private final a_2<DAPPermissionController> dapPermissionControllerProvider;

  /**
   * Kept as a provider and handed on unresolved, so MapViewModel decides when to read it.
   */
  private final a_2<MapArg> mapArgProvider;

  public MapViewModel_Factory(
      a_2<MapAnalytics> mapAnalyticsProvider,
      a_2<PoiEventFlowProvider> poiProvider,
      a_2<DAPPermissionController> dapPermissionControllerProvider,
      a_2<MapArg> mapArgProvider) {
    this.mapAnalyticsProvider = mapAnalyticsProvider;
    this.poiProvider = poiProvider;
    this.dapPermissionControllerProvider = dapPermissionControllerProvider;
    this.mapArgProvider = mapArgProvider;
  }

  public static MapViewModel_Factory create(a_2<MapAnalytics> mapAnalyticsProvider,
      a_2<PoiEventFlowProvider> poiProvider,
      a_2<DAPPermissionController> dapPermissionControllerProvider,
      a_2<MapArg> mapArgProvider) {
    // Argument order must match the constructor: analytics, poi, permission controller, map
    // argument.
    return new MapViewModel_Factory(mapAnalyticsProvider, poiProvider, dapPermissionControllerProvider, mapArgProvider);
  }

  // The map argument is passed on as its provider, not as a resolved value.
  public static MapViewModel newInstance(MapAnalytics mapAnalytics,
      PoiEventFlowProvider poi, DAPPermissionController dapPermissionController,
      a_2<MapArg> mapArg) {
    return new MapViewModel(mapAnalytics, poi, dapPermissionController, mapArg);
  }

  @Override
  public MapViewModel get() {
    // Three providers are resolved here, but mapArgProvider is passed itself, so its value is read
    // only when MapViewModel calls get.
    return newInstance(mapAnalyticsProvider.get(), poiProvider.get(), dapPermissionControllerProvider.get(), mapArgProvider);
  }
}
