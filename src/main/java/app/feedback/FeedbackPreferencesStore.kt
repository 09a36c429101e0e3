/*
 * Keeps the latest feedback app version as a string in private SharedPreferences. setVersion
 * stores the version's toString, getVersion parses it back, and clearState removes the key.
 */
package app.feedback

import android.content.Context
import app.ui.helpers.preference
import version.AppVersion
import version.parseAppVersion

class FeedbackPreferencesStore(private val context: Context) : FeedbackDataStore {

    /**
     * Opened lazily, so preferences are read on first use rather than at construction.
     */
    private val sharedPrefs by lazy {
        context.getSharedPreferences(PREFS_NAME_FEEDBACK, Context.MODE_PRIVATE)
    }

    private var latestFeedbackVersion: String? by preference(
        sharedPrefs,
        KEY_LATEST_VERSION
    )

    override suspend fun getVersion(): AppVersion? {
        // Null when no version is stored; otherwise the result of parseAppVersion on the stored
        // text.
        return latestFeedbackVersion?.let { parseAppVersion(it) }
    }

    override suspend fun setVersion(version: AppVersion) {
        latestFeedbackVersion = version.toString()
    }

    override suspend fun clearState() {
        with(sharedPrefs.edit()) {
            remove(KEY_LATEST_VERSION)
            // commit writes synchronously, so the key is gone when clearState returns.
            commit()
        }
    }

    companion object {
        private const val PREFS_NAME_FEEDBACK = "PREFS_NAME_FEEDBACK"
        private const val KEY_LATEST_VERSION = "KEY_LATEST_VERSION"
    }
}
