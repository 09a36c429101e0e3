/*
 * Reads the venue list from its file on the device and parses it from JSON, logging the file path
 * at debug level first.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log

import com.dorvomex.sdk.llpublic.LLVenueList

internal class VenueListLoader: VenueListRetriever {

    override suspend fun retrieveVenueList(): LLVenueList {
        val venueListFile = fileForVenueList()
        Log.d("mapsdk", "VenueListLoader.retrieveVenueList fileForVenueList |" + venueListFile + "|")
        return venueListJSONtoObj(loadJSONStringFromFile(venueListFile))
    }
}
