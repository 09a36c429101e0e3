/*
 * Groups Permission values as one Iterable; the vararg constructor lets callers list them
 * directly.
 */
package app.permission2

import com.jalsanix.dap.core.domain.permission.model.Permission

data class PermissionGroup(
    val permissions: Iterable<Permission>
) {
    constructor(vararg permissions: Permission) : this(
        permissions = permissions.asIterable()
    )
}
