/*
 * Part of the stand-in for MapLibre's native renderer (see com.mapbox.mapboxsdk.maps.StandInNativeMap):
 * keeps what a style layer's native peer would hold: its ID, source, filter, zoom range and the
 * layout and paint properties set on it.
 */
package dorvomex.renderer;

import com.google.gson.JsonElement;
import com.mapbox.mapboxsdk.style.layers.Layer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;

@Implements(Layer.class)
public class ShadowLayer {

    protected String id = "";
    protected String sourceId = "";
    private String sourceLayer = "";
    private Object[] filter;
    private float minZoom = 0f;
    private float maxZoom = 24f;
    private final Map<String, Object> layoutProperties = new LinkedHashMap<>();
    private final Map<String, Object> paintProperties = new LinkedHashMap<>();

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    /** A layout or paint property as last set (expressions as their arrays). */
    public Object getProperty(String name) {
        return layoutProperties.containsKey(name) ? layoutProperties.get(name) : paintProperties.get(name);
    }

    @Implementation
    protected String nativeGetId() {
        return id;
    }

    @Implementation
    protected String nativeGetSourceId() {
        return sourceId;
    }

    @Implementation
    protected Object nativeGetVisibility() {
        Object visibility = layoutProperties.get("visibility");
        return visibility == null ? "visible" : visibility;
    }

    @Implementation
    protected void nativeSetLayoutProperty(String name, Object value) {
        layoutProperties.put(name, value);
    }

    @Implementation
    protected void nativeSetPaintProperty(String name, Object value) {
        paintProperties.put(name, value);
    }

    @Implementation
    protected void nativeSetFilter(Object[] newFilter) {
        filter = newFilter;
    }

    /**
     * nativeGetFilter always gives null in this stub, even after nativeSetFilter, unlike MapLibre,
     * which returns the filter last set on the layer.
     */
    @Implementation
    protected JsonElement nativeGetFilter() {
        return null;
    }

    @Implementation
    protected void nativeSetSourceLayer(String newSourceLayer) {
        sourceLayer = newSourceLayer;
    }

    @Implementation
    protected String nativeGetSourceLayer() {
        return sourceLayer;
    }

    @Implementation
    protected float nativeGetMinZoom() {
        return minZoom;
    }

    @Implementation
    protected float nativeGetMaxZoom() {
        return maxZoom;
    }

    @Implementation
    protected void nativeSetMinZoom(float zoom) {
        minZoom = zoom;
    }

    @Implementation
    protected void nativeSetMaxZoom(float zoom) {
        maxZoom = zoom;
    }
}
