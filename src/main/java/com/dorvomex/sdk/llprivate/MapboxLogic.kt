/*
 * Turns venue state into the GeoJSON, camera updates and style JSON that the map renders. POI
 * points are appended into a new collection, while badge IDs and theme attributes are written onto
 * existing features in place. Route edges become line features tagged with an ordinal, the same
 * property used to filter per ordinal. The style is rewritten to point at local sprite and glyph
 * files and gets per-layer theme paint.
 */
package com.dorvomex.sdk.llprivate

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.style.expressions.Expression
import java.io.File

// What the map shows: the feature collections of the levels, the labels, the markers and the
// route, and the map style they are drawn with.

/**
 * The level's feature collection, as the venue's asset files give it.
 */
internal suspend fun LLViewModel.featureCollectionForLevel(venue: Venue, level: Level): FeatureCollection =
    FeatureCollection.fromJson(loadLevelFeatureCollection(venue, level))

/**
 * Adds a labelled point for each POI of the collection's level ("aiLayer" "poi", its ID, name,
 * category and icon), which the map draws and which taps on the map find.
 */
internal fun injectPOILabels(featureCollection: FeatureCollection, pois: List<POI>): FeatureCollection {
    // Ordinals present in the collection; if no feature carries one, the filter keeps every POI.
    // For example, features on ordinal 1 keep only the POIs whose level ordinal is 1.
    val ordinals = (featureCollection.features() ?: emptyList()).mapNotNull { ordinalOfFeature(it) }.toSet()
    val poiFeatures = pois.filter { ordinals.isEmpty() || it.level.ordinal in ordinals }.map { poi ->
        Feature.fromGeometry(Point.fromLngLat(poi.latLng.longitude, poi.latLng.latitude)).apply {
            addStringProperty(KEY_AI_LAYER, AI_LAYER_POI)
            addStringProperty(KEY_ID, poi.id)
            addStringProperty(KEY_NAME, poi.mapLabel ?: poi.name)
            addStringProperty(KEY_CATEGORY, poi.category)
            addStringProperty(KEY_ICON, poi.icon ?: poi.category)
            addNumberProperty(KEY_ORDINAL, poi.level.ordinal)
            addStringProperty(KEY_LEVEL_ID, poi.level.id)
        }
    }
    // Builds a new collection with the original features first and the POI points after; the input
    // is not changed.
    return FeatureCollection.fromFeatures((featureCollection.features() ?: emptyList()) + poiFeatures)
}

/**
 * A POI with a custom badge shows its badge image instead of its category's icon.
 */
internal fun injectCustomBadges(featureCollection: FeatureCollection, customBadges: List<CustomBadge>): FeatureCollection {
    // With no badges, the same collection is returned at once.
    if (customBadges.isEmpty()) return featureCollection
    // If two badges name one POI, the later one in the list wins, since associateBy keeps the
    // last.
    val badgesByPOIID = customBadges.associateBy { it.poi.id }
    (featureCollection.features() ?: emptyList()).forEach { feature ->
        if (feature.hasProperty(KEY_AI_LAYER) && AI_LAYER_POI == feature.getStringProperty(KEY_AI_LAYER)) {
            // Only POI-layer features are touched, and in place, so the returned collection is the
            // object passed in.
            badgesByPOIID[feature.getStringProperty(KEY_ID)]?.let { feature.addStringProperty(KEY_CUSTOM_BADGE, it.mapboxImageID) }
        }
    }
    return featureCollection
}

/**
 * The style image ID of a POI's custom badge.
 */
fun mapboxImageID(poiID: String): String = CUSTOM_BADGE_PREFIX + poiID

/**
 * Stored as a JSON number and truncated to Int, so 2.0 gives 2; without the property the feature
 * has no ordinal.
 */
private fun ordinalOfFeature(feature: Feature): Int? =
    if (feature.hasProperty(KEY_ORDINAL)) feature.getNumberProperty(KEY_ORDINAL).toInt() else null

/**
 * One collection of the features of every level on the ordinal that is loaded.
 */
internal fun mergeFeatureCollectionsForOrdinal(llState: LLState, ordinal: Int): FeatureCollection =
    FeatureCollection.fromFeatures(
        llState.mapboxFeatureCollectionForLevel.filterKeys { it.ordinal == ordinal }.values.flatMap { it.features() ?: emptyList() }
    )

/**
 * Returns a new collection in the original order; a null feature list gives an empty one.
 */
internal fun filterOutSectionFeatures(featureCollection: FeatureCollection): FeatureCollection =
    FeatureCollection.fromFeatures((featureCollection.features() ?: emptyList()).filter { !featureRepresentsASection(it) })

/**
 * Requires the background JSON to be in the state already; the non-null assertion throws
 * otherwise.
 */
internal fun createFeatureCollectionForBackground(llState: LLState): FeatureCollection =
    FeatureCollection.fromJson(llState.mapboxFeatureCollectionForBackground!!)

/**
 * A label at the centre of each building shown; a tap on it shows the building.
 */
internal fun createFeatureCollectionForStructureLabels(llState: LLState): FeatureCollection =
    FeatureCollection.fromFeatures(llState.venue!!.visibleBuildings().map { building ->
        Feature.fromGeometry(Point.fromLngLat(building.center.longitude, building.center.latitude)).apply {
            addStringProperty(KEY_NAME, building.name)
            // A tap handler reads this ID to know which building to show.
            addStringProperty(KEY_BUILDING_ID_TO_SHOW, building.id)
        }
    })

/**
 * A point at the marker's position carrying the marker's ID and the ID of the style image to draw.
 */
internal fun createFeatureForCustomMarker(marker: Marker, iconID: String): Feature =
    Feature.fromGeometry(Point.fromLngLat(marker.position.longitude, marker.position.latitude)).apply {
        addStringProperty(KEY_CUSTOM_MARKER_ID, marker.id)
        addStringProperty(KEY_CUSTOM_MARKER_IMAGE, iconID)
    }

/**
 * One line per edge of the path, on its level's ordinal; a line between levels is on the ordinal
 * it leaves. The selected path is the primary route, the other an alternative.
 */
internal fun convertEdgesToFeatureCollection(originNavNode: NavNode, navPath: NavPath, isSelected: Boolean): List<Feature> =
    navPath.navEdges.map { navEdge ->
        Feature.fromGeometry(
            LineString.fromLngLats(listOf(
                Point.fromLngLat(navEdge.originNavNode.latLng.longitude, navEdge.originNavNode.latLng.latitude),
                Point.fromLngLat(navEdge.destinationNavNode.latLng.longitude, navEdge.destinationNavNode.latLng.latitude)
            ))
        ).apply {
            // navigationFeaturesForOrdinal reads this, so an edge from ordinal 0 to ordinal 2
            // appears only when ordinal 0 is shown.
            addNumberProperty(KEY_ORDINAL, navEdge.originNavNode.level.ordinal)
            addStringProperty(KEY_CATEGORY, if (isSelected) NAV_CATEGORY_PRIMARY else NAV_CATEGORY_ALTERNATIVE)
            // True only for edges that leave the origin node, compared by data-class equality of
            // ID, level and position.
            addBooleanProperty("isFromOrigin", navEdge.originNavNode == originNavNode)
        }
    }

internal fun navigationFeaturesForOrdinal(featureCollection: FeatureCollection, ordinal: Int): FeatureCollection =
    FeatureCollection.fromFeatures((featureCollection.features() ?: emptyList()).filter { ordinalOfFeature(it) == ordinal })

/**
 * Each feature with a category gets the theme's attributes of that category (light or dark).
 */
internal fun applyMapTheme(llState: LLState, featureCollection: FeatureCollection): FeatureCollection {
    // Rules are chosen by the configured dark-mode flag; with no rules for that mode, the
    // collection comes back unchanged.
    val rules = llState.mapBoxThemeRules?.get(llConfig().darkMode) ?: return featureCollection
    (featureCollection.features() ?: emptyList()).forEach { feature ->
        if (feature.hasProperty(KEY_CATEGORY)) {
            // Numbers stay number properties and other values become their string form; existing
            // properties of the same name are overwritten in place.
            rules[feature.getStringProperty(KEY_CATEGORY)]?.forEach { (attribute, value) ->
                when (value) {
                    is Number -> feature.addNumberProperty(attribute, value)
                    else -> feature.addStringProperty(attribute, value.toString())
                }
            }
        }
    }
    return featureCollection
}

/**
 * The map rejects a literal empty string as a property value; a blank literal becomes one space.
 */
internal fun workAroundMapboxErrorForBlankLiteralExpressions(expression: Expression): Expression {
    // Only a two-element literal of a blank string is replaced, so a literal of three spaces also
    // becomes one space; any other expression passes through unchanged.
    val json = expression.toArray()
    return if (json.size == 2 && "literal" == json[0] && (json[1] as? String)?.isBlank() == true) Expression.literal(" ") else expression
}

/**
 * A camera update showing all the points, with room for the search and POI views.
 */
internal fun createCameraUpdateFromLatLngs(latLngs: List<LatLng>): CameraUpdate =
    if (latLngs.size == 1 || latLngs.distinct().size == 1) {
        // Repeated copies of one point, such as [A, A], centre on A, because a single point cannot
        // span bounds.
        CameraUpdateFactory.newLatLng(latLngs.first())
    } else {
        CameraUpdateFactory.newLatLngBounds(
            LatLngBounds.Builder().includes(latLngs).build(),
            MAPBOX_BOUNDING_BOX_PADDING_LEFT,
            MAPBOX_BOUNDING_BOX_PADDING_TOP,
            MAPBOX_BOUNDING_BOX_PADDING_RIGHT,
            MAPBOX_BOUNDING_BOX_PADDING_BOTTOM
        )
    }

/**
 * How many of the results are on each level.
 */
internal fun calculateResultCountByLevel(searchResultPOIs: List<SearchResultPOI>): Map<Level, Int>? =
    if (searchResultPOIs.isEmpty()) null else searchResultPOIs.groupingBy { it.poi.level }.eachCount()

/**
 * The venue's style as the map draws it: its sprite sheet and glyphs from the device's cache, and
 * the theme's paint properties of each layer (light or dark).
 */
internal fun transformStyleJSON(
    accountID: String,
    venueID: String,
    assetVersion: String,
    rawStyleJSON: String,
    isDarkMode: Boolean,
    mapboxLayerRules: Map<Boolean, Map<String, Map<String, Any>>>
): String {
    val style = JsonParser.parseString(rawStyleJSON).asJsonObject
    val spriteSheetFile = fileForAssetKey(accountID, venueID, assetVersion, spriteSheetFileNameWithoutExtension(), "")
    // The sprite base is the cached sheet's path without its suffix, since the map appends its own
    // sprite extensions to that base.
    style.addProperty(KEY_SPRITE, FILE_PROTOCOL + spriteSheetFile.absolutePath.removeSuffix(SPRITE_SHEET_FILE_SUFFIX))
    val glyphsDir = File(llCacheDirForDorvoMex(), KEY_GLYPHS)
    // Glyph URLs point into the glyphs folder of the SDK's cache directory.
    style.addProperty(KEY_GLYPHS, FILE_PROTOCOL + glyphsDir.absolutePath + File.separator + GLYPHS_FILES_BASE_NAME)
    // Without rules for the mode, the sprite and glyph paths are still rewritten but no paint
    // changes.
    val rules = mapboxLayerRules[isDarkMode] ?: emptyMap()
    (style.getAsJsonArray(KEY_LAYERS) ?: JsonArray()).map { it.asJsonObject }.forEach { layer ->
        rules[layer.get(KEY_ID).asString]?.let { properties ->
            val paint = layer.getAsJsonObject(KEY_PAINT) ?: JsonObject().also { layer.add(KEY_PAINT, it) }
            // A layer missing a paint object gets a new one; rule values overwrite paint
            // properties of the same name, with numbers kept as numbers and other values stored as
            // strings.
            properties.forEach { (property, value) ->
                when (value) {
                    is Number -> paint.addProperty(property, value)
                    else -> paint.addProperty(property, value.toString())
                }
            }
        }
    }
    return style.toString()
}
