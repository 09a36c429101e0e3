/*
 * Downloads every sprite sheet file for a venue and asset version, then waits until they are on
 * disk. For each extension from spriteSheetFileExtensions, a child coroutine fetches the file on
 * the IO dispatcher and writes it to the path from fileForAssetKey. A shared exception handler
 * stores any failure. The function rethrows whatever failure has been stored by that point, then
 * checks checkSpriteSheetOnDisk every 50 ms until it reports true.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import com.dorvomex.sdk.llpublic.LLVenueFiles
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.downloadSpriteSheetAndCacheToDisk(
    venueID: String,
    assetVersion: String,
    venueFiles: LLVenueFiles
) {
    val spriteSheetFiles: MutableList<File> = mutableListOf()
    var exceptionEncountered: Throwable? = null

    val handler = CoroutineExceptionHandler { _, ex ->
        exceptionEncountered = ex
    }

    spriteSheetFileExtensions().forEach { spriteSheetFileExtension ->
        val file = fileForAssetKey(
            venueID,
            assetVersion,
            spriteSheetFileNameWithoutExtension(),
            spriteSheetFileExtension
        )
        spriteSheetFiles.add(file)

        launch(handler) {
            withContext(Dispatchers.IO) {
                val responseBody = llPrivateDI().spriteSheetFileDownloader.downloadSpriteSheetFile(
                    venueFiles,
                    spriteSheetFileExtension
                )
                // A null download result fails here with a NullPointerException, which the handler
                // stores.
                writeResponseBodyToDisk(file, responseBody!!)
            }
        }
    }

    exceptionEncountered?.let {
        throw it
    }

    // Poll until every sprite sheet file has been written
    while (!checkSpriteSheetOnDisk(venueID, assetVersion)) {
        Log.d("dorvomex", "downloadSpriteSheetAndCacheToDisk waiting for all files to exist")
        delay(50)
    }
}
