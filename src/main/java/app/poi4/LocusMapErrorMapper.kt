/*
 * Maps a throwable to POINotFound when its string form contains the missing-POI message, and to
 * Unknown otherwise.
 */
package app.poi4

import com.selnolin.dorvomex.domain.LocusMapError

class LocusMapErrorMapper : ErrorMapper {
    companion object {}
    override fun toLocusMapError(throwable: Throwable) =
        if (throwable.toString().contains("Could not find POI poiID=")) LocusMapError.POINotFound
        else LocusMapError.Unknown
}
