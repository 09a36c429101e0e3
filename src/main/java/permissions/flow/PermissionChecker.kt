package permissions.flow

import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.presentation.permission.model.PermissionResult
import app.permission2.PermissionGroup
import com.jalsanix.presentation.permission.model.PermissionGroupResult

/**
 * Reports permission state without prompting the user; both calls suspend until a result is
 * available.
 */
interface PermissionChecker {

    /**
     * Checks if the specified permission has been granted by the user
     * @param permission the permission to be checked
     * @return whether the user has granted the permission
     */
    suspend fun checkPermission(permission: Permission): PermissionResult

    /**
     * Checks if all permissions in the specified group have been granted by the user
     * @param permissionGroup the permission group to be checked
     * @return the result of checking the permissions of the group
     */
    suspend fun checkGroupPermissions(permissionGroup: PermissionGroup): PermissionGroupResult

}
