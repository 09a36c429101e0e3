/*
 * Turns the map SDK's callback lookups into cancellable suspend calls on the IO dispatcher, and
 * sorts POIs by their dotted category string. The Shop & Dine filters compare each category
 * against a top-level name.
 */
package locus

import com.dorvomex.sdk.llpublic.LLOnGetPOIListCallback
import com.dorvomex.sdk.llpublic.LLOnGetVenueDetailsCallback
import com.dorvomex.sdk.llpublic.LLPOI
import com.dorvomex.sdk.llpublic.LLPOIDatabase
import com.dorvomex.sdk.llpublic.LLVenue
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// The map SDK's callback calls as suspending functions, and the POI kinds Shop & Dine lists.

/**
 * The venue's POIs. The SDK loads them (from disk or its servers) on the calling thread, so this
 * runs on the IO dispatcher.
 */
suspend fun awaitPoiList(poiDatabase: LLPOIDatabase, venueId: String): List<LLPOI> = withContext(Dispatchers.IO) {
    // Suspends until one of the two callbacks fires; cancelling the caller ends the wait without
    // waiting for the SDK.
    suspendCancellableCoroutine { continuation ->
        poiDatabase.getPOIList(venueId, object : LLOnGetPOIListCallback {
            override fun successCallback(pois: List<LLPOI>) {
                // The isActive check drops a callback that arrives after cancellation, or a second
                // callback, instead of resuming the continuation again.
                if (continuation.isActive) continuation.resume(pois)
            }

            override fun failureCallback(throwable: Throwable) {
                // The SDK's throwable is rethrown to the caller of awaitPoiList as is.
                if (continuation.isActive) continuation.resumeWithException(throwable)
            }
        })
    }
}

/**
 * Same pattern as awaitPoiList: the venue's details on success, or the SDK's throwable rethrown on
 * failure.
 */
suspend fun awaitVenueDetails(venueDatabase: LLVenueDatabase, venueId: String): LLVenue = withContext(Dispatchers.IO) {
    suspendCancellableCoroutine { continuation ->
        venueDatabase.getVenueDetails(venueId, object : LLOnGetVenueDetailsCallback {
            override fun successCallback(venue: LLVenue) {
                if (continuation.isActive) continuation.resume(venue)
            }

            override fun failureCallback(throwable: Throwable) {
                if (continuation.isActive) continuation.resumeWithException(throwable)
            }
        })
    }
}

/**
 * The dot is required after the prefix. For "eat", both "eat" and "eat.cafe" match, but "eatery"
 * does not.
 */
private fun LLPOI.isInCategory(topCategory: String): Boolean =
    category == topCategory || category.startsWith("$topCategory.")

/** Restaurants, cafés and bars: the "eat" categories. */
fun LLPOI.isDining(): Boolean = isInCategory("eat")

/**
 * Matches "shop" itself and any "shop."-prefixed subcategory, but not "shopping".
 */
fun LLPOI.isShopping(): Boolean = isInCategory("shop")

/** Lounges, spas and the like: the "relax" categories. */
fun LLPOI.isRelaxing(): Boolean = isInCategory("relax")
