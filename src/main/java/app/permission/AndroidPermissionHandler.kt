/*
 * Adapts AndroidHasPermission to PermissionHandler by inverting its answer. The check is built
 * once from the context and asked on every call, and no result is kept here.
 */
package app.permission

import android.content.Context
import com.jalsanix.dap.core.domain.permission.model.Permission
import com.jalsanix.dap.ui.permission.AndroidHasPermission

/** A permission is denied while Android reports the app does not hold it. */
class AndroidPermissionHandler(context: Context) : PermissionHandler {
    private val hasPermission = AndroidHasPermission(context)

    override suspend fun isPermissionDenied(permission: Permission): Boolean = !hasPermission(permission)
}
