/*
 * A single static unwrapping step for Response envelopes.
 */
package network

import com.jalsanix.lunr.Response

/**
 * Unwraps the platform's envelope: its data, or an error carrying the envelope's status when the
 * data is missing.
 */
object ResponseConverter {
    /**
     * Null data throws. For example, status 404 with message "Not Found" gives "Response without
     * data: 404 Not Found".
     */
    fun <T> convert(response: Response<T>): T =
        response.data ?: throw IllegalStateException(
            "Response without data: ${response.status.code} ${response.status.message}"
        )
}
