/*
 * Stand-in for MapLibre's native map renderer (NativeMapView and libmapbox-gl), whose native
 * library can't load under Robolectric. dorvomex.renderer.ShadowMapView puts it in the MapView in
 * place of NativeMapView. It keeps what the map would draw in memory: the camera (web mercator, no
 * rotation in screen math), the style's layers and sources, the images; loading a style, moving the
 * camera and rendering report the same map events the native map does, on the main looper. Queries
 * of rendered features look at the GeoJSON sources' features under the point or in the rectangle.
 * Annotations (the deprecated marker API) are not drawn.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.ProjectedMeters;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.BackgroundLayer;
import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.layers.TransitionOptions;
import com.mapbox.mapboxsdk.style.light.Light;
import com.mapbox.mapboxsdk.style.sources.CannotAddSourceException;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import dorvomex.renderer.ShadowGeoJsonSource;
import dorvomex.renderer.ShadowLayer;
import dorvomex.renderer.ShadowSource;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInNativeMap implements NativeMap {

    private static final double TILE_SIZE = 512.0;
    private static final double EARTH_CIRCUMFERENCE = 2 * Math.PI * 6378137.0;
    /** A tap hits a point feature this close to it, in pixels. */
    private static final float TAP_TOLERANCE = 24f;

    private final MapView mapView;
    private final MapChangeReceiver mapChangeReceiver;
    private final float pixelRatio;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LatLng target = new LatLng(0.0, 0.0);
    private double zoom = 0.0;
    private double bearing = 0.0;
    private double tilt = 0.0;
    private double[] padding = new double[] {0, 0, 0, 0};
    private double minZoom = 0.0;
    private double maxZoom = 25.5;
    private double minPitch = 0.0;
    private double maxPitch = 60.0;

    private String styleJson = "";
    private String styleUri = "";
    private boolean styleLoaded = false;
    private boolean mapRendered = false;
    private boolean destroyed = false;
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Image> images = new LinkedHashMap<>();
    private TransitionOptions transitionOptions = new TransitionOptions(300, 0);
    private boolean debug = false;
    private boolean prefetchTiles = true;
    private int prefetchZoomDelta = 4;

    public StandInNativeMap(MapView mapView, Object mapChangeReceiver, float pixelRatio) {
        this.mapView = mapView;
        this.mapChangeReceiver = (MapChangeReceiver) mapChangeReceiver;
        this.pixelRatio = pixelRatio;
    }

    //
    // Size of the view, with a phone's size while it is not laid out yet
    //

    private double width() {
        return mapView.getWidth() > 0 ? mapView.getWidth() : 1080;
    }

    private double height() {
        return mapView.getHeight() > 0 ? mapView.getHeight() : 1920;
    }

    //
    // Web mercator
    //

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitudeOf(double x) {
        return x * 360.0 - 180.0;
    }

    private static double latitudeOf(double y) {
        double n = Math.PI - 2 * Math.PI * y;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    @Override
    public PointF pixelForLatLng(LatLng latLng) {
        // Bearing, tilt and content padding are left out of this projection, so the camera target
        // always maps to the view's center; the native map rotates, tilts and shifts points by
        // them.
        double scale = worldSize();
        float x = (float) ((mercatorX(latLng.getLongitude()) - mercatorX(target.getLongitude())) * scale + width() / 2);
        float y = (float) ((mercatorY(latLng.getLatitude()) - mercatorY(target.getLatitude())) * scale + height() / 2);
        return new PointF(x, y);
    }

    @Override
    public LatLng latLngForPixel(PointF pixel) {
        double scale = worldSize();
        double x = mercatorX(target.getLongitude()) + (pixel.x - width() / 2) / scale;
        double y = mercatorY(target.getLatitude()) + (pixel.y - height() / 2) / scale;
        return new LatLng(latitudeOf(y), longitudeOf(x));
    }

    @Override
    public void pixelsForLatLngs(double[] input, double[] output) {
        for (int i = 0; i + 1 < input.length; i += 2) {
            PointF point = pixelForLatLng(new LatLng(input[i], input[i + 1]));
            output[i] = point.x;
            output[i + 1] = point.y;
        }
    }

    @Override
    public void latLngsForPixels(double[] input, double[] output) {
        for (int i = 0; i + 1 < input.length; i += 2) {
            LatLng latLng = latLngForPixel(new PointF((float) input[i], (float) input[i + 1]));
            output[i] = latLng.getLatitude();
            output[i + 1] = latLng.getLongitude();
        }
    }

    @Override
    public void getVisibleCoordinateBounds(double[] output) {
        LatLng northWest = latLngForPixel(new PointF(0, 0));
        LatLng southEast = latLngForPixel(new PointF((float) width(), (float) height()));
        output[0] = northWest.getLatitude();
        output[1] = southEast.getLongitude();
        output[2] = southEast.getLatitude();
        output[3] = northWest.getLongitude();
    }

    @Override
    public double getMetersPerPixelAtLatitude(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * EARTH_CIRCUMFERENCE / worldSize();
    }

    @Override
    public ProjectedMeters projectedMetersForLatLng(LatLng latLng) {
        return new ProjectedMeters(
            (0.5 - mercatorY(latLng.getLatitude())) * EARTH_CIRCUMFERENCE,
            (mercatorX(latLng.getLongitude()) - 0.5) * EARTH_CIRCUMFERENCE);
    }

    @Override
    public LatLng latLngForProjectedMeters(ProjectedMeters projectedMeters) {
        return new LatLng(
            latitudeOf(0.5 - projectedMeters.getNorthing() / EARTH_CIRCUMFERENCE),
            longitudeOf(projectedMeters.getEasting() / EARTH_CIRCUMFERENCE + 0.5));
    }

    //
    // Camera
    //

    private void applyCamera(LatLng newTarget, double newZoom, double newTilt, double newBearing, double[] newPadding) {
        if (newTarget != null) target = new LatLng(newTarget.getLatitude(), newTarget.getLongitude());
        if (!Double.isNaN(newZoom)) zoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        if (!Double.isNaN(newTilt)) tilt = Math.max(minPitch, Math.min(maxPitch, newTilt));
        if (!Double.isNaN(newBearing)) bearing = newBearing;
        if (newPadding != null) padding = newPadding.clone();
    }

    /** An immediate change tells its listeners at once; an animated one when the animation is done. */
    private void reportCameraChange(boolean animated) {
        mapChangeReceiver.onCameraWillChange(animated);
        if (animated) {
            handler.post(() -> {
                if (destroyed) return;
                mapChangeReceiver.onCameraIsChanging();
                mapChangeReceiver.onCameraDidChange(true);
                mapChangeReceiver.onDidBecomeIdle();
            });
        } else {
            mapChangeReceiver.onCameraIsChanging();
            mapChangeReceiver.onCameraDidChange(false);
        }
    }

    @Override
    public void jumpTo(LatLng center, double zoom, double pitch, double angle, double[] padding) {
        applyCamera(center, zoom, pitch, angle, padding);
        reportCameraChange(false);
    }

    @Override
    public void easeTo(LatLng center, double zoom, double bearing, double pitch, double[] padding, long duration, boolean easingInterpolator) {
        // Duration and easing are ignored: the camera lands on its end position at once, and the
        // posted events report the animation as finished, while the native map moves through the
        // frames in between.
        applyCamera(center, zoom, pitch, bearing, padding);
        reportCameraChange(true);
    }

    @Override
    public void flyTo(LatLng center, double zoom, double bearing, double pitch, double[] padding, long duration) {
        applyCamera(center, zoom, pitch, bearing, padding);
        reportCameraChange(true);
    }

    @Override
    public void moveBy(double deltaX, double deltaY, long duration) {
        PointF centerPixel = new PointF((float) (width() / 2 - deltaX), (float) (height() / 2 - deltaY));
        applyCamera(latLngForPixel(centerPixel), Double.NaN, Double.NaN, Double.NaN, null);
        reportCameraChange(duration > 0);
    }

    @Override
    public CameraPosition getCameraPosition() {
        return new CameraPosition(new LatLng(target.getLatitude(), target.getLongitude()), zoom, tilt, bearing, padding.clone());
    }

    @Override
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding, double bearing, double pitch) {
        double spanX = Math.abs(mercatorX(bounds.getLonEast()) - mercatorX(bounds.getLonWest()));
        double spanY = Math.abs(mercatorY(bounds.getLatSouth()) - mercatorY(bounds.getLatNorth()));
        double availableWidth = Math.max(1, width() - padding[0] - padding[2]);
        double availableHeight = Math.max(1, height() - padding[1] - padding[3]);
        double zoomX = spanX == 0 ? maxZoom : Math.log(availableWidth / (spanX * TILE_SIZE)) / Math.log(2);
        double zoomY = spanY == 0 ? maxZoom : Math.log(availableHeight / (spanY * TILE_SIZE)) / Math.log(2);
        double fitZoom = Math.max(minZoom, Math.min(maxZoom, Math.min(zoomX, zoomY)));
        return new CameraPosition(bounds.getCenter(), fitZoom, pitch, bearing);
    }

    @Override
    public CameraPosition getCameraForGeometry(Geometry geometry, int[] padding, double bearing, double pitch) {
        List<LatLng> latLngs = new ArrayList<>();
        collectLatLngs(geometry, latLngs);
        if (latLngs.isEmpty()) return getCameraPosition();
        if (latLngs.size() == 1) return new CameraPosition(latLngs.get(0), zoom, pitch, bearing);
        return getCameraForLatLngBounds(new LatLngBounds.Builder().includes(latLngs).build(), padding, bearing, pitch);
    }

    private static void collectLatLngs(Geometry geometry, List<LatLng> out) {
        for (Point point : pointsOf(geometry)) {
            out.add(new LatLng(point.latitude(), point.longitude()));
        }
    }

    @Override public void resetPosition() { applyCamera(new LatLng(0.0, 0.0), 0.0, 0.0, 0.0, null); reportCameraChange(false); }
    @Override public void setLatLng(LatLng latLng, long duration) { applyCamera(latLng, Double.NaN, Double.NaN, Double.NaN, null); reportCameraChange(duration > 0); }
    @Override public LatLng getLatLng() { return target; }
    /**
     * Ignored here, so the camera is never held inside these bounds as it is with the native map.
     */
    @Override public void setLatLngBounds(LatLngBounds latLngBounds) { }
    @Override public void setVisibleCoordinateBounds(LatLng[] coordinates, RectF padding, double direction, long duration) {
        if (coordinates.length == 0) return;
        CameraPosition position = getCameraForLatLngBounds(new LatLngBounds.Builder().includes(Arrays.asList(coordinates)).build(),
            new int[] {(int) padding.left, (int) padding.top, (int) padding.right, (int) padding.bottom}, direction, tilt);
        applyCamera(position.target, position.zoom, Double.NaN, direction, null);
        reportCameraChange(duration > 0);
    }
    @Override public void setPitch(double pitch, long duration) { applyCamera(null, Double.NaN, pitch, Double.NaN, null); reportCameraChange(duration > 0); }
    @Override public double getPitch() { return tilt; }
    /**
     * The focal point is ignored and the zoom always keeps the target fixed, whereas the native
     * map zooms about the given point.
     */
    @Override public void setZoom(double zoom, PointF focalPoint, long duration) { applyCamera(null, zoom, Double.NaN, Double.NaN, null); reportCameraChange(duration > 0); }
    @Override public double getZoom() { return zoom; }
    @Override public void setMinZoom(double zoom) { minZoom = zoom; }
    @Override public double getMinZoom() { return minZoom; }
    @Override public void setMaxZoom(double zoom) { maxZoom = zoom; }
    @Override public double getMaxZoom() { return maxZoom; }
    @Override public void setMinPitch(double pitch) { minPitch = pitch; }
    @Override public double getMinPitch() { return minPitch; }
    @Override public void setMaxPitch(double pitch) { maxPitch = pitch; }
    @Override public double getMaxPitch() { return maxPitch; }
    @Override public void resetZoom() { applyCamera(null, 0.0, Double.NaN, Double.NaN, null); reportCameraChange(false); }
    @Override public void rotateBy(double sx, double sy, double ex, double ey, long duration) {
        applyCamera(null, Double.NaN, Double.NaN, bearing + Math.toDegrees(Math.atan2(ey - sy, ex - sx)), null);
        reportCameraChange(duration > 0);
    }
    @Override public void setBearing(double degrees, long duration) { applyCamera(null, Double.NaN, Double.NaN, degrees, null); reportCameraChange(duration > 0); }
    /**
     * Rotates about the target, ignoring the focal point that the native map rotates about.
     */
    @Override public void setBearing(double degrees, double fx, double fy, long duration) { setBearing(degrees, duration); }
    @Override public double getBearing() { return bearing; }
    @Override public void resetNorth() { setBearing(0.0, 0); }
    /**
     * Does nothing: a change posted by easeTo, flyTo or moveBy still reports its end after this
     * call, whereas the native map stops the running animation.
     */
    @Override public void cancelTransitions() { }
    @Override public void setContentPadding(double[] padding) { this.padding = padding.clone(); }
    @Override public double[] getContentPadding() { return padding.clone(); }

    //
    // Style
    //

    @Override
    public void setStyleUri(String url) {
        // The URL is only stored, never fetched: an empty style with no sources or layers is
        // loaded in its place, where the native map downloads and loads the style at that URL.
        styleUri = url;
        loadStyle("{\"version\": 8, \"sources\": {}, \"layers\": []}");
    }

    @Override
    public String getStyleUri() {
        return styleUri;
    }

    @Override
    public void setStyleJson(String newStyleJson) {
        loadStyle(newStyleJson);
    }

    @Override
    public String getStyleJson() {
        return styleJson;
    }

    /**
     * The style's sources (GeoJSON ones) and layers replace the map's; the map then reports that it
     * loaded the style and, the first time, that it rendered.
     */
    private void loadStyle(String json) {
        styleJson = json;
        styleLoaded = false;
        layers.clear();
        sources.clear();
        images.clear();
        JsonObject style = JsonParser.parseString(json).getAsJsonObject();
        JsonObject styleSources = style.has("sources") ? style.getAsJsonObject("sources") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : styleSources.entrySet()) {
            JsonObject source = entry.getValue().getAsJsonObject();
            // A GeoJSON source whose data is a URL string stays empty, and sources of other types
            // are dropped; the native map fetches such data and keeps every source type.
            if ("geojson".equals(source.has("type") ? source.get("type").getAsString() : "")) {
                GeoJsonSource geoJsonSource = new GeoJsonSource(entry.getKey());
                if (source.has("data") && source.get("data").isJsonObject()) {
                    geoJsonSource.setGeoJson(source.get("data").toString());
                }
                sources.put(entry.getKey(), geoJsonSource);
            }
        }
        JsonArray styleLayers = style.has("layers") ? style.getAsJsonArray("layers") : new JsonArray();
        for (JsonElement element : styleLayers) {
            Layer layer = layerFromJson(element.getAsJsonObject());
            if (layer != null) layers.add(layer);
        }
        mapChangeReceiver.onWillStartLoadingMap();
        handler.post(() -> {
            if (destroyed) return;
            styleLoaded = true;
            mapChangeReceiver.onDidFinishLoadingStyle();
            mapChangeReceiver.onDidFinishLoadingMap();
            renderOnce();
        });
    }

    private void renderOnce() {
        handler.post(() -> {
            if (destroyed) return;
            mapChangeReceiver.onWillStartRenderingFrame();
            mapChangeReceiver.onDidFinishRenderingFrame(true);
            if (!mapRendered) {
                mapRendered = true;
                mapChangeReceiver.onWillStartRenderingMap();
                mapChangeReceiver.onDidFinishRenderingMap(true);
            }
            mapChangeReceiver.onDidBecomeIdle();
        });
    }

    /**
     * Only a layer's id, type and source are read, so filters, paint and layout properties in the
     * style JSON are lost, and layer types not listed here are left out of the style, unlike on
     * the native map.
     */
    private static Layer layerFromJson(JsonObject json) {
        String id = json.get("id").getAsString();
        String type = json.has("type") ? json.get("type").getAsString() : "";
        String source = json.has("source") ? json.get("source").getAsString() : "";
        switch (type) {
            case "background": return new BackgroundLayer(id);
            case "fill": return new FillLayer(id, source);
            case "fill-extrusion": return new FillExtrusionLayer(id, source);
            case "line": return new LineLayer(id, source);
            case "symbol": return new SymbolLayer(id, source);
            case "circle": return new CircleLayer(id, source);
            case "raster": return new RasterLayer(id, source);
            default: return null;
        }
    }

    @Override
    public boolean isFullyLoaded() {
        return styleLoaded;
    }

    private static String idOf(Layer layer) {
        return ((ShadowLayer) Shadow.extract(layer)).getId();
    }

    private static String idOf(Source source) {
        return ((ShadowSource) Shadow.extract(source)).getId();
    }

    private int indexOfLayer(String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (idOf(layers.get(i)).equals(id)) return i;
        }
        return -1;
    }

    private void insertLayer(Layer layer, int index) {
        if (indexOfLayer(idOf(layer)) >= 0) {
            throw new CannotAddLayerException("Layer " + idOf(layer) + " already exists");
        }
        layers.add(Math.max(0, Math.min(index, layers.size())), layer);
        renderOnce();
    }

    @Override public void addLayer(Layer layer) { insertLayer(layer, layers.size()); }
    @Override public void addLayerBelow(Layer layer, String below) { int i = indexOfLayer(below); insertLayer(layer, i < 0 ? layers.size() : i); }
    @Override public void addLayerAbove(Layer layer, String above) { int i = indexOfLayer(above); insertLayer(layer, i < 0 ? layers.size() : i + 1); }
    @Override public void addLayerAt(Layer layer, int index) { insertLayer(layer, index); }
    @Override public List<Layer> getLayers() { return new ArrayList<>(layers); }
    @Override public Layer getLayer(String id) { int i = indexOfLayer(id); return i < 0 ? null : layers.get(i); }
    @Override public boolean removeLayer(String id) { int i = indexOfLayer(id); if (i < 0) return false; layers.remove(i); renderOnce(); return true; }
    @Override public boolean removeLayer(Layer layer) { return removeLayer(idOf(layer)); }
    @Override public boolean removeLayerAt(int index) { if (index < 0 || index >= layers.size()) return false; layers.remove(index); renderOnce(); return true; }

    @Override
    public void addSource(Source source) {
        String id = idOf(source);
        if (sources.containsKey(id)) {
            throw new CannotAddSourceException("Source " + id + " already exists");
        }
        sources.put(id, source);
        renderOnce();
    }

    @Override public List<Source> getSources() { return new ArrayList<>(sources.values()); }
    @Override public Source getSource(String id) { return sources.get(id); }

    /** A source still used by a layer stays, as with the native map. */
    @Override
    public boolean removeSource(String id) {
        for (Layer layer : layers) {
            if (id.equals(((ShadowLayer) Shadow.extract(layer)).getSourceId())) return false;
        }
        return sources.remove(id) != null;
    }

    @Override public boolean removeSource(Source source) { return removeSource(idOf(source)); }
    @Override public void setTransitionOptions(TransitionOptions options) { transitionOptions = options; }
    @Override public TransitionOptions getTransitionOptions() { return transitionOptions; }

    @Override
    public void addImages(Image[] newImages) {
        for (Image image : newImages) images.put(ReflectionHelpers.<String>getField(image, "name"), image);
    }

    @Override
    public Bitmap getImage(String name) {
        Image image = images.get(name);
        if (image == null) return null;
        int width = ReflectionHelpers.<Integer>getField(image, "width");
        int height = ReflectionHelpers.<Integer>getField(image, "height");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(ReflectionHelpers.<byte[]>getField(image, "buffer")));
        return bitmap;
    }

    @Override public void removeImage(String name) { images.remove(name); }
    /**
     * Returns null, whereas the native map gives the style's Light.
     */
    @Override public Light getLight() { return null; }

    //
    // Rendered features: the features of each layer's GeoJSON source, topmost layer first
    //

    private List<Feature> featuresOfLayers(String[] layerIds) {
        List<Feature> features = new ArrayList<>();
        List<String> wanted = layerIds == null ? null : Arrays.asList(layerIds);
        List<String> sourcesSeen = new ArrayList<>();
        for (int i = layers.size() - 1; i >= 0; i--) {
            ShadowLayer layer = Shadow.extract(layers.get(i));
            if (wanted != null && !wanted.contains(layer.getId())) continue;
            Source source = sources.get(layer.getSourceId());
            if (!(source instanceof GeoJsonSource) || sourcesSeen.contains(layer.getSourceId())) continue;
            sourcesSeen.add(layer.getSourceId());
            features.addAll(((ShadowGeoJsonSource) Shadow.extract(source)).getFeatures());
        }
        return features;
    }

    private static List<Point> pointsOf(Geometry geometry) {
        List<Point> points = new ArrayList<>();
        if (geometry instanceof Point) {
            points.add((Point) geometry);
        } else if (geometry instanceof LineString) {
            points.addAll(((LineString) geometry).coordinates());
        } else if (geometry instanceof Polygon) {
            for (List<Point> ring : ((Polygon) geometry).coordinates()) points.addAll(ring);
        } else if (geometry instanceof MultiPolygon) {
            for (List<List<Point>> polygon : ((MultiPolygon) geometry).coordinates()) {
                for (List<Point> ring : polygon) points.addAll(ring);
            }
        }
        return points;
    }

    @Override
    public List<Feature> queryRenderedFeatures(PointF coordinates, String[] layerIds, Expression filter) {
        // The filter expression is ignored and only Point and Polygon features can be hit, with a
        // point inside a polygon's hole still counting, while the native map applies the filter
        // and tests every rendered geometry.
        List<Feature> hits = new ArrayList<>();
        for (Feature feature : featuresOfLayers(layerIds)) {
            Geometry geometry = feature.geometry();
            if (geometry instanceof Point) {
                PointF pixel = pixelForLatLng(new LatLng(((Point) geometry).latitude(), ((Point) geometry).longitude()));
                if (Math.hypot(pixel.x - coordinates.x, pixel.y - coordinates.y) <= TAP_TOLERANCE) hits.add(feature);
            } else if (geometry instanceof Polygon) {
                if (contains(((Polygon) geometry).outer().coordinates(), coordinates)) hits.add(feature);
            }
        }
        return hits;
    }

    private boolean contains(List<Point> ring, PointF pixel) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            PointF a = pixelForLatLng(new LatLng(ring.get(i).latitude(), ring.get(i).longitude()));
            PointF b = pixelForLatLng(new LatLng(ring.get(j).latitude(), ring.get(j).longitude()));
            if ((a.y > pixel.y) != (b.y > pixel.y) && pixel.x < (b.x - a.x) * (pixel.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public List<Feature> queryRenderedFeatures(RectF coordinates, String[] layerIds, Expression filter) {
        // The filter is ignored here too, and a feature counts only when one of its vertices falls
        // inside the rectangle, so a line or polygon that merely crosses it is not returned as the
        // native map would.
        List<Feature> hits = new ArrayList<>();
        for (Feature feature : featuresOfLayers(layerIds)) {
            for (Point point : pointsOf(feature.geometry())) {
                PointF pixel = pixelForLatLng(new LatLng(point.latitude(), point.longitude()));
                if (coordinates.contains(pixel.x, pixel.y)) {
                    hits.add(feature);
                    break;
                }
            }
        }
        return hits;
    }

    //
    // The rest of the native map: settings kept, annotations not drawn
    //

    @Override public void resizeView(int width, int height) { }
    @Override public void onLowMemory() { }
    @Override public void destroy() { destroyed = true; }
    @Override public boolean isDestroyed() { return destroyed; }
    /**
     * The listener is dropped and never receives frame rates.
     */
    @Override public void setOnFpsChangedListener(MapboxMap.OnFpsChangedListener listener) { }
    @Override public void setDebug(boolean enabled) { debug = enabled; }
    @Override public boolean getDebug() { return debug; }
    @Override public void setReachability(boolean status) { }
    @Override public void setApiBaseUrl(String baseUrl) { }
    @Override public void setPrefetchTiles(boolean enable) { prefetchTiles = enable; }
    @Override public boolean getPrefetchTiles() { return prefetchTiles; }
    @Override public void setPrefetchZoomDelta(int delta) { prefetchZoomDelta = delta; }
    @Override public int getPrefetchZoomDelta() { return prefetchZoomDelta; }
    @Override public void setGestureInProgress(boolean inProgress) { }
    @Override public float getPixelRatio() { return pixelRatio; }
    @Override public void triggerRepaint() { renderOnce(); }
    /**
     * Annotations are neither drawn nor stored: every add returns id 0 (or an array of zeros) and
     * the queries below never find any, unlike the native map, which gives each annotation its own
     * id.
     */
    @Override public long addMarker(Marker marker) { return 0; }
    @Override public long[] addMarkers(List<Marker> markers) { return new long[markers.size()]; }
    @Override public long addPolyline(com.mapbox.mapboxsdk.annotations.Polyline polyline) { return 0; }
    @Override public long[] addPolylines(List<com.mapbox.mapboxsdk.annotations.Polyline> polylines) { return new long[polylines.size()]; }
    @Override public long addPolygon(com.mapbox.mapboxsdk.annotations.Polygon polygon) { return 0; }
    @Override public long[] addPolygons(List<com.mapbox.mapboxsdk.annotations.Polygon> polygons) { return new long[polygons.size()]; }
    @Override public void updateMarker(Marker marker) { }
    @Override public void updatePolygon(com.mapbox.mapboxsdk.annotations.Polygon polygon) { }
    @Override public void updatePolyline(com.mapbox.mapboxsdk.annotations.Polyline polyline) { }
    @Override public void removeAnnotation(long id) { }
    @Override public void removeAnnotations(long[] ids) { }
    @Override public double getTopOffsetPixelsForAnnotationSymbol(String symbolName) { return 0; }
    @Override public void addAnnotationIcon(String symbol, int width, int height, float scale, byte[] pixels) { }
    @Override public void removeAnnotationIcon(String symbol) { }
    @Override public long[] queryPointAnnotations(RectF rectF) { return new long[0]; }
    @Override public long[] queryShapeAnnotations(RectF rectF) { return new long[0]; }
    @Override public RectF getDensityDependantRectangle(RectF rectangle) {
        return new RectF(rectangle.left / pixelRatio, rectangle.top / pixelRatio, rectangle.right / pixelRatio, rectangle.bottom / pixelRatio);
    }
    /**
     * Always 0, as there is no native peer.
     */
    @Override public long getNativePtr() { return 0; }
    /**
     * The callback is never called, whereas the native map delivers a snapshot of what it
     * rendered.
     */
    @Override public void addSnapshotCallback(MapboxMap.SnapshotReadyCallback callback) { }
}
