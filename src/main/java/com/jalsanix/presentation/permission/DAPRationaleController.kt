/*
 * Decides whether to show a rationale and records a dismissal. A rationale is shown only when
 * shouldShowRationale holds for the permission, or for at least one member of a group. A null
 * result means none was shown. A DISMISSED answer is passed to denyPermissions, while any other
 * answer is returned without that call.
 */
package com.jalsanix.presentation.permission

import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.presentation.permission.model.RationaleResult
import jd.DenyPermissions
import app.permission2.PermissionGroup
import rationale.ShouldShowRationale
import permissions.flow.RationaleChecker
import permissions.flow.RationaleProvider

class DAPRationaleController(
    private val shouldShowRationale: ShouldShowRationale,
    private val denyPermissions: DenyPermissions,
    private val view: RationaleChecker
) : RationaleProvider {

    override suspend fun explain(permission: Permission): RationaleResult? {
        return if (shouldShowRationale(permission)) {
            view.checkPermissionRationale(permission).also {
                if (it == RationaleResult.DISMISSED) {
                    denyPermissions(listOf(permission))
                }
            }
        } else {
            null
        }
    }

    override suspend fun explain(group: PermissionGroup): RationaleResult? {
        return if (group.permissions.any { shouldShowRationale(it) }) {
            view.checkGroupRationale(group).also {
                if (it == RationaleResult.DISMISSED) {
                    // The whole group is denied, including members for which shouldShowRationale
                    // was false.
                    denyPermissions(group.permissions)
                }
            }
        } else {
            null
        }
    }
}
