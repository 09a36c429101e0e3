/*
 * Answers, through a suspending call, whether a single permission is currently denied.
 */
package app.permission

import com.jalsanix.dap.core.domain.permission.model.Permission

interface PermissionHandler {
    suspend fun isPermissionDenied(permission: Permission): Boolean
}
