/*
 * Maps app permissions to Android permission strings and back. Both directions answer for the
 * running device's Android version.
 */
package com.jalsanix.dap.ui.permission

import android.Manifest
import android.os.Build
import com.jalsanix.dap.core.domain.permission.model.Permission

/**
 * The Android permission behind each app permission. A permission the running Android version
 * does not have (background location before 10, Bluetooth scanning before 12, notifications before
 * 13) has no key: it needs no asking there.
 */
object AndroidPermissions {

    /**
     * The when covers every Permission, so a new value does not compile until it has a branch.
     */
    fun toKey(permission: Permission): String? = when (permission) {
        Permission.LOCATION_FINE -> Manifest.permission.ACCESS_FINE_LOCATION
        Permission.LOCATION_COARSE -> Manifest.permission.ACCESS_COARSE_LOCATION
        Permission.LOCATION_BACKGROUND ->
            Manifest.permission.ACCESS_BACKGROUND_LOCATION.takeIf { Build.VERSION.SDK_INT >= 29 }
        Permission.BLUETOOTH_SCANNING ->
            Manifest.permission.BLUETOOTH_SCAN.takeIf { Build.VERSION.SDK_INT >= 31 }
        Permission.NOTIFICATIONS ->
            Manifest.permission.POST_NOTIFICATIONS.takeIf { Build.VERSION.SDK_INT >= 33 }
    }

    /**
     * A reverse lookup that tries each value's toKey. An unknown key gives null, and so does a key
     * whose permission has no key on this device.
     */
    fun fromKey(key: String): Permission? = Permission.entries.firstOrNull { toKey(it) == key }
}
