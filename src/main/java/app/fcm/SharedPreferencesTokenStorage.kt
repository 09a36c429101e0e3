/*
 * Stores one nullable token string in SharedPreferences under a single fixed key.
 */
package app.fcm

import android.content.SharedPreferences

class SharedPreferencesTokenStorage(private val sharedPreferences: SharedPreferences) :
    TokenStorage {
    override val token: String? get() = sharedPreferences.getString(TOKEN_KEY, null)
    override fun saveToken(token: String?) {
        // Passing null removes the entry, so token then reads back as null.
        sharedPreferences.edit()
            .putString(TOKEN_KEY, token)
            .apply()
    }

    companion object {
        private const val TOKEN_KEY = "com.jalsanix.fcm.core.data.storage.TOKEN_KEY"
    }
}
