/*
 * Declares the suspending source from which VenueLoader obtains the venue.
 */
package app.locus.venue

import com.dorvomex.sdk.llpublic.LLVenue

interface VenueRepository {
    suspend fun loadVenue(): LLVenue
}
