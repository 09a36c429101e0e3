package com.dorvomex.sdk.llprivate

import android.util.Log
import androidx.lifecycle.ViewModel
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class LLViewModel: ViewModel() {
    private val llSharedPreferences = LLSharedPreferences()

    private suspend fun checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk(
        accountID: String, venueID: String, assetVersion: String,
        keyList: List<String>, venueFiles: LLVenueFiles) {
        Log.d("dorvomex", "Downloading files listed in keyList |$venueID|")
        keyList.forEach { key ->
            loadJSONAssetKeyAndMaybeCacheToDisk(accountID, venueID, assetVersion, key, venueFiles)
        }
    }

    suspend fun checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk(
        venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueID, assetVersion, venueFiles)
        // The sprite sheet is on disk by this point, either found or downloaded.
        dispatchAction(LLAction.SetMapboxSpriteSheetIsAvailableOnDisk(true))
    }

    private suspend fun checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueID: String, assetVersion: String,
                                                                       venueFiles: LLVenueFiles) {
        val isSpriteSheetAvailable = checkSpriteSheetOnDisk(venueID, assetVersion)
        if (!isSpriteSheetAvailable) {
            downloadSpriteSheetAndCacheToDisk(venueID, assetVersion, venueFiles)
        }
    }

    /**
     * Links of other types add nothing, and a link type listed twice adds its action twice, so the
     * result can hold duplicates.
     */
    private fun collectActionTypes(poi: POI): List<String> {
        val actionTypes = mutableListOf<String>()
        val linkTypeToAction = mapOf(
            LinkType.GRAB to "grab",
            LinkType.PRIMARY to "website",
            LinkType.MENU to "menu",
            LinkType.SHOP to "shop",
        )
        val links = poi.links
        if (links != null) {
            links.forEach { link ->
                if (linkTypeToAction.containsKey(link.type)) {
                    // The containsKey check above makes this lookup non-null, so the assertion
                    // cannot throw.
                    actionTypes.add(linkTypeToAction[link.type]!!)
                }
            }
        }
        // Handle phone call.
        if (poi.phone != null) {
            // Phone is always appended after all link actions, so it comes last in the list.
            actionTypes.add("phone")
        }
        return actionTypes
    }

    private fun determineAssetVersionToLoad(venueID: String, assetVersionToDownload: String): String {
        val assetVersion = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueID)
        val isVenueAvailableOnDevice = assetVersion != null
        Log.d("dorvomex", "isVenueAvailableOnDevice |$isVenueAvailableOnDevice| VenueId |$venueID| assetVersion |$assetVersion|")
        // The on-disk version counts as current when it is newer than or equal to the network
        // version, for example 5 on disk against 4 offered.
        val isVersionOfVenueAvailableOnDevice = if (!isVenueAvailableOnDevice) false else {
            assetVersionXIsNewerThanOrEqualToY(assetVersion!!, assetVersionToDownload)
        }
        Log.d("dorvomex", "isVersionOfVenueAvailableOnDevice |$isVersionOfVenueAvailableOnDevice| VenueId |" +
                "$venueID| Version |$assetVersion| vs. network Version |${llState.value!!.assetVersionToDownload}|")

        // This is dispatched before returning, so state reflects availability for the version
        // actually being loaded.
        dispatchAction(LLAction.SetVenueAvailabilityOnDevice(isVenueAvailableOnDevice, isVersionOfVenueAvailableOnDevice))
        // Returns the newest version already on disk even when the network offers a newer one, so
        // callers load what exists locally; the network version is used only when nothing is
        // cached.
        return assetVersion ?: assetVersionToDownload
    }

    private suspend fun downloadAssets(accountID: String, venueID: String, assetVersion: String,
                                       keyList: List<String>, venueFiles: LLVenueFiles) {
        Log.d("dorvomex", "Downloading venueID |$venueID| |$assetVersion|")

        // The venue file set is cached first, then keyList assets, then the sprite sheet; the
        // completeness check below covers the whole version.
        cacheLLVenueFiles(venueID, assetVersion, venueFiles)
        checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk(accountID, venueID, assetVersion, keyList, venueFiles)
        checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueID, assetVersion, venueFiles)

        // Wait for all assets to exist before dispatching anything that will try to load them.
        var isAllFilesExist = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueID, assetVersion)
        // Polls every 50 ms with no timeout or attempt limit, so this suspends until the database
        // reports the version complete; if a file never lands, the download never returns.
        while (!isAllFilesExist) {
            Log.d("dorvomex", "downloadAssets waiting for all files to exist")
            delay(50)
            isAllFilesExist = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueID, assetVersion)
        }
    }

    private suspend fun downloadSpriteSheetAndCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        Log.d("dorvomex", "Downloading sprite sheet |$venueID|")
        coroutineScope {
            downloadSpriteSheetAndCacheToDiskBlock(venueID, assetVersion, venueFiles)
        }
    }

    private suspend fun findKeyList(venueIDToLoad: String, assetVersionToDownload: String): List<String> {
        Log.d("dorvomex", "Downloading keyList |$venueIDToLoad| |$assetVersionToDownload|")
        // Reading the raw key list runs on the IO dispatcher, while filtering runs on the caller's
        // context.
        val rawKeyList = withContext(Dispatchers.IO) {
            findKeyListRawKeyList(venueIDToLoad, assetVersionToDownload)
        }
        return filterKeyListForDesiredKeys(venueIDToLoad, rawKeyList)
    }

    private fun initSelectedQueueSubtypes(queueTypes: List<QueueType>): Map<QueueType, List<QueueSubtype>> {
        val queueTypeTypeSecurityLane = queueTypeTypeSecurityLane(queueTypes)
        return if (queueTypeTypeSecurityLane != null) {
            // If there's security lane info, then return selected subtypes (or default).

            val queueSubtypesSelected_json = llSharedPreferences.loadQueueSubtypesSelected_json(queueTypeTypeSecurityLane.id)
            // A saved value that is null, empty or whitespace falls through to the default subtype
            // instead of being parsed.
            if (queueSubtypesSelected_json != null && !queueSubtypesSelected_json.isNullOrBlank()) {
                mapOf(queueTypeTypeSecurityLane to queueSubtypesJSONToObj(queueSubtypesSelected_json, queueTypeTypeSecurityLane.queueSubtypes))
            } else {
                // Throws NoSuchElementException if the security lane type has no subtype marked
                // default, because first with a predicate has no fallback.
                mapOf(queueTypeTypeSecurityLane to listOf(queueTypeTypeSecurityLane.queueSubtypes.first { queueSubtype -> queueSubtype.default }))
            }
        } else {
            emptyMap()
        }
    }
}
