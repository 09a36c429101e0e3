package permissions.flow

import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.presentation.permission.model.PermissionResult

/**
 * Responsible for requesting permissions from the user.
 */
interface PermissionRequester {
    /**
     * Suspends until the user has answered the permission request.
     */
    suspend fun requestPermission(permission: Permission): PermissionResult
}
