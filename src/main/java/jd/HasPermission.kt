/*
 * A suspending check, called like a function from a coroutine.
 */
package jd

import com.jalsanix.dap.core.domain.permission.model.Permission

/** Whether the app holds the permission now. */
interface HasPermission {
    suspend operator fun invoke(permission: Permission): Boolean
}
