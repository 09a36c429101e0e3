/*
 * Every call suspends; denials go in as any Iterable but come back as a Set, so a permission
 * passed twice appears at most once.
 */
package app.domain

import com.jalsanix.dap.core.domain.permission.model.Permission

/** The permissions the user turned down, kept across launches, and the current grants. */
interface PermissionRepository {
    suspend fun getDeniedPermissions(): Set<Permission>

    suspend fun clearDeniedPermissions()

    suspend fun isPermissionDenied(permission: Permission): Boolean

    suspend fun setDeniedPermissions(permissions: Iterable<Permission>)
}
