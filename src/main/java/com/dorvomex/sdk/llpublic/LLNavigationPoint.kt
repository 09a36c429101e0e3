/*
 * A POI endpoint is compared by its ID; the current location is one shared object.
 */
package com.dorvomex.sdk.llpublic

/**
 * An origin or destination for directions: a POI, the current location, or a position.
 */
abstract class LLNavigationPoint

data class LLNavigationPointForPOI(val poiID: String) : LLNavigationPoint()

object LLNavigationPointForCurrentLocation : LLNavigationPoint()
