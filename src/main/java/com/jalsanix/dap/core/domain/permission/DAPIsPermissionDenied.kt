/*
 * Reports whether a permission is denied by checking it against the repository's denied
 * permissions, which are fetched again on every call.
 */
package com.jalsanix.dap.core.domain.permission

import com.jalsanix.dap.core.domain.permission.model.Permission
import permission.IsPermissionDenied
import app.domain.PermissionRepository

class DAPIsPermissionDenied(private val repository: PermissionRepository) : IsPermissionDenied {

    override suspend operator fun invoke(permission: Permission): Boolean {
        return repository.getDeniedPermissions().contains(permission)
    }
}
