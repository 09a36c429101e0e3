package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LLViewModel : ViewModel() {

    private val dispatchMultipleActions: (List<LLAction>) -> Unit

    private suspend fun initializeSideEffect() {
        dispatchAction(LLAction.UpdateInitializationProgress(0.0, "Started initialization"))

        // Pick the asset version to load first, so the venue can be initialized from disk
        val assetVersionToLoad = determineAssetVersionToLoad(llState.value!!.venueIDToLoad!!, llState.value!!.assetVersionToDownload!!)
        // When the chosen version is the one offered for download, its file list is already in
        // state; any other version is read from the device cache.
        val venueFiles = if (assetVersionToLoad == llState.value!!.assetVersionToDownload!!) {
            llState.value!!.venueFilesToDownload!!
        } else {
            // Fall back to the venue files already cached on the device
            loadCachedLLVenueFiles(llState.value!!.venueIDToLoad!!, assetVersionToLoad)
        }

        // Must run before the venue is read below, which dereferences llState.value.venue with !!.
        loadVenueDataIntoLLState(llState.value!!.venueIDToLoad!!, assetVersionToLoad, venueFiles)

        val backgroundCoroutines = mutableListOf<Deferred<Unit>>()
        coroutineScope {
            // Check for map updates in the background
            backgroundCoroutines.add(async {
                // Failures are logged as warnings rather than thrown, so a failed update check
                // never aborts initialization.
                try {
                    llFaultTolerantMaybeDownloadAssetsInBackground()
                } catch( e : Throwable ) {
                    llLogWarning(e)
                }
            })
        }
        // coroutineScope returns only after its async child finishes, so the background asset
        // check is complete before progress reaches 0.5798.
        backgroundCoroutines.awaitAll()

        dispatchAction(LLAction.UpdateInitializationProgress(0.5798, "Loaded map background, styling and theming"))

        // Don't proceed until the mapbox sprite sheet is available on disk.
        while (!llState.value!!.mapboxSpriteSheetIsAvailableOnDisk) {
            // Polls every 50 ms; rendering the base map must wait until the sprite sheet file
            // exists on disk.
            delay(50)
        }

        dispatchAction(LLAction.RenderBaseMapStart)
        dispatchAction(LLAction.LevelsSelectorInitializeStart)


        // Starts with an empty query so the search view opens with its default results.
        dispatchAction(LLAction.SetQueryStart("", true))
        dispatchAction(LLAction.InitSearchViewStart)

        loadCustomActions()

        maybeReInitNavAccessibilityType()

        val venue = llState.value!!.venue!!
        val initializedSelectedQueueSubtypes = initSelectedQueueSubtypes(venue.queueTypes)
        dispatchAction(LLAction.SetSelectedQueueSubtypes(initializedSelectedQueueSubtypes))

        maybeHideMainLayouts()

    }

    private suspend fun loadCustomActions() {
        val customActions = withContext(Dispatchers.IO) {
            fetchCustomActions()
        }
        dispatchAction(LLAction.SetCustomActionsStart(customActions))
    }


    private suspend fun lazyLoadNavGraphIntoLLState(pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        val navNodes = llState.value!!.navNodes
        val navEdges = llState.value!!.navEdges
        // If either part of the graph is missing, both are rebuilt together so nodes and edges
        // stay consistent.
        return if (navNodes == null || navEdges == null) {
            loadNavGraphIntoLLState(pois)
        } else {
            Pair(navNodes, navEdges)
        }
    }

    internal suspend fun llFaultTolerantMaybeDownloadAssetsInBackground() {
        val context = llConfig().requireApplicationContext()
        val isNetworkAvailable = isNetworkAvailable(context)
        val assetVersionToDownload = llState.value!!.assetVersionToDownload!!
        val venueIDToLoad = llState.value!!.venueIDToLoad!!
        val isAssetVersionAvailableOnDisk = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueIDToLoad, assetVersionToDownload)
        // Downloads only when online and the target version is not already stored, so repeated
        // launches with a cached version do no network work.
        if (isNetworkAvailable && !isAssetVersionAvailableOnDisk) {
            try {
                val venueFiles = llState.value!!.venueFilesToDownload!!
                val keyList = findKeyList(venueIDToLoad, assetVersionToDownload)

                val accountId = llConfig().accountID!!
                downloadAssets(accountId, venueIDToLoad, assetVersionToDownload, keyList, venueFiles)
            } catch( e: Throwable ) {
                llLogWarning(e)
            }
        }
    }

    internal suspend fun loadAllLevelsForOrdinal(
        venue: Venue,
        ordinal: Int,
        pois: List<POI>,
        customBadges: List<CustomBadge>
    ) {
        val allLevels = getAllLevelsForOrdinal(llState.value!!, ordinal)
        allLevels.forEach {
            // Only load levels whose feature collection is not loaded yet
            if( !llState.value!!.mapboxFeatureCollectionForLevel.keys.contains(it)) {
                // Feature collections are built on the IO dispatcher because they are read from
                // files.
                val mapboxFeatureCollection = withContext(Dispatchers.IO) {
                    featureCollectionForLevel(venue, it)
                }
                // Inject the POI labels, then the custom badges
                val mapboxFeatureCollection_withLabels = injectPOILabels(mapboxFeatureCollection, pois)
                // Badges are injected after labels, onto the collection that already carries the
                // labels.
                val mapboxFeatureCollection_withLabels_withCustomBadges = injectCustomBadges(mapboxFeatureCollection_withLabels, customBadges)

                // Storing the result under the level key keeps later calls from reloading the same
                // level.
                dispatchAction(LLAction.SetMapboxFeatureCollectionForLevel(it, mapboxFeatureCollection_withLabels_withCustomBadges))
            }
        }
    }

    // Loads categoryToBitmap
    internal fun loadCategoryToBitmap(venue: Venue) {
        // The PNG sheet and its JSON index share one base name and differ only by extension.
        val categorySpriteSheetBitmapFile = fileForAssetKey(venue.id, venue.assetVersion, spriteSheetFileNameWithoutExtension(), ".png")
        val categorySpriteJsonFile = fileForAssetKey(venue.id, venue.assetVersion, spriteSheetFileNameWithoutExtension(), ".json")
        val categoryToBitmap: Map<String, Bitmap> = extractCategoryBitmapsFromSpriteSheet(categorySpriteSheetBitmapFile, categorySpriteJsonFile)
        dispatchAction(LLAction.SetCategoryToBitmap(categoryToBitmap))
    }

    internal suspend fun loadLLUITheme() {
        val llUITheme : LLUITheme = withContext(Dispatchers.IO) {
            fetchLLUITheme()
        }
        // Theme settings are sent as one batch of actions in a single dispatch.
        dispatchMultipleActions(actionsForSettingLLUITheme(llUITheme))
    }

}
