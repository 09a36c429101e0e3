/*
 * Part of the stand-in for MapLibre's native renderer (see com.mapbox.mapboxsdk.maps.StandInNativeMap):
 * keeps a style source's ID, which the native peer would hold.
 */
package dorvomex.renderer;

import com.mapbox.mapboxsdk.style.sources.Source;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Source.class)
public class ShadowSource {

    protected String id = "";

    public String getId() {
        return id;
    }

    @Implementation
    protected String nativeGetId() {
        return id;
    }
}
