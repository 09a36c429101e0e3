/*
 * Part of the stand-in for MapLibre's native renderer (see com.mapbox.mapboxsdk.maps.StandInNativeMap):
 * keeps the ID and source a FillExtrusionLayer is made with, which its native peer would hold.
 */
package dorvomex.renderer;

import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FillExtrusionLayer.class)
public class ShadowFillExtrusionLayer extends ShadowLayer {

    @Implementation
    protected void initialize(String layerId, String layerSourceId) {
        id = layerId;
        sourceId = layerSourceId;
    }
}
