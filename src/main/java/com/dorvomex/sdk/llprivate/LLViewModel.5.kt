package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.gson.JsonParser
import com.dorvomex.sdk.llpublic.LLVenueFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LLViewModel(application: Application) : AndroidViewModel(application) {

    private val llSharedPreferences = LLSharedPreferences()

    suspend fun loadLevelFeatureCollectionAndMaybeCacheToDisk(
        venueID: String,
        assetVersion: String,
        levelID: String,
        venueFiles: LLVenueFiles
    ): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID,assetVersion,levelID,venueFiles)
    }

    suspend fun loadMapBoxStylingAndThemeRules(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        // The raw style string is loaded on the IO dispatcher because it may hit disk or network;
        // it is kept unparsed so the same text can be dispatched alongside the derived rules.
        val rawStyleJSON=withContext(Dispatchers.IO){loadMapboxStyleAndMaybeCacheToDisk(venueID,assetVersion,venueFiles)}
        // Parsing throws if the style is not a JSON object, in which case nothing is dispatched.
        val rawMapboxStyleJSONObject=JsonParser.parseString(rawStyleJSON).asJsonObject
        // The theme load is not wrapped in an IO context, so it runs on whatever dispatcher the
        // caller uses.
        val themeJSON=loadMapboxThemeAndMaybeCacheToDisk(venueID,assetVersion,venueFiles)
        val themeJsonObject=JsonParser.parseString(themeJSON).asJsonObject
        val mapBoxLayerPropertySelectionRules=deriveMapBoxLayerPropertySelectionRules(rawMapboxStyleJSONObject)
        val mapboxThemeRules=deriveMapBoxThemeRules(themeJsonObject)
        val action=LLAction.SetMapboxStylingAndThemeRules(rawStyleJSON,mapBoxLayerPropertySelectionRules,mapboxThemeRules)
        dispatchAction(action)
    }

    suspend fun loadMapboxBackground(venueID: String, assetVersion: String) {
        val mapboxFeatureCollectionString=withContext(Dispatchers.IO) {
            // Requires venueFiles to be set in the state before this call; a null state or null
            // venueFiles throws here.
            val venueFiles=llState.value!!.venueFiles!!
            loadMapboxBackgroundAndMaybeCacheToDisk(venueID,assetVersion,venueFiles)
        }

        val action=LLAction.SetMapboxFeatureCollectionForBackground(mapboxFeatureCollectionString)
        dispatchAction(action)
    }

    // The background asset is keyed by the venue ID itself.
    private suspend fun loadMapboxBackgroundAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID,assetVersion,venueID,venueFiles)
    }

    private suspend fun loadMapboxStyleAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        // Style and theme use fixed asset keys shared by all levels of the venue.
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID,assetVersion,"style",venueFiles)
    }

    private suspend fun loadMapboxThemeAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID,assetVersion,"theme",venueFiles)
    }

    private suspend fun loadNavGraphIntoLLState(pois:List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        // Reads venue ID, asset version, files and buildings from the current state, so the venue
        // and its files must already be loaded.
        val pair=loadNavGraphAndMaybeCacheToDisk(
            llState.value!!.venue!!.id,
            llState.value!!.venue!!.assetVersion,
            llState.value!!.venueFiles!!,
            pois,
            llState.value!!.venue!!.buildings)
        val navNodes=pair.first
        val navEdges=pair.second

        val action=LLAction.SetNavGraph(navNodes,navEdges)
        dispatchAction(action)
        return pair
    }

    suspend fun loadPOIsIntoLLState(venueID: String, assetVersion: String, buildings:List<Building>, queueTypes:List<QueueType>, venueFiles: LLVenueFiles): List<POI> {
        val application = getApplication<Application>()
        // POIs are loaded for the application's current locale, so a locale change needs a reload
        // to take effect.
        val locale = locale(application)
        val pois = loadPOIs(venueID,assetVersion,buildings,queueTypes,venueFiles,locale)
        val action= LLAction.SetPOIs(pois)
        dispatchAction(action)
        return pois
    }

    fun loadRecentSearches(venueID: String, poisByID: Map<String, POI>) {
        val recentSearchesJSONString=llSharedPreferences.loadSearchResults_RecentSearchResults_Data_json(venueID)
        // A missing stored entry, or a conversion that yields null, both become an empty list, so
        // the action is always dispatched.
        val searchResults=
            (if(recentSearchesJSONString==null) null else {
                recentSearchesJSONToObj(recentSearchesJSONString, poisByID)})?:emptyList()
        val action=LLAction.RecentSearchesLoaded(searchResults)
        dispatchAction(action)
    }


}
