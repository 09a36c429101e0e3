/*
 * Records permission denials in the PermissionRepository. The repository is both where earlier
 * denials are read and where the merged result is written.
 */
package com.jalsanix.dap.core.domain.permission

import app.domain.PermissionRepository
import com.jalsanix.dap.core.domain.permission.model.Permission
import jd.DenyPermissions

/** Adds the permissions to the ones the user turned down before. */
class DAPDenyPermissions(private val repository: PermissionRepository) : DenyPermissions {
    override suspend operator fun invoke(permissions: Iterable<Permission>) {
        repository.setDeniedPermissions(repository.getDeniedPermissions() + permissions)
    }
}
