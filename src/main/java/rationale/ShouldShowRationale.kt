/*
 * A use case called like a function, which suspends while it answers for one permission.
 */
package rationale

import com.jalsanix.dap.core.domain.permission.model.Permission

/** Whether to explain why the app asks for the permission before asking. */
interface ShouldShowRationale {
    suspend operator fun invoke(permission: Permission): Boolean
}
