/*
 * Stores only the version string in SharedPreferences. The feature list comes from
 * settings.provider and is not stored here.
 */
package storage

import android.content.Context
import featureconfig.FeatureSettings
import com.jalsanix.utility.bouncer.scenario.feature.QuariNix
import java.io.Serializable
import repository.FeatureRepository
import version.AppVersion
import version.toAppVersionOrNull

/**
 * Keeps the latest seen version in shared preferences; the features come from the configured
 * provider.
 */
class LocalFeatureRepository<T : Serializable>(
    context: Context,
    private val settings: FeatureSettings,
) : FeatureRepository<T> {

    /**
     * Opened once per instance, in private mode, under the file name that settings gives.
     */
    private val preferences = context.getSharedPreferences(settings.preferencesName, Context.MODE_PRIVATE)

    /**
     * Reads the stored string, which is null when the key is absent, and converts it with
     * toAppVersionOrNull.
     */
    override suspend fun fetchAppVersion(): AppVersion? =
        preferences.getString(settings.latestSeenVersionKey, null).toAppVersionOrNull()

    /**
     * Generic types are erased at runtime, so this cast checks only that the result is a List, not
     * the type of its elements.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchFeatures(): List<QuariNix<T>> =
        settings.provider.getFeatures() as List<QuariNix<T>>

    /**
     * Passing null writes null, which SharedPreferences treats as removing the key. apply commits
     * in memory at once and writes to disk in the background.
     */
    override suspend fun saveAppVersion(version: AppVersion?) {
        preferences.edit().putString(settings.latestSeenVersionKey, version?.toString()).apply()
    }
}
