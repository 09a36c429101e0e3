/*
 * Answers HasPermission from the app's Android grants, using AndroidPermissions keys.
 */
package com.jalsanix.dap.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.jalsanix.dap.core.domain.permission.model.Permission
import jd.HasPermission

/** Asks Android whether the app holds the permission; one the Android version lacks is held. */
class AndroidHasPermission(private val context: Context) : HasPermission {
    override suspend operator fun invoke(permission: Permission): Boolean {
        val key = AndroidPermissions.toKey(permission) ?: return true
        // Only PERMISSION_GRANTED counts as held; a denied or never-requested permission gives
        // false.
        return ContextCompat.checkSelfPermission(context, key) == PackageManager.PERMISSION_GRANTED
    }
}
