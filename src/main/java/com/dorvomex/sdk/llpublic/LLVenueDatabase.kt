/*
 * Answers venue questions for the app: each callback method runs the matching suspend work inside
 * runBlocking, so it blocks the calling thread until done, then reports the result or any thrown
 * error through the callback. Availability checks lower-case the venue ID, find its asset version
 * in the venue list from the DI retriever, then require venue files, asset files, map feature
 * collection files and the sprite sheet on disk for that version. Venue details prefer the newest
 * asset version already on disk, falling back to the version and files given in the venue list.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.VenueListDownloader
import com.dorvomex.sdk.llprivate.assetVersionHasAssetFiles
import com.dorvomex.sdk.llprivate.assetVersionHasLLVenueFiles
import com.dorvomex.sdk.llprivate.assetVersionHasMapFeatureCollectionFiles
import com.dorvomex.sdk.llprivate.checkSpriteSheetOnDisk
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llPrivateDI
import com.dorvomex.sdk.llprivate.loadCachedLLVenueFiles
import com.dorvomex.sdk.llprivate.loadNewestAssetVersionOnDisk
import com.dorvomex.sdk.llprivate.loadVenue
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import kotlinx.coroutines.runBlocking

class LLVenueDatabase {

    /**
     * The inner catch sends failures from the list lookup, and also an exception thrown by
     * successCallback itself, to failureCallback; the outer catch covers anything escaping
     * runBlocking.
     */
    fun getVenueList(callback: LLOnGetVenueListCallback) {
        try {
            runBlocking {
                try {
                    callback.successCallback(getVenueList())
                } catch (throwable: Throwable) {
                    callback.failureCallback(throwable)
                }
            }
        } catch (throwable: Throwable) {
            callback.failureCallback(throwable)
        }
    }

    fun isVenueAvailableOnDevice(venueID: String, callback: LLIsVenueAvailableOnDeviceCallback) {
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            // This call is synchronous, so one of the two overrides below has already run before
            // isVenueAvailableOnDevice returns.
            getVenueList(object: LLOnGetVenueListCallback {
                override fun successCallback(venueList: LLVenueList) {
                    venueList[venueIDAsLowerCase]?.let {
                        // The version checked is the one the venue list names, not the newest one
                        // on disk.
                        isVersionOfVenueAvailableOnDevice(venueIDAsLowerCase, it.assetVersion, callback)
                    } ?: run {
                        callback.successCallback(false) // as venue doesn't even exist
                    }
                }
                override fun failureCallback(throwable: Throwable) {
                    callback.failureCallback(throwable)
                }
            })
        } catch (throwable: Throwable) {
            callback.failureCallback(throwable)
        }
    }

    fun isVersionOfVenueAvailableOnDevice(venueID: String, assetVersion: String, callback: LLIsVenueAvailableOnDeviceCallback) {
        try {
            runBlocking {
                try {
                    callback.successCallback(isVersionOfVenueAvailableOnDevice(venueID, assetVersion))
                } catch (throwable: Throwable) {
                    callback.failureCallback(throwable)
                }
            }
        } catch (throwable: Throwable) {
            callback.failureCallback(throwable)
        }
    }

    suspend fun getVenueList(): LLVenueList {
        // A null list fails here with a NullPointerException, which the callback wrappers pass to
        // failureCallback.
        return llPrivateDI().venueListRetriever.retrieveVenueList()!!
    }

    suspend fun isVersionOfVenueAvailableOnDevice(venueID: String, assetVersion: String): Boolean {
        val venueIDAsLowerCase = venueIDToLowerCase(venueID)
        // The account ID is read before any disk check, and the checks short-circuit in order, so
        // the sprite sheet is looked at only when all three file groups are present for this
        // version.
        if (assetVersionHasLLVenueFiles(llConfig().requireAccountID(), venueIDAsLowerCase, assetVersion) &&
            assetVersionHasAssetFiles(venueIDAsLowerCase, assetVersion) &&
            assetVersionHasMapFeatureCollectionFiles(venueIDAsLowerCase, assetVersion)) {
            return checkSpriteSheetOnDisk(venueIDAsLowerCase, assetVersion)
        }
        else {
            return false;
        }
    }

    suspend fun isVenueAvailableOnDevice(venueID: String): Boolean {
        val venueIDAsLowerCase = venueIDToLowerCase(venueID)
        // A venue missing from the list gives false without touching the disk.
        getVenueList().let { venueList ->
            venueList[venueIDAsLowerCase]?.let { venueListEntry ->
                val assetVersion = venueListEntry.assetVersion
                return isVersionOfVenueAvailableOnDevice(venueIDAsLowerCase, assetVersion)
            } ?: run {
                return false // as venueID doesn't even exist
            }
        }
    }

    /**
     * Nothing is caught here, so a failing loadVenue propagates to the caller, which must report
     * it.
     */
    internal fun getVenueDetailsForAssetVersion(venueID: String, assetVersion: String, venueFiles: LLVenueFiles, callback: LLOnGetVenueDetailsCallback) {
        runBlocking {
            val asdVenue = loadVenue(venueID, assetVersion, venueFiles)
            callback.successCallback(LLVenue(asdVenue))
        }
    }

    fun getLatestAssetVersion(venueID: String, callback: LLOnGetLatestAssetVersionListener) {
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            runBlocking {
                // The list comes from a new downloader rather than the DI retriever, and this call
                // sits outside the inner try, so its failure is reported by the outer catch.
                val venueList = VenueListDownloader().retrieveVenueList()
                try {
                    // getValue throws NoSuchElementException for an unlisted venue, which turns
                    // into failureCallback.
                    val currentVenueList = venueList.getValue(venueIDAsLowerCase)
                    val assetVersion = currentVenueList.assetVersion
                    callback.successCallback(assetVersion)
                } catch(throwable: Throwable) {
                    callback.failureCallback(throwable)
                }
            }
        } catch(throwable: Throwable) {
            callback.failureCallback(throwable)
        }
    }

    fun getVenueDetails(venueID: String, callback: LLOnGetVenueDetailsCallback) {
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)

            // When some asset version is on disk, its cached files are used and the venue list is
            // never fetched; only a null result falls through to the list.
            loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueIDAsLowerCase)?.let { assetVersion ->
                val venueFiles = loadCachedLLVenueFiles(venueIDAsLowerCase, assetVersion)
                getVenueDetailsForAssetVersion(venueIDAsLowerCase, assetVersion, venueFiles, callback)
            } ?: run {
                getVenueList(object: LLOnGetVenueListCallback {
                    override fun successCallback(venueList: LLVenueList) {
                        // Nothing cached on disk: use the asset version and files listed for this venue
                        val currentVenueList = venueList.getValue(venueIDAsLowerCase)
                        val assetVersion = currentVenueList.assetVersion
                        val venueFiles = currentVenueList.files
                        getVenueDetailsForAssetVersion(venueIDAsLowerCase, assetVersion, venueFiles, callback)
                    }
                    override fun failureCallback(throwable: Throwable) {
                        callback.failureCallback(throwable)
                    }
                })
            }
        } catch (throwable: Throwable) {
            // Covers failures on the disk path, including those from loading the venue details.
            callback.failureCallback(throwable)
        }
    }
}
