/*
 * Sealed, so a when over the two actions can cover both without an else branch.
 */
package com.selnolin.dorvomex.presentation.model

/**
 * What the map does once it is ready: show the way to a POI, or show a POI.
 */
sealed class MapActionUIModel {
    data class ShowDirections(val poi: String) : MapActionUIModel()
    data class ShowPoi(val poi: String) : MapActionUIModel()
}
