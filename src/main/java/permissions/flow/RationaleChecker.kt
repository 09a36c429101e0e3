package permissions.flow

import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.presentation.permission.model.RationaleResult
import app.permission2.PermissionGroup

/**
 * Responsible for determining if an informative reason why a permission is required is to be shown to the user.
 */
interface RationaleChecker {
    /**
     * Decides per permission or per group whether an explanation should be shown before
     * requesting.
     */
    suspend fun checkPermissionRationale(permission: Permission): RationaleResult
    suspend fun checkGroupRationale(permissionGroup: PermissionGroup): RationaleResult
}
