/*
 * Supplies the venue list, preferring the copy cached on the device and downloading it only when
 * there is none. Either way, it returns only venues whose POIs file name passes the data 3.0
 * check. When the cached copy is used and the network is up, a WorkManager job downloads the list
 * again and caches it, so only later calls see the refreshed data. A fresh download with no cache
 * is filtered in memory but cached unfiltered.
 */
package com.dorvomex.sdk.llprivate

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.dorvomex.sdk.llpublic.LLVenueList
import com.dorvomex.sdk.llpublic.LLVenueListEntry

internal class VenueListCachingRetriever: VenueListRetriever {

    // If the venue list is already on the device, load it from there and refresh the
    // cached copy in the background when the network is available; otherwise download it.
    override suspend fun retrieveVenueList(): LLVenueList? {
        // Checked once, and both branches below rely on this single result.
        var isNetworkAvailable = isNetworkAvailable(llConfig().requireApplicationContext())
        if (isVenueListAvailableOnDevice()) {
            if (isNetworkAvailable) {
                // The refresh is only enqueued, and the cached list below is returned without
                // waiting for it.
                downloadInBackground()
            }
            return VenueListLoader().retrieveVenueList()?.let { filterForData3Point0Format(it) }
        } else {
            if (!isNetworkAvailable) {
                throw Exception("No venue list available on device and no Internet to download new one")
            } else  {
                // Network or parsing failures propagate to the caller, and nothing is cached in
                // that case.
                val unfilteredVenueList = VenueListDownloader().retrieveVenueList()
                val filteredVenueListEntries = mutableMapOf<String, LLVenueListEntry>()

                // Skip venues whose POIs file is not in the data 3.0 format.
                for ((venueID, venueListEntry) in unfilteredVenueList) {
                    // For example, with entries A and B where only A's pois name passes the check,
                    // a warning is logged for B and the result holds only A.
                    val isValidPOISFileNameForData3Point0Format = validPOISFileNameForData3Point0Format(venueListEntry.files.pois)
                    if (!isValidPOISFileNameForData3Point0Format) {
                        warnAboutSkippingVenueIDDueToMissingDate3Point0Format(venueID)
                    }

                    if (isValidPOISFileNameForData3Point0Format) {
                        filteredVenueListEntries[venueID] = venueListEntry
                    }
                }
                val filteredVenueList = LLVenueList()
                for ((venueID, venueListEntry) in filteredVenueListEntries) {
                    filteredVenueList[venueID] = venueListEntry
                }
                // The unfiltered list is written to disk; a later load from cache applies the
                // same data 3.0 filter.
                cacheVenueListToDisk(unfilteredVenueList)
                return filteredVenueList
            }
        }
    }

    /**
     * Applies the same filter as the download path to the cached list, which was stored
     * unfiltered, and warns once for each skipped venue.
     */
    private fun filterForData3Point0Format(venueList: LLVenueList): LLVenueList {
        val filteredVenueList = LLVenueList()
        for ((venueID, venueListEntry) in venueList) {
            if (validPOISFileNameForData3Point0Format(venueListEntry.files.pois)) {
                filteredVenueList[venueID] = venueListEntry
            } else {
                warnAboutSkippingVenueIDDueToMissingDate3Point0Format(venueID)
            }
        }
        return filteredVenueList
    }

    private fun downloadInBackground() {

        // A new request with no constraints is enqueued on every cached load made while the
        // network is available.
        val venueListCachingWorkRequest = OneTimeWorkRequest.Builder(VenueListCachingWorker::class.java).build()
        WorkManager.getInstance(llConfig().applicationContext!!).enqueue(venueListCachingWorkRequest)
    }

    /**
     * WorkManager creates this worker through its (Context, WorkerParameters) constructor. Any
     * failure is logged and reported as failure, not retry.
     */
    class VenueListCachingWorker(context: Context, parameters: WorkerParameters)
        : CoroutineWorker(context, parameters) {
        @SuppressLint("RestrictedApi")
        override suspend fun doWork(): ListenableWorker.Result {
            // The outer catch covers the download and the inner one covers the disk write, and
            // both end in failure.
            return try {
                val venueList = VenueListDownloader().retrieveVenueList()
                try {
                    cacheVenueListToDisk(venueList)
                    ListenableWorker.Result.success()
                } catch (e: Throwable) {
                    llLogWarning(e)
                    ListenableWorker.Result.failure()
                }
            } catch (e: Throwable) {
                llLogWarning(e)
                ListenableWorker.Result.failure()
            }
        }
    }
}
