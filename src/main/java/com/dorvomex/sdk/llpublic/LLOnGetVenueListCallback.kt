/*
 * Delivers an LLVenueList on success; failure methods come from LLFailureCallback.
 */
package com.dorvomex.sdk.llpublic

interface LLOnGetVenueListCallback : LLFailureCallback {
    @Throws(InterruptedException::class)
    fun successCallback(venueList: LLVenueList)
}
