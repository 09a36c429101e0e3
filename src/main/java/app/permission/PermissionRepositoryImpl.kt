/*
 * Implements PermissionRepository by splitting the work between two collaborators. The live denial
 * check goes to PermissionHandler, while reading, replacing and clearing the recorded denied set
 * go to PermissionDataStore.
 */
package app.permission

import app.domain.PermissionRepository
import com.jalsanix.dap.core.domain.permission.model.Permission

class PermissionRepositoryImpl(
    private val handler: PermissionHandler,
    private val dataStore: PermissionDataStore
) : PermissionRepository {
    override suspend fun getDeniedPermissions(): Set<Permission> =
        dataStore.getDeniedPermissions()

    override suspend fun clearDeniedPermissions() =
        dataStore.clearDeniedPermissions()

    /**
     * Only this call asks the handler, and it neither reads nor updates the stored set.
     */
    override suspend fun isPermissionDenied(permission: Permission): Boolean =
        handler.isPermissionDenied(permission)

    override suspend fun setDeniedPermissions(permissions: Iterable<Permission>) =
        dataStore.setDeniedPermissions(permissions)
}
