/*
 * Serializable, so either case can be stored in a Bundle; each carries only the POI id string.
 */
package com.selnolin.dorvomex.presentation.model

import java.io.Serializable

/**
 * What the map opens on: directions to a POI, or a POI shown.
 */
sealed class MapArg : Serializable {
    data class OpenDirections(val poiId: String) : MapArg()
    data class OpenPOI(val poiId: String) : MapArg()
}
