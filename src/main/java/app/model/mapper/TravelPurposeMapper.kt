/*
 * Converts TravelPurpose to and from lower-case API names; parsing ignores case, and it reports an
 * unmatched string before returning null.
 */
package app.model.mapper

import com.selnolin.user.model.TravelPurpose
import java.util.Locale
import logging.ErrorReporter

object TravelPurposeMapper {

    fun TravelPurpose.toApiName(): String {
        // This when has no else branch, so adding a TravelPurpose constant stops this compiling
        // until a name is given for it.
        return when (this) {
            TravelPurpose.BUSINESS -> "business"
            TravelPurpose.LEISURE -> "leisure"
        }
    }

    fun fromApiName(purpose: String): TravelPurpose? {
        return when (purpose.lowercase(Locale.ROOT)) {
            "business" -> TravelPurpose.BUSINESS
            "leisure" -> TravelPurpose.LEISURE
            else -> {
                ErrorReporter.report("no TravelPurpose found for $purpose")
                null
            }
        }
    }
}
