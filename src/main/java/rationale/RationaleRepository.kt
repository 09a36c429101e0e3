/*
 * A port over the platform's rationale check, asked once per permission from a coroutine.
 */
package rationale

import com.jalsanix.dap.core.domain.permission.model.Permission

/** Whether the system advises explaining the permission before asking for it. */
interface RationaleRepository {
    suspend fun shouldShow(permission: Permission): Boolean
}
