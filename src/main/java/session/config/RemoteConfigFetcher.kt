package session.config

import org.json.JSONObject

/**
 * Interface responsible for fetching the session related remote configs
 */
interface RemoteConfigFetcher {

    /**
     * This method will be called to fetch the session remote configs.
     * - By calling the [onSuccess] callback, the provided callback will be invoked with
     * a [JSONObject] of the fetched configs.
     * - By calling the [onFailure] callback, it is expected to provide the reason of the failure.
     */
    suspend fun fetch(
        headerOptions: Map<String, String>,
        onSuccess: suspend (JSONObject) -> Unit,
        onFailure: suspend (String) -> Unit,
    )
}
