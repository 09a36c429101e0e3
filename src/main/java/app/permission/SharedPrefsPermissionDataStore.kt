/*
 * Persists the denied-permission set in a private SharedPreferences file as a set of permission
 * name strings. Writes store each permission's name, and reads map the names back through
 * Permission.valueOf. Clearing and setting both lock the preferences object, so those two writes
 * never interleave.
 */
package app.permission

import android.content.Context
import app.ui.helpers.putPreference
import app.ui.helpers.sharedPreference
import com.jalsanix.dap.core.domain.permission.model.Permission

class SharedPrefsPermissionDataStore(context: Context) : PermissionDataStore {
    private val prefs = context.getSharedPreferences(NAME_PERMISSIONS_PREFS, Context.MODE_PRIVATE)
    /**
     * Delegated property bound to one preference key; it reads as an empty set when nothing has
     * been stored.
     */
    private var deniedPermissions by prefs.sharedPreference(KEY_DENIED_PERMISSIONS, emptySet<String>())

    private fun readDeniedPermissions(): Set<String> = deniedPermissions

    private fun Set<String>.toPermissions() =
        this
            .map { Permission.valueOf(it) }
            .toSet()

    override suspend fun getDeniedPermissions(): Set<Permission> = readDeniedPermissions().toPermissions()

    override suspend fun clearDeniedPermissions() =
        synchronized(prefs) {
            // Clears the whole preferences file rather than one key; in the code shown that file
            // holds only the denied set.
            prefs.edit().apply {
                clear()
            }.apply()
        }

    override suspend fun setDeniedPermissions(permissions: Iterable<Permission>) =
        synchronized(prefs) {
            // toSet collapses duplicates, so writing [A, A, B] stores two names.
            prefs.putPreference(KEY_DENIED_PERMISSIONS, permissions.map { it.name }.toSet())
        }


    companion object {
        private const val NAME_PERMISSIONS_PREFS = "NAME_PERMISSIONS_PREFS"
        private const val KEY_DENIED_PERMISSIONS = "KEY_DENIED_PERMISSIONS"
    }
}
