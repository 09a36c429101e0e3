/*
 * Describes how one map style property should look in and out of selection mode, and checks
 * whether that property is one this code can build. A rule holds a property name and three
 * Expressions: one for when selection mode is off, one for the selected item while it is on, and
 * one for every other item while it is on. isValid compares the name with the keys of
 * propertyNamesToPropertyValues, the top-level table below. That table's functions take exactly
 * one Expression, the type each of the three appearance fields holds, so a valid rule's name looks
 * up a builder that can turn whichever Expression fits the current mode into a PropertyValue.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * The property string must spell a key of propertyNamesToPropertyValues exactly, such as
 * "fill-color"; the three Expressions are stored without checks and are not inspected by isValid.
 */
class MapboxLayerPropertySelectionRule(val property: String,
                                                val propertyAppearanceWhileNotInSelectionMode: Expression,
                                                val propertyAppearanceWhileInSelectionModeAndThisThingIsSelected: Expression,
                                                val propertyAppearanceWhileInSelectionModeButNotTheThingSelected: Expression)
{
    /**
     * Returns whether the property name is known, and when doWarn is true also logs a warning for
     * an unknown name; with doWarn false it only reports the result, so it can be called
     * repeatedly without flooding the log.
     */
    fun isValid(doWarn: Boolean): Boolean
    {
        // The lookup is an exact, case-sensitive key match, so "fill-color" is valid while
        // "Fill-Color" or "fill-colour" is not.
        val valid = propertyNamesToPropertyValues.keys.contains(property)
        if (doWarn && !valid)
        {
            // The property is wrapped in vertical bars so that leading or trailing spaces, a
            // common cause of a failed match, show up in the log.
            val message = "MapboxLayerPropertySelectionRule is invalid because |" + property +
                    "| not found in PropertyNamesToPropertyValues.  Tips: 1) In VenueKit Android SDK update Mapbox SDK Version (build.gradle) 2) Update PropertyNamesToPropertyValues"
            // Logs at warning level and never throws, so an invalid rule still returns false to
            // the caller instead of stopping it.
            Log.w("venuekit", message)
        }
        // The same result is returned whether or not a warning was logged, so doWarn changes only
        // the logging and never the answer.
        return valid
    }
}

// Maps each Mapbox style property name to the function that builds its property value.
val propertyNamesToPropertyValues: Map<String, (Expression) -> PropertyValue<Expression>> = mapOf(
    "fill-antialias" to ::FillAntialias,
    "fill-opacity" to ::FillOpacity,
    "fill-color" to ::FillColor,
    "fill-outline-color" to ::FillOutlineColor,
    "fill-translate" to ::FillTranslate,
    "fill-translate-anchor" to ::FillTranslateAnchor,
    "fill-pattern" to ::FillPattern,
    "line-opacity" to ::LineOpacity,
    "line-color" to ::LineColor,
    "line-translate" to ::LineTranslate,
    "line-translate-anchor" to ::LineTranslateAnchor,
    "line-width" to ::LineWidth,
    "line-gap-width" to ::LineGapWidth,
    "line-offset" to ::LineOffset,
    "line-blur" to ::LineBlur,
    "line-dasharray" to ::LineDasharray,
    "line-pattern" to ::LinePattern,
    "line-gradient" to ::LineGradient,
    "icon-opacity" to ::IconOpacity,
    "icon-color" to ::IconColor,
    "icon-halo-color" to ::IconHaloColor,
    "icon-halo-width" to ::IconHaloWidth,
    "icon-halo-blur" to ::IconHaloBlur,
    "icon-translate" to ::IconTranslate,
    "icon-translate-anchor" to ::IconTranslateAnchor,
    "text-opacity" to ::TextOpacity,
    "text-color" to ::TextColor,
    "text-halo-color" to ::TextHaloColor,
    "text-halo-width" to ::TextHaloWidth,
    "text-halo-blur" to ::TextHaloBlur,
    "text-translate" to ::TextTranslate,
    "text-translate-anchor" to ::TextTranslateAnchor,
    "circle-radius" to ::CircleRadius,
    "circle-color" to ::CircleColor,
    "circle-blur" to ::CircleBlur,
    "circle-opacity" to ::CircleOpacity,
    "circle-translate" to ::CircleTranslate,
    "circle-translate-anchor" to ::CircleTranslateAnchor,
    "circle-pitch-scale" to ::CirclePitchScale,
    "circle-pitch-alignment" to ::CirclePitchAlignment,
    "circle-stroke-width" to ::CircleStrokeWidth,
    "circle-stroke-color" to ::CircleStrokeColor,
    "circle-stroke-opacity" to ::CircleStrokeOpacity,
    "heatmap-radius" to ::HeatmapRadius,
    "heatmap-weight" to ::HeatmapWeight,
    "heatmap-intensity" to ::HeatmapIntensity,
    "heatmap-color" to ::HeatmapColor,
    "heatmap-opacity" to ::HeatmapOpacity,
    "fill-extrusion-opacity" to ::FillExtrusionOpacity,
    "fill-extrusion-color" to ::FillExtrusionColor,
    "fill-extrusion-translate" to ::FillExtrusionTranslate,
    "fill-extrusion-translate-anchor" to ::FillExtrusionTranslateAnchor,
    "fill-extrusion-pattern" to ::FillExtrusionPattern,
    "fill-extrusion-height" to ::FillExtrusionHeight,
    "fill-extrusion-base" to ::FillExtrusionBase,
    "fill-extrusion-vertical-gradient" to ::FillExtrusionVerticalGradient,
    "raster-opacity" to ::RasterOpacity,
    "raster-hue-rotate" to ::RasterHueRotate,
    "raster-brightness-min" to ::RasterBrightnessMin,
    "raster-brightness-max" to ::RasterBrightnessMax,
    "raster-saturation" to ::RasterSaturation,
    "raster-contrast" to ::RasterContrast,
    "raster-resampling" to ::RasterResampling,
    "raster-fade-duration" to ::RasterFadeDuration,
    "hillshade-illumination-direction" to ::HillshadeIlluminationDirection,
    "hillshade-illumination-anchor" to ::HillshadeIlluminationAnchor,
    "hillshade-exaggeration" to ::HillshadeExaggeration,
    "hillshade-shadow-color" to ::HillshadeShadowColor,
    "hillshade-highlight-color" to ::HillshadeHighlightColor,
    "hillshade-accent-color" to ::HillshadeAccentColor,
    "background-color" to ::BackgroundColor,
    "background-pattern" to ::BackgroundPattern,
    "background-opacity" to ::BackgroundOpacity,
    "fill-sort-key" to ::FillSortKey,
    "line-cap" to ::LineCap,
    "line-join" to ::LineJoin,
    "line-miter-limit" to ::LineMiterLimit,
    "line-round-limit" to ::LineRoundLimit,
    "line-sort-key" to ::LineSortKey,
    "symbol-placement" to ::SymbolPlacement,
    "symbol-spacing" to ::SymbolSpacing,
    "symbol-avoid-edges" to ::SymbolAvoidEdges,
    "symbol-sort-key" to ::SymbolSortKey,
    "symbol-z-order" to ::SymbolZOrder,
    "icon-allow-overlap" to ::IconAllowOverlap,
    "icon-ignore-placement" to ::IconIgnorePlacement,
    "icon-optional" to ::IconOptional,
    "icon-rotation-alignment" to ::IconRotationAlignment,
    "icon-size" to ::IconSize,
    "icon-text-fit" to ::IconTextFit,
    "icon-text-fit-padding" to ::IconTextFitPadding,
    "icon-image" to ::IconImage,
    "icon-rotate" to ::IconRotate,
    "icon-padding" to ::IconPadding,
    "icon-keep-upright" to ::IconKeepUpright,
    "icon-offset" to ::IconOffset,
    "icon-anchor" to ::IconAnchor,
    "icon-pitch-alignment" to ::IconPitchAlignment,
    "text-pitch-alignment" to ::TextPitchAlignment,
    "text-rotation-alignment" to ::TextRotationAlignment,
    "text-field" to ::TextField,
    "text-font" to ::TextFont,
    "text-size" to ::TextSize,
    "text-max-width" to ::TextMaxWidth,
    "text-line-height" to ::TextLineHeight,
    "text-letter-spacing" to ::TextLetterSpacing,
    "text-justify" to ::TextJustify,
    "text-radial-offset" to ::TextRadialOffset,
    "text-variable-anchor" to ::TextVariableAnchor,
    "text-anchor" to ::TextAnchor,
    "text-max-angle" to ::TextMaxAngle,
    "text-writing-mode" to ::TextWritingMode,
    "text-rotate" to ::TextRotate,
    "text-padding" to ::TextPadding,
    "text-keep-upright" to ::TextKeepUpright,
    "text-transform" to ::TextTransform,
    "text-offset" to ::TextOffset,
    "text-allow-overlap" to ::TextAllowOverlap,
    "text-ignore-placement" to ::TextIgnorePlacement,
    "text-optional" to ::TextOptional,
    "circle-sort-key" to ::CircleSortKey
)
