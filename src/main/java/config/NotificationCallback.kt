/*
 * A listener for new device token registrations, which receives the token string.
 */
package config

/**
 * Told when a token refresh stored or re-registered a device token.
 */
interface NotificationCallback {
    fun onNewRegistrationCreated(deviceToken: String)
}
