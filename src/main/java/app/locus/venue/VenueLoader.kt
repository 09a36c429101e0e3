/*
 * Suspends until the repository's loadVenue returns, then passes that venue on.
 */
package app.locus.venue

import com.dorvomex.sdk.llpublic.LLVenue

class VenueLoader(private val repository: VenueRepository) {

    suspend operator fun invoke(): LLVenue {
        return repository.loadVenue()
    }
}
