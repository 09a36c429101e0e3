/*
 * Part of the stand-in for MapLibre's native renderer (see com.mapbox.mapboxsdk.maps.StandInNativeMap):
 * keeps the ID and source a HeatmapLayer is made with, which its native peer would hold.
 */
package dorvomex.renderer;

import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HeatmapLayer.class)
public class ShadowHeatmapLayer extends ShadowLayer {

    @Implementation
    protected void initialize(String layerId, String layerSourceId) {
        id = layerId;
        sourceId = layerSourceId;
    }
}
