/*
 * Turns callback-based POI and venue-list lookups into suspend functions. Each function creates a
 * new database object, starts the lookup and suspends until a callback fires: success resumes with
 * the result, and failure rethrows the throwable in the caller.
 */
package com.dorvomex.sdk.llprotected

import com.dorvomex.sdk.llpublic.LLOnGetPOIDetailsCallback
import com.dorvomex.sdk.llpublic.LLOnGetVenueListCallback
import com.dorvomex.sdk.llpublic.LLPOI
import com.dorvomex.sdk.llpublic.LLPOIDatabase
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueList

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Returns the details of poiID within venueID, or throws the error that the lookup reported.
 */
suspend fun awaitPOI(venueID: String, poiID: String): LLPOI = suspendCoroutine { continuation ->
    LLPOIDatabase().getPOIDetails(venueID, poiID, object : LLOnGetPOIDetailsCallback {
            override fun successCallback(poi: LLPOI) {
                continuation.resume(poi)
            }

            override fun failureCallback(throwable: Throwable) {
                continuation.resumeWithException(throwable)
            }
        })
}

/**
 * Returns the full venue list, or throws the lookup's failure.
 */
suspend fun awaitVenueList(): LLVenueList = suspendCoroutine { continuation ->
    LLVenueDatabase().getVenueList(object : LLOnGetVenueListCallback {
        override fun successCallback(venueList: LLVenueList) {
            continuation.resume(venueList)
        }

        override fun failureCallback(throwable: Throwable) {
            continuation.resumeWithException(throwable)
        }
    })
}
