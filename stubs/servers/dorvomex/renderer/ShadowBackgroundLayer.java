/*
 * Part of the stand-in for MapLibre's native renderer (see com.mapbox.mapboxsdk.maps.StandInNativeMap):
 * keeps the ID a BackgroundLayer is made with, which its native peer would hold.
 */
package dorvomex.renderer;

import com.mapbox.mapboxsdk.style.layers.BackgroundLayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BackgroundLayer.class)
public class ShadowBackgroundLayer extends ShadowLayer {

    @Implementation
    protected void initialize(String layerId) {
        id = layerId;
    }
}
