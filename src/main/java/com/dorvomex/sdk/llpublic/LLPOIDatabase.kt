/*
 * Answers venue point-of-interest requests: the full POI list, one POI's details, and keyword
 * search. It keeps each venue's loaded POIs in memory, keyed by the normalized venue ID. Each
 * public method first checks that cache. On a miss it loads POIs from the newest asset version on
 * disk, or from the venue list returned by LLVenueDatabase when nothing is on disk, stores them,
 * and then answers. List and detail answers first pass through maybeDownloadDynamicData, and
 * search builds keyword indices lazily on its first use for a venue. Loading runs inside
 * runBlocking, so the calling thread waits for it, and every outcome is delivered through the
 * caller's callback.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLDynamicPOIListEntry
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.SearchIndices
import com.dorvomex.sdk.llprivate.buildIndices
import com.dorvomex.sdk.llprivate.combineKeywordIndices
import com.dorvomex.sdk.llprivate.filterOutSearchResultsOnOtherLevelsAndSortRemainderByDistance
import com.dorvomex.sdk.llprivate.findPOIByPOIID
import com.dorvomex.sdk.llprivate.isNetworkAvailable
import com.dorvomex.sdk.llprivate.listOfPOIsToListOfLLPOIs
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llPrivateDI
import com.dorvomex.sdk.llprivate.loadCachedLLVenueFiles
import com.dorvomex.sdk.llprivate.loadNewestAssetVersionOnDisk
import com.dorvomex.sdk.llprivate.loadPOIs
import com.dorvomex.sdk.llprivate.loadVenue
import com.dorvomex.sdk.llprivate.maybeFilterOutSearchResultsForCategorySearch
import com.dorvomex.sdk.llprivate.search
import com.dorvomex.sdk.llprivate.venueIDToLowerCase

import java.util.Locale

import kotlinx.coroutines.runBlocking

class LLPOIDatabase {
    /**
     * Holds search indices per normalized venue ID. An entry is built from that venue's cached
     * POIs on the first search and reused by every later search.
     */
    private val indicesByVenueID: MutableMap<String, SearchIndices> = mutableMapOf()

    /**
     * Holds loaded POIs per normalized venue ID. Whether a key is present decides whether each
     * public method takes the cached branch or the loading branch, and maybeDownloadDynamicData
     * changes the POIs in these lists in place.
     */
    internal val poisByVenueID: MutableMap<String, List<POI>> = mutableMapOf()

    fun getPOIList(
        venueID: String,
        callback: LLOnGetPOIListCallback
    ) {
        // Any throwable raised while this call is still on the stack goes to failureCallback
        // instead of propagating. This includes errors from disk loading and from the re-entrant
        // call.
        try {
            // The normalized ID is the key for every map lookup, disk load and venue-list lookup
            // below.
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            if (poisByVenueID.containsKey(venueIDAsLowerCase)) {
                // On the cached branch, dynamic data is refreshed first when the venue has any, so
                // the returned list carries the updated dynamicData.
                maybeDownloadDynamicData(venueIDAsLowerCase,
                    postDownloadDynamicDataFunc = {
                        val listOfLLPOIs = listOfPOIsToListOfLLPOIs(poisByVenueID.getValue(venueIDAsLowerCase))
                        callback.successCallback(listOfLLPOIs)
                    },
                    errorFunc = { throwable ->
                        callback.failureCallback(throwable)
                    })
            } else {
                // Once the POIs are loaded, run getPOIList again so the cached branch answers the caller
                val wrappedCallback = object: LLOnGetPOIListCallback {
                    override fun failureCallback(throwable: Throwable) {
                        callback.failureCallback(throwable)
                    }

                    override fun successCallback(pois: List<LLPOI>) {
                        // The list passed in is ignored. getPOIListForAssetVersion has already
                        // stored the POIs, so this second pass takes the cached branch and also
                        // gets the dynamic-data refresh. It passes the original venueID, which is
                        // normalized again.
                        getPOIList(venueID, callback)
                    }
                }
                // The newest asset version already on disk is preferred. Null means none is
                // stored, so the venue list from LLVenueDatabase supplies the asset version and
                // files instead.
                val newestAssetVersionOnDisk = loadNewestAssetVersionOnDisk(
                    llConfig().requireAccountID(),
                    venueIDAsLowerCase
                )
                if (newestAssetVersionOnDisk != null) {
                    val llVenueFiles = loadCachedLLVenueFiles(venueIDAsLowerCase, newestAssetVersionOnDisk)
                    getPOIListForAssetVersion(venueIDAsLowerCase, newestAssetVersionOnDisk, llVenueFiles, wrappedCallback)
                } else {
                    val getVenueListCallback = object: LLOnGetVenueListCallback {
                        override fun failureCallback(throwable: Throwable) {
                            callback.failureCallback(throwable)
                        }

                        override fun successCallback(venueList: LLVenueList) {
                            // getValue throws when the venue list has no entry for this normalized
                            // ID.
                            val venueListEntry = venueList.getValue(venueIDAsLowerCase)
                            getPOIListForAssetVersion(venueIDAsLowerCase, venueListEntry.assetVersion, venueListEntry.files, wrappedCallback)
                        }
                    }
                    LLVenueDatabase().getVenueList(getVenueListCallback)
                }
            }
        } catch (throwable: Throwable) {
            callback.failureCallback(throwable)
        }
    }

    /**
     * Loads the venue for the given asset version, builds its POIs with the device's default
     * locale, caches them and reports them. It does not refresh dynamic data itself. getPOIList's
     * wrapped callback re-enters getPOIList to get that refresh.
     */
    internal fun getPOIListForAssetVersion(
        venueID: String,
        assetVersion: String,
        llVenueFiles: LLVenueFiles,
        getPOIListCallback: LLOnGetPOIListCallback
    ) {
        runBlocking {
            val llVenue = loadVenue(venueID, assetVersion, llVenueFiles)
            val buildingList = llVenue.buildings
            val queueTypeIDToQueueTypeMap = llVenue.queueTypes

            val locale = Locale.getDefault()
            val listOfPOIs = loadPOIs(venueID, assetVersion, buildingList, queueTypeIDToQueueTypeMap, llVenueFiles, locale)
            // The POIs must be stored before the callback fires, because the wrapped callback
            // depends on the cache hit to avoid loading again.
            poisByVenueID[venueID] = listOfPOIs

            getPOIListCallback.successCallback(listOfPOIsToListOfLLPOIs(listOfPOIs))
        }
    }

    /**
     * Follows the same cache, disk, venue-list ladder as getPOIList. On a miss,
     * getPOIDetailsForAssetVersion performs the dynamic-data refresh itself instead of re-entering
     * this method.
     */
    fun getPOIDetails(
        venueID: String,
        poiID: String,
        callback: LLOnGetPOIDetailsCallback
    ) {
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            if (poisByVenueID.containsKey(venueIDAsLowerCase)) {
                maybeDownloadDynamicData(
                    venueIDAsLowerCase,
                    postDownloadDynamicDataFunc = {
                        marshallPOIObject(venueIDAsLowerCase, poiID, callback)
                    },
                    errorFunc = { throwable ->
                        callback.failureCallback(throwable)
                    })
            } else {
                val newestAssetVersionOnDisk = loadNewestAssetVersionOnDisk(
                    llConfig().requireAccountID(),
                    venueIDAsLowerCase
                )
                if (newestAssetVersionOnDisk != null) {
                    val cachedVenueFiles = loadCachedLLVenueFiles(venueIDAsLowerCase, newestAssetVersionOnDisk)
                    // The details callback is passed through unwrapped.
                    // getPOIDetailsForAssetVersion finishes the whole request, including the
                    // refresh.
                    getPOIDetailsForAssetVersion(
                        venueIDAsLowerCase,
                        newestAssetVersionOnDisk,
                        cachedVenueFiles,
                        poiID,
                        callback
                    )
                } else {
                    val getVenueListCallback = object: LLOnGetVenueListCallback {
                        override fun failureCallback(throwable: Throwable) {
                            callback.failureCallback(throwable)
                        }

                        override fun successCallback(venueList: LLVenueList) {
                            val venueListEntry = venueList.getValue(venueIDAsLowerCase)
                            getPOIDetailsForAssetVersion(
                                venueIDAsLowerCase,
                                venueListEntry.assetVersion,
                                venueListEntry.files,
                                poiID,
                                callback
                            )
                        }
                    }
                    LLVenueDatabase().getVenueList(getVenueListCallback)
                }
            }
        } catch (throwable: Throwable) {
            callback.failureCallback(throwable)
        }
    }

    /**
     * Requires that the venue's POIs are already cached, since getValue throws otherwise. The POI
     * matched by ID is wrapped in a new LLPOI for the caller.
     */
    internal fun marshallPOIObject(
        venueIDAsLowerCase: String,
        poiID: String,
        callback: LLOnGetPOIDetailsCallback
    ) {
        val listOfPOIs = poisByVenueID.getValue(venueIDAsLowerCase)
        callback.successCallback(LLPOI(findPOIByPOIID(listOfPOIs, poiID)))
    }

    /**
     * Fetches the venue's details to decide whether a dynamic POI download is needed. Exactly one
     * continuation follows each venue-details outcome: errorFunc on failure, or
     * postDownloadDynamicDataFunc when no download is needed. When a download is needed,
     * updatePOIsFunction or errorHandlingFunction is handed to the downloader. For example, a
     * venue with hasDynamicPOIs false, or a device with no network, skips the download and
     * continues with the static data at once.
     */
    internal fun maybeDownloadDynamicData(venueIDAsLowerCase: String, postDownloadDynamicDataFunc: () -> Unit, errorFunc: (Throwable) -> Unit) {
        LLVenueDatabase().getVenueDetails(venueIDAsLowerCase, object: LLOnGetVenueDetailsCallback {
            override fun failureCallback(throwable: Throwable) {
                errorFunc.invoke(throwable)
            }

            override fun successCallback(venue: LLVenue) {
                if (venue.hasDynamicPOIs && isNetworkAvailable(llConfig().requireApplicationContext())) {
                    // Each downloaded entry is keyed by POI ID. The matching cached POI's
                    // dynamicData is replaced with a mutable copy of the downloaded map, and
                    // cached POIs absent from the download keep their previous dynamic data. The
                    // continuation runs once, after all entries are applied.
                    val updatePOIsFunction: suspend (Map<String, LLDynamicPOIListEntry>) -> Unit = { dynamicPOIList ->
                        dynamicPOIList.forEach { entry ->
                            val longRunningPOI = findPOIByPOIID(poisByVenueID.getValue(venueIDAsLowerCase), entry.key)
                            longRunningPOI.dynamicData = entry.value.dynamicData.toMutableMap()
                        }
                        postDownloadDynamicDataFunc.invoke()
                    }
                    val errorHandlingFunction: suspend (Throwable) -> Unit = {
                        errorFunc.invoke(it)
                    }
                    // runBlocking keeps the calling thread waiting until the download coroutine
                    // completes, so the update or error handler normally runs before this method
                    // returns.
                    runBlocking {
                        llPrivateDI().dynamicPOIsDownloader.downloadDynamicPOIs(
                            llConfig().requireAccountID(),
                            venueIDAsLowerCase,
                            updatePOIsFunction,
                            errorHandlingFunction)
                    }
                } else {
                    // With no download needed, the continuation runs right away on the current
                    // call path.
                    postDownloadDynamicDataFunc.invoke()
                }
            }
        })
    }

    /**
     * Loads and caches the venue's POIs for the given asset version, then refreshes dynamic data
     * and answers with the requested POI.
     */
    internal fun getPOIDetailsForAssetVersion(
        venueIDAsLowerCase: String,
        assetVersion: String,
        llVenueFiles: LLVenueFiles,
        poiID: String,
        callback: LLOnGetPOIDetailsCallback
    ) {
        runBlocking {
            val llVenue = loadVenue(venueIDAsLowerCase, assetVersion, llVenueFiles)
            val buildingList = llVenue.buildings
            val queueTypeIDToQueueTypeMap = llVenue.queueTypes

            val locale = Locale.getDefault()
            val listOfPOIs = loadPOIs(venueIDAsLowerCase, assetVersion, buildingList, queueTypeIDToQueueTypeMap, llVenueFiles, locale)
            // The POIs are stored before maybeDownloadDynamicData runs, because both its update
            // function and marshallPOIObject read them from poisByVenueID.
            poisByVenueID[venueIDAsLowerCase] = listOfPOIs

            maybeDownloadDynamicData(venueIDAsLowerCase,
                postDownloadDynamicDataFunc = {
                    marshallPOIObject(venueIDAsLowerCase, poiID, callback)
                },
                errorFunc = { throwable ->
                    callback.failureCallback(throwable)
                })
        }
    }

    /**
     * Searches the cached POIs through per-venue keyword indices. Results are optionally filtered
     * to the caller's level and sorted by distance, then passed through the category-search
     * filter.
     */
    fun getSearchResults(
        venueID: String,
        // Outer list elements joined with logical OR's. Inner list elements joined with logical ANDs's.
        searchTermsToORThenAND: List<List<String>>,
        latitude: Double?,
        longitude: Double?,
        levelID: String?,
        locale: Locale,
        callback: LLOnGetSearchResultsCallback
    ) {
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            if (poisByVenueID.containsKey(venueIDAsLowerCase)) {
                // The indices are built lazily. The first search for a venue falls to the else
                // branch, which builds and stores them and then re-enters this method.
                if (indicesByVenueID.containsKey(venueIDAsLowerCase)) {
                    val searchIndices = indicesByVenueID.getValue(venueIDAsLowerCase)
                    // The regular keyword index and the programmatic-search keyword index are
                    // merged, so a single search covers both.
                    val keywordIndices = combineKeywordIndices(
                        searchIndices.keywordIndex,
                        searchIndices.programmaticSearchKeywordIndex
                    )
                    val searchResultPOIList = search(
                        keywordIndices,
                        searchTermsToORThenAND,
                        locale
                    )

                    // Level filtering and distance sorting need all three inputs. For example,
                    // latitude 1.0, longitude 2.0 and levelID "L1" filter and sort the results. A
                    // null coordinate, a null levelID or an empty levelID leaves the search
                    // results unchanged.
                    val allMatchingPOIsSortedByDistance = if (latitude != null && longitude != null && levelID != null && levelID.isNotEmpty()) {
                        filterOutSearchResultsOnOtherLevelsAndSortRemainderByDistance(searchResultPOIList, latitude, longitude, levelID)
                    } else {
                        // There isn't sufficient context here thus no attempt to sort by distance or filter out anything
                        // not on the current level.
                        searchResultPOIList
                    }

                    // Each element carries a POI and extra data for filtering and sorting. The map
                    // step keeps only the POIs, in their current order.
                    val filteredBasedOnWhetherSearchTermsFromCategorySearch = maybeFilterOutSearchResultsForCategorySearch(allMatchingPOIsSortedByDistance, searchTermsToORThenAND)
                    val poiListSortedByDistanceToLocation = filteredBasedOnWhetherSearchTermsFromCategorySearch.map { it.poi }
                    callback.successCallback(listOfPOIsToListOfLLPOIs(poiListSortedByDistanceToLocation))
                    // Don't recompute the search indices every time the search API is called.
                } else {
                    // This branch is taken on the first search for a cached venue. The recursive
                    // call finds both maps filled and takes the search branch, so the recursion is
                    // one level deep.
                    val llPOIList = poisByVenueID.getValue(venueIDAsLowerCase)
                    val searchIndices = buildIndices(llPOIList)
                    indicesByVenueID[venueIDAsLowerCase] = searchIndices
                    getSearchResults(venueIDAsLowerCase, searchTermsToORThenAND, latitude, longitude, levelID, locale, callback)
                }
            } else {
                // Same fallback ladder as the other public methods.
                // getSearchResultsForAssetVersion caches the POIs and then re-enters this method.
                val newestAssetVersionOnDisk = loadNewestAssetVersionOnDisk(
                    llConfig().requireAccountID(),
                    venueIDAsLowerCase
                )
                if (newestAssetVersionOnDisk != null) {
                    val cachedVenueFiles = loadCachedLLVenueFiles(venueIDAsLowerCase, newestAssetVersionOnDisk)
                    getSearchResultsForAssetVersion(
                        venueIDAsLowerCase,
                        newestAssetVersionOnDisk,
                        cachedVenueFiles,
                        searchTermsToORThenAND,
                        latitude,
                        longitude,
                        levelID,
                        locale,
                        callback
                    )
                } else {
                    val getVenueListCallback = object: LLOnGetVenueListCallback {
                        override fun failureCallback(throwable: Throwable) {
                            callback.failureCallback(throwable)
                        }

                        override fun successCallback(venueList: LLVenueList) {
                            val venueListEntry = venueList.getValue(venueIDAsLowerCase)
                            getSearchResultsForAssetVersion(
                                venueIDAsLowerCase,
                                venueListEntry.assetVersion,
                                venueListEntry.files,
                                searchTermsToORThenAND,
                                latitude,
                                longitude,
                                levelID,
                                locale,
                                callback
                            )
                        }
                    }
                    LLVenueDatabase().getVenueList(getVenueListCallback)
                }
            }
        } catch (throwable: Throwable) {
            callback.failureCallback(throwable)
        }
    }

    /**
     * Caches the venue's POIs for the given asset version, then re-enters getSearchResults. That
     * call builds the indices and runs the search.
     */
    internal fun getSearchResultsForAssetVersion(
        venueID: String,
        assetVersion: String,
        llVenueFiles: LLVenueFiles,
        // Outer list elements joined with logical OR's. Inner list elements joined with logical ANDs's.
        searchTerms: List<List<String>>,
        latitude: Double?,
        longitude: Double?,
        levelID: String?,
        locale: Locale,
        callback: LLOnGetSearchResultsCallback
    ) {
        runBlocking {
            val llVenue = loadVenue(venueID, assetVersion, llVenueFiles)
            val buildingList = llVenue.buildings
            val queueTypeIDToQueueTypeMap = llVenue.queueTypes

            // POI data is loaded with the device's default locale, while the caller's locale is
            // passed only to the search itself.
            val defaultLocale = Locale.getDefault()
            val listOfPOIs = loadPOIs(venueID, assetVersion, buildingList, queueTypeIDToQueueTypeMap, llVenueFiles, defaultLocale)
            poisByVenueID[venueID] = listOfPOIs

            getSearchResults(
                venueID,
                searchTerms,
                latitude,
                longitude,
                levelID,
                locale,
                callback
            )
        }
    }
}
