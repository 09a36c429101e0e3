/*
 * Part of the stand-in for MapLibre's native renderer (see com.mapbox.mapboxsdk.maps.StandInNativeMap):
 * a Robolectric shadow of MapView that, in place of making the GL surface and the native map, puts a
 * StandInNativeMap in the view and goes on as the surface's creation does (the map is set up next).
 * Tests load it with @Config(instrumentedPackages = {"com.mapbox.mapboxsdk"}, shadows = {...}).
 */
package dorvomex.renderer;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.StandInNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {

    @RealObject
    private MapView realMapView;

    @Implementation
    protected void initialiseDrawingSurface(MapboxMapOptions options) {
        // No GL or texture view is added to the MapView in this stub, unlike MapLibre, which adds
        // one as the map's drawing surface.
        Object mapChangeReceiver = ReflectionHelpers.getField(realMapView, "mapChangeReceiver");
        float pixelRatio = options.getPixelRatio() == 0
            ? realMapView.getResources().getDisplayMetrics().density
            : options.getPixelRatio();
        ReflectionHelpers.setField(realMapView, "nativeMapView", new StandInNativeMap(realMapView, mapChangeReceiver, pixelRatio));
        ReflectionHelpers.callInstanceMethod(realMapView, "onSurfaceCreated");
    }
}
