/*
 * Declares rationale lookup for a single permission or for a whole permission group. Either
 * overload may return null instead of a RationaleResult.
 */
package permissions.flow

import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.presentation.permission.model.RationaleResult
import app.permission2.PermissionGroup

/**
 * Responsible for providing rationale for permissions.
 */
interface RationaleProvider {
    suspend fun explain(permission: Permission): RationaleResult?
    suspend fun explain(group: PermissionGroup): RationaleResult?
}
