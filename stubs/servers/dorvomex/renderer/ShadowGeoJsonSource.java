/*
 * Part of the stand-in for MapLibre's native renderer (see com.mapbox.mapboxsdk.maps.StandInNativeMap):
 * keeps a GeoJSON source's ID and the features last set on it, which the native peer would hold and
 * the stand-in map looks at for rendered features.
 */
package dorvomex.renderer;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(GeoJsonSource.class)
public class ShadowGeoJsonSource extends ShadowSource {

    private List<Feature> features = Collections.emptyList();
    private String url;

    public List<Feature> getFeatures() {
        return features;
    }

    /**
     * The options are ignored in this stub, unlike MapLibre, which applies them (clustering,
     * tolerance and the like) to the source.
     */
    @Implementation
    protected void initialize(String layerId, Object options) {
        id = layerId;
    }

    @Implementation
    protected void nativeSetGeoJsonString(String geoJson) {
        FeatureCollection collection = FeatureCollection.fromJson(geoJson);
        if (collection.features() != null) {
            nativeSetFeatureCollection(collection);
        } else if (geoJson.contains("\"Feature\"")) {
            nativeSetFeature(Feature.fromJson(geoJson));
        } else {
            features = Collections.emptyList();
        }
    }

    @Implementation
    protected void nativeSetFeatureCollection(FeatureCollection featureCollection) {
        features = featureCollection.features() == null
            ? Collections.<Feature>emptyList()
            : new ArrayList<>(featureCollection.features());
    }

    @Implementation
    protected void nativeSetFeature(Feature feature) {
        features = Collections.singletonList(feature);
    }

    @Implementation
    protected void nativeSetGeometry(Geometry geometry) {
        features = Collections.singletonList(Feature.fromGeometry(geometry));
    }

    /**
     * The URL is only stored in this stub, and no features are loaded from it, unlike MapLibre,
     * which fetches the GeoJSON it names.
     */
    @Implementation
    protected void nativeSetUrl(String newUrl) {
        url = newUrl;
    }

    @Implementation
    protected String nativeGetUrl() {
        return url;
    }
}
