/*
 * Contract for reading and saving one nullable token string.
 */
package app.fcm

interface TokenStorage {
    val token: String?

    fun saveToken(token: String?)
}
