/*
 * Answers the rationale question from the system, using AndroidPermissions keys.
 */
package com.jalsanix.dap.ui.permission

import android.app.Activity
import androidx.core.app.ActivityCompat
import com.jalsanix.dap.core.domain.permission.model.Permission
import rationale.RationaleRepository

/** Android's advice: explain a permission once the user has turned its system prompt down. */
class ActivityRationaleRepository(private val activity: Activity) : RationaleRepository {
    override suspend fun shouldShow(permission: Permission): Boolean {
        // No key means no system prompt exists on this Android version, so no explanation is
        // shown.
        val key = AndroidPermissions.toKey(permission) ?: return false
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, key)
    }
}
