/*
 * Decides whether to show a rationale for a permission. The answer is true only if the repository
 * says to show one and the permission is not denied.
 */
package com.jalsanix.dap.core.domain.permission.rationale

import com.jalsanix.dap.core.domain.permission.model.Permission
import permission.IsPermissionDenied
import rationale.RationaleRepository
import rationale.ShouldShowRationale

class DAPShouldShowRationale(
    private val repository: RationaleRepository,
    private val isPermissionDenied: IsPermissionDenied
) : ShouldShowRationale {

    override suspend operator fun invoke(permission: Permission): Boolean {
        // Returns early, so the denied check runs only when the repository allows a rationale.
        if (!repository.shouldShow(permission)) return false

        return !isPermissionDenied(permission)
    }
}
