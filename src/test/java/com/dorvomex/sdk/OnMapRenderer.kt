/*
 * Gives map tests one Robolectric configuration to inherit. MapLibre's package is instrumented,
 * and its map view, sources and each layer kind are replaced by renderer shadows, so a map can
 * start and take layers under Robolectric.
 */
package com.dorvomex.sdk

import dorvomex.renderer.ShadowBackgroundLayer
import dorvomex.renderer.ShadowCircleLayer
import dorvomex.renderer.ShadowFillExtrusionLayer
import dorvomex.renderer.ShadowFillLayer
import dorvomex.renderer.ShadowGeoJsonSource
import dorvomex.renderer.ShadowHeatmapLayer
import dorvomex.renderer.ShadowHillshadeLayer
import dorvomex.renderer.ShadowLayer
import dorvomex.renderer.ShadowLineLayer
import dorvomex.renderer.ShadowMapView
import dorvomex.renderer.ShadowRasterLayer
import dorvomex.renderer.ShadowSource
import dorvomex.renderer.ShadowSymbolLayer
import org.robolectric.annotation.Config

/**
 * Tests that show the map: MapLibre runs on the renderer stand-in's shadows. Robolectric merges this
 * configuration into that of each test class that extends it.
 */
@Config(
    instrumentedPackages = ["com.mapbox.mapboxsdk"],
    shadows = [ShadowMapView::class, ShadowSource::class, ShadowGeoJsonSource::class, ShadowLayer::class,
        ShadowSymbolLayer::class, ShadowFillLayer::class, ShadowLineLayer::class, ShadowCircleLayer::class,
        ShadowRasterLayer::class, ShadowHeatmapLayer::class, ShadowHillshadeLayer::class,
        ShadowFillExtrusionLayer::class, ShadowBackgroundLayer::class]
)
/**
 * It has no members and carries only the configuration. A test class gets the shadows by extending
 * it.
 */
abstract class OnMapRenderer
