/*
 * Holds the push settings. The internal constructor means only this module can build one. Both
 * tracking switches default to true and are read through the two functions.
 */
package config

import com.jalsanix.dap.fcm.data.dap.MessageType

/**
 * Where and how the push-subscription API is reached (base URL, Api-Key and Api-Version headers),
 * which payload type the app takes, and whether deliveries and opens are reported back.
 */
data class NotificationConfig internal constructor(
    val baseUrl: String,
    val apiKey: String,
    val apiVersion: String,
    internal val messageType: MessageType,
    private val deliveryTrackingEnabled: Boolean = true,
    private val openTrackingEnabled: Boolean = true,
) {
    fun isDeliveryTrackingEnabled(): Boolean = deliveryTrackingEnabled

    fun isOpenTrackingEnabled(): Boolean = openTrackingEnabled
}
