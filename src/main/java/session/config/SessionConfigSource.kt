package session.config

import kotlin.time.Duration

/**
 * Interface responsible for providing the session related configs
 */
internal interface SessionConfigSource {

    /**
     * Whether sessions are enabled, or null if not configured.
     */
    val sessionEnabled: Boolean?

    /**
     * Timeout after which a session is restarted, or null if not configured.
     */
    val sessionRestartTimeout: Duration?

    /**
     * Sampling rate applied to sessions, or null if not configured.
     */
    val samplingRate: Double?

    /**
     * Refreshes the provided values. Does nothing by default.
     */
    suspend fun refresh() {}
}
