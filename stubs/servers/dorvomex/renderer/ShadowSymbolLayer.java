/*
 * Part of the stand-in for MapLibre's native renderer (see com.mapbox.mapboxsdk.maps.StandInNativeMap):
 * keeps the ID and source a SymbolLayer is made with, which its native peer would hold.
 */
package dorvomex.renderer;

import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SymbolLayer.class)
public class ShadowSymbolLayer extends ShadowLayer {

    @Implementation
    protected void initialize(String layerId, String layerSourceId) {
        id = layerId;
        sourceId = layerSourceId;
    }
}
