/*
 * Supplies session settings from the app's manifest meta-data, read once at construction; each
 * property returns null when its key is absent and otherwise the stored value.
 */
package session.config

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Class depicting session configs which are obtained from the AndroidManifest meta-data
 */
internal class ManifestSessionConfig(context: Context) : SessionConfigSource {

    /**
     * Falls back to an empty Bundle when the application declares no meta-data, so every property
     * then reports null.
     */
    private val metaData =
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData ?: Bundle.EMPTY

    override val sessionEnabled: Boolean?
        get() = if (metaData.containsKey("firebase_sessions_enabled")) {
            metaData.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }

    override val sessionRestartTimeout: Duration?
        get() =
            if (metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
                // The stored number is taken as whole seconds, so 1800 becomes a 30-minute
                // Duration.
                metaData.getInt("firebase_sessions_sessions_restart_timeout").toDuration(DurationUnit.SECONDS)
            } else {
                null
            }
    override val samplingRate: Double?
        get() =
            if (metaData.containsKey("firebase_sessions_sampling_rate")) {
                metaData.getDouble("firebase_sessions_sampling_rate")
            } else {
                null
            }
}
