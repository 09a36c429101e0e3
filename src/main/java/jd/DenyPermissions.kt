/*
 * A suspending operator that takes any number of permissions and is called like a function from a
 * coroutine.
 */
package jd

import com.jalsanix.dap.core.domain.permission.model.Permission

/** Records that the user turned these permissions down (by dismissing their rationale). */
interface DenyPermissions {
    suspend operator fun invoke(permissions: Iterable<Permission>)
}
