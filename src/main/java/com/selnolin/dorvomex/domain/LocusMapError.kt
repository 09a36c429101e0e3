/*
 * Throwable error cases for the map: a missing point and a catch-all.
 */
package com.selnolin.dorvomex.domain

sealed class LocusMapError : Throwable() {
    object POINotFound : LocusMapError()
    object Unknown : LocusMapError()
}
