/*
 * Resolves a preferences store's DataStore file by appending the .preferences_pb suffix to its
 * name.
 */
package app.preferences

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

internal fun preferencesFile(context: Context, name: String): File =
    context.dataStoreFile("$name.preferences_pb")
