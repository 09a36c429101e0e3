/*
 * Resolves permission requests. A permission that is already held is granted at once. Otherwise
 * the rationale provider is asked first. A DISMISSED or CANCELLED answer ends the request without
 * the view's permission check. Any other answer, including null when no rationale was shown, hands
 * off to the view's checker. Group requests follow the same path, but every member must already be
 * held to skip the rationale.
 */
package com.jalsanix.presentation.permission

import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.presentation.permission.model.PermissionResult
import com.jalsanix.presentation.permission.model.RationaleResult
import jd.HasPermission
import app.permission2.PermissionGroup
import permissions.flow.PermissionChecker
import permissions.flow.PermissionRequester
import permissions.flow.RationaleProvider
import com.jalsanix.presentation.permission.model.PermissionGroupResult

class DAPPermissionController(
    private val hasPermission: HasPermission,
    private val rationaleController: RationaleProvider,
    private val view: PermissionChecker
) : PermissionRequester {

    override suspend fun requestPermission(permission: Permission): PermissionResult {
        return if (hasPermission(permission)) {
            PermissionResult.GRANTED
        } else {
            val rationaleResult = rationaleController.explain(permission)

            if (rationaleResult == RationaleResult.DISMISSED || rationaleResult == RationaleResult.CANCELLED) {
                PermissionResult.NOT_GRANTED
            } else {
                view.checkPermission(permission)
            }
        }
    }

    suspend fun getPermissionGroup(group: PermissionGroup): PermissionGroupResult {
        // all is true for an empty permission list, so an empty group yields an empty result map
        // without any rationale being shown.
        val areAllPermissionsGranted = group.permissions.all { hasPermission(it) }
        return if (areAllPermissionsGranted) {
            PermissionGroupResult(group.permissions.associateWith { PermissionResult.GRANTED })
        } else {
            val rationaleResult = rationaleController.explain(group)

            if (rationaleResult == RationaleResult.DISMISSED || rationaleResult == RationaleResult.CANCELLED) {
                // Rationale not accepted: report the current state of each permission
                PermissionGroupResult(group.permissions.associateWith {
                    // Each permission is checked again here, so members that were already held
                    // still report GRANTED. For example, in a group of two with one held, the
                    // result is held to GRANTED and the other to NOT_GRANTED.
                    if (hasPermission(it)) {
                        PermissionResult.GRANTED
                    } else {
                        PermissionResult.NOT_GRANTED
                    }
                })
            } else {
                view.checkGroupPermissions(group)
            }
        }
    }
}
