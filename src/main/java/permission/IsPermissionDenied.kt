/*
 * A suspending check called as isPermissionDenied(permission) through the invoke operator.
 */
package permission

import com.jalsanix.dap.core.domain.permission.model.Permission

/** Whether the user turned the permission down before. */
interface IsPermissionDenied {
    suspend operator fun invoke(permission: Permission): Boolean
}
