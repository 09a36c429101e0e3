/*
 * Declares suspending storage for the set of permissions recorded as denied.
 */
package app.permission

import com.jalsanix.dap.core.domain.permission.model.Permission

interface PermissionDataStore {
    suspend fun getDeniedPermissions(): Set<Permission>

    suspend fun clearDeniedPermissions()

    suspend fun setDeniedPermissions(permissions: Iterable<Permission>)
}
