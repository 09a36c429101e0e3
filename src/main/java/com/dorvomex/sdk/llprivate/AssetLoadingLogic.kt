/*
 * Builds cache file paths for a venue's JSON assets under the app cache directory and loads those
 * assets, downloading and writing them to disk when no cached file exists. The venue, POI and
 * nav-graph loaders take that JSON text, parse it with Gson and hand the object to extract
 * functions. The "latest assets" functions choose the newest asset version on disk that has a
 * cached venue-files record, and fall back to the awaited venue list when there is none. The
 * overloads without an account ID read it from llConfig(), so configuration must provide one
 * before they run.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.google.gson.JsonParser
import com.dorvomex.sdk.llprotected.awaitVenueList
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.dorvomex.sdk.llpublic.LLVenueList
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Resolves the account ID from configuration and delegates to the overload that takes it
 * explicitly.
 */
fun fileForAssetKey(venueID:String, assetVersion:String, key:String, extension:String):File {
    val accountID=llConfig().requireAccountID()
    return fileForAssetKey(accountID,venueID,assetVersion,key,extension)
}

suspend fun loadJSONAssetKeyAndMaybeCacheToDisk(venueID:String, assetVersion:String, key:String, venueFiles:LLVenueFiles):String {
    val accountID=llConfig().requireAccountID()
    return loadJSONAssetKeyAndMaybeCacheToDisk(accountID,venueID,assetVersion,key,venueFiles)
}

/**
 * The path is the cache directory string joined with the string from venueAssetPath, which
 * includes the fixed "v5" segment, so changing that literal moves every cached asset to a new
 * location.
 */
fun fileForAssetKey(accountID:String, venueID:String, assetVersion:String, key:String, extension:String):File {
    val assetPath1 = llCacheDirForDorvoMex()
    val assetPath2 = venueAssetPath(accountID, venueID, assetVersion, "v5" /*jsVersion*/, deriveDiskNameForKey(venueID, key), extension, File.separatorChar)
    val assetPath = assetPath1.toString() + assetPath2
    return File(assetPath)
}

/**
 * A cache hit returns the file's text without any network call; on a miss the content is
 * downloaded, written to disk and returned, so later calls for the same account, venue, version
 * and key read from disk.
 */
suspend fun loadJSONAssetKeyAndMaybeCacheToDisk(accountID:String, venueID:String, assetVersion:String, key:String, venueFiles:LLVenueFiles):String {
    val asset = fileForAssetKey(accountID, venueID, assetVersion, key, ".json")
    if(asset.exists()) {
        return loadJSONStringFromFile(asset)
    } else {
        // The download, the read of the whole stream into a string and the disk write all run on
        // the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val content = inputStreamToString(llPrivateDI().assetKeyDownloader.downloadAssetKey(venueID, key, venueFiles).byteStream())
            val asset = fileForAssetKey(venueID, assetVersion, key, ".json")
            writeStringToDisk(asset, content)
            content
        }
    }
}

/**
 * A version counts as having its asset files only when all five JSON files exist: the fixed
 * "theme" and "style" keys plus the nav, venue-data and POI keys derived from the venue ID.
 */
fun assetVersionHasAssetFiles(venueID:String, assetVersion:String):Boolean {
    val assetKeys = listOf("theme", "style", keyNav(venueID), keyVenueData(venueID), keyPOIs(venueID))
    val assetFiles = assetKeys.map { fileForAssetKey(venueID, assetVersion, it, ".json") }
    return allFilesExist(assetFiles)
}

/**
 * loadNewestAssetVersionOnDisk uses this check, so a version directory without the venue-files
 * record is never chosen as newest.
 */
fun assetVersionHasLLVenueFiles(accountID:String, venueID:String, assetVersion:String):Boolean {
    val asset = fileForAssetKey(accountID, venueID, assetVersion, "android-venue-files", ".json")
    return asset.exists()
}

/**
 * runBlocking blocks the calling thread until loadVenue finishes, and loadVenue can download the
 * venue data if it is not cached; the check expects one file per level ID across all buildings
 * plus one keyed by the venue ID itself.
 */
fun assetVersionHasMapFeatureCollectionFiles(venueID:String, assetVersion:String):Boolean {
    val venueFiles = loadCachedLLVenueFiles(venueID, assetVersion)
    val venue = runBlocking { loadVenue(venueID, assetVersion, venueFiles) }
    val levelIDs = venue.buildings.flatMap { it.levels }.map{it.id}
    val assetFiles = (levelIDs + venueID).map { fileForAssetKey(venueID, assetVersion, it, ".json") }
    return allFilesExist(assetFiles)
}

/**
 * Writes under the "android-venue-files" key, the same key that loadCachedLLVenueFiles and
 * assetVersionHasLLVenueFiles read.
 */
fun cacheLLVenueFiles(venueID:String, assetVersion:String, venueFiles:LLVenueFiles) {
    writeStringToDisk(
        fileForAssetKey(venueID, assetVersion, "android-venue-files", ".json"),
        venueFilesObjToJSON(venueFiles)
    )
}

fun cacheVenueListToDisk(venueList:LLVenueList) {
    val venueListFile = fileForVenueList()
    val jsonStr:String = venueListObjToJSON(venueList)
    Log.d("dorvomex", "Caching fileForVenueList ${"|"+venueListFile+"|"}")
    writeStringToDisk(venueListFile, jsonStr)
}

/**
 * The sprite sheet counts as present only when a file exists for every extension in
 * spriteSheetFileExtensions().
 */
fun checkSpriteSheetOnDisk(venueID:String, assetVersion:String):Boolean {
    val spriteSheetFiles = spriteSheetFileExtensions().map { fileForAssetKey(venueID, assetVersion, spriteSheetFileNameWithoutExtension(), it) }
    return allFilesExist(spriteSheetFiles)
}

/**
 * The venue list is stored once per account, outside any venue or asset-version directory.
 */
fun fileForVenueList():File {
    val accountID=llConfig().requireAccountID()
    val llCacheDir=llCacheDirForDorvoMex()
    val venueListPath= llCacheDir.toString()+venueListPath(accountID, File.separatorChar)
    return File(venueListPath)
}

/**
 * A cached version takes priority over the venue list, so a newer version announced by the server
 * is not used while any usable version remains on disk.
 */
private suspend fun getLatestAssetVersion(venueID:String):String {
    val accountID=llConfig().requireAccountID()
    return loadNewestAssetVersionOnDisk(accountID, venueID)
        ?: awaitVenueList().getValue(venueID).assetVersion
}

/**
 * Scans the disk again instead of reusing getLatestAssetVersion's result; both pick the same
 * version only when the disk does not change between the two calls.
 */
private suspend fun getLatestLLVenueFiles(venueID:String):LLVenueFiles {
    val accountID=llConfig().requireAccountID()
    val assetVersion=loadNewestAssetVersionOnDisk(accountID, venueID)
    return if(assetVersion != null) {
        loadCachedLLVenueFiles(venueID, assetVersion)
    } else {
        awaitVenueList().getValue(venueID).files
    }
}

/**
 * Each call to getLatestAssetVersion and getLatestLLVenueFiles, including those made inside
 * getVenueForLatestAssets, repeats the disk scan.
 */
suspend fun getNavGraphForLatestAssets(venueID:String, pois: List<POI>):Pair<List<NavNode>, List<NavEdge>> {
    val assetVersion = getLatestAssetVersion(venueID)
    val llVenueFiles = getLatestLLVenueFiles(venueID)
    val venue = getVenueForLatestAssets(venueID)
    return loadNavGraphAndMaybeCacheToDisk(venueID, assetVersion, llVenueFiles, pois, venue.buildings)
}

suspend fun getPOIsForLatestAssets(venueID:String):List<POI> {
    val assetVersion = getLatestAssetVersion(venueID)
    val llVenueFiles = getLatestLLVenueFiles(venueID)
    val venue = getVenueForLatestAssets(venueID)
    return loadPOIs(venueID, assetVersion, venue.buildings, venue.queueTypes, llVenueFiles, Locale.getDefault())
}

suspend fun getVenueForLatestAssets(venueID:String):Venue {
    val assetVersion=getLatestAssetVersion(venueID)
    val llVenueFiles=getLatestLLVenueFiles(venueID)
    return loadVenue(venueID, assetVersion, llVenueFiles)
}

/**
 * Resolves to the "dorvomex" subdirectory of the application context's cache directory.
 */
fun llCacheDirForDorvoMex():File {
    return File(llConfig().requireApplicationContext().cacheDir, File.separator + "dorvomex")
}

fun loadCachedLLVenueFiles(venueID:String, assetVersion:String):LLVenueFiles {
    val cacheLLVenueFilesString = loadJSONStringFromFile(fileForAssetKey(venueID, assetVersion, "android-venue-files", ".json"))
    val filesJsonObject = JsonParser.parseString(cacheLLVenueFilesString).asJsonObject
    // The !! throws NullPointerException if the cached JSON cannot be turned into an LLVenueFiles
    // object.
    return extractLLVenueFilesFromFilesJsonObject(filesJsonObject)!!
}

suspend fun loadNavAndMaybeCacheToDisk(venueID:String, assetVersion:String, venueFiles:LLVenueFiles):String {
    val key = keyNav(venueID)
    return loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, key, venueFiles)
}

suspend fun loadNavGraphAndMaybeCacheToDisk(venueID:String, assetVersion:String, venueFiles:LLVenueFiles, pois:List<POI>, buildings:List<Building>):Pair<List<NavNode>, List<NavEdge>> {
    val navStrJSON = withContext(Dispatchers.IO) { /*use a background thread, don't block any outer lifecycle thread*/
        loadNavAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
    }
    val navJsonObject = JsonParser.parseString(navStrJSON).asJsonObject

    // Nodes are extracted first because edges are built from the node list together with the POIs.
    val navNodes:List<NavNode> = extractNavNodes(navJsonObject, buildings)
    val navEdges:List<NavEdge> = extractNavEdges(navJsonObject, navNodes, pois)
    return navNodes to navEdges
}

/**
 * Returns null when list() yields null (the directory is missing or unreadable) or when no entry
 * qualifies. For example, with entries A and B where parseAssetVersion ranks A higher but A has no
 * venue-files record, B is returned.
 */
fun loadNewestAssetVersionOnDisk(accountID:String, venueID:String):String? {
    var highestVersionString:String?=null
    val versionsOnDisk=getAssetVersionsDir(accountID, venueID).list()
    versionsOnDisk?.forEach{ versionString:String ->
        val highest=highestVersionString
        // A candidate must beat the current highest under parseAssetVersion, not string order, and
        // must also have its venue-files record; the first qualifying entry is taken because
        // highest is still null.
        if((highest==null||(parseAssetVersion(versionString)>parseAssetVersion(highest)))&&assetVersionHasLLVenueFiles(accountID, venueID, versionString)) {
            highestVersionString=versionString
        }
    }
    return highestVersionString
}

suspend fun loadPOIs(venueID:String, assetVersion:String, buildings:List<Building>, queueTypes:List<QueueType>, venueFiles:LLVenueFiles, locale:Locale):List<POI> {
    val poisStrJSON = withContext(Dispatchers.IO) { /*use a background thread, don't block any outer lifecycle thread*/
        loadPOIsAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
    }
    val poisJsonObject = JsonParser.parseString(poisStrJSON).asJsonObject

    return extractPOIs(buildings, poisJsonObject, locale, queueTypes)
}

suspend fun loadPOIsAndMaybeCacheToDisk(venueID:String, assetVersion:String, venueFiles:LLVenueFiles):String {
    val key = keyPOIs(venueID)
    return loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, key, venueFiles)
}

/**
 * The venue-data JSON is fetched or cached through the shared loader, and every Venue field except
 * the ID, files and asset version is extracted from that single parsed object.
 */
suspend fun loadVenue(venueID:String, assetVersion:String, venueFiles:LLVenueFiles):Venue {
    val venueDataKey = keyVenueData(venueID)
    val venueDataStr = loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, venueDataKey, venueFiles)
    val venueDataJsonObject = JsonParser.parseString(venueDataStr).asJsonObject

    val name = extractVenueName(venueID, venueDataJsonObject)
    val airportCode = extractAirportCode(venueID, venueDataJsonObject)
    val details = extractVenueDetails(venueID, venueDataJsonObject)
    val category = extractVenueCategory(venueID, venueDataJsonObject)
    val center = determineVenueCenterAsLatLng(venueID, venueDataJsonObject)
    val radius = determineVenueRadius(venueID, venueDataJsonObject)
    val defaultLevelOrdinal = determineDefaultOrdinal(venueID, venueDataJsonObject)
    val queueTypes = determineQueueTypes(venueID, venueDataJsonObject)
    val grabEnabled = extractEnableGrab(venueID, venueDataJsonObject)
    val buildings = extractBuildings(venueID, venueDataJsonObject)
    val dynamicPOIs = determineHasDynamicPOIs(venueID, venueDataJsonObject)
    val dynamicSecurityWaitTimesPOIs = determineHasDynamicSecurityWaitTimePOIs(venueID, venueDataJsonObject)

    val venue=Venue(venueID, venueFiles, name, airportCode, details, assetVersion, category, center, radius, defaultLevelOrdinal, queueTypes, grabEnabled, buildings, dynamicPOIs, dynamicSecurityWaitTimesPOIs)
    return venue
}

/**
 * use closes the buffered asset stream after BitmapDrawable has decoded it, including when
 * decoding throws.
 */
@Throws(IOException::class)
fun readAssetFromAssetsDirectoryAsBitmapDrawable(context:Context, assetFileNameWithPathInAssetsDirectory:String):BitmapDrawable {
    return context.assets.open(assetFileNameWithPathInAssetsDirectory).buffered().use { inputStream -> BitmapDrawable(context.resources, inputStream) }
}

/**
 * Reads the entire asset into memory as text; Kotlin's bufferedReader defaults to UTF-8.
 */
fun readAssetFromAssetsDirectoryAsString(context:Context, assetFileNameWithPathInAssetsDirectory:String):String {
    return context.assets.open(assetFileNameWithPathInAssetsDirectory).bufferedReader().use{ it.readText() }
}
