/*
 * Holds one shared group of coarse location, fine location and Bluetooth scanning permissions,
 * built on the first read of permissionGroup and reused after that.
 */
package permissions.flow

import com.jalsanix.dap.core.domain.permission.model.Permission
import app.permission2.PermissionGroup

object PermissionGroups {
    private val locationAndBluetoothGroup by lazy { createGroup() }

    private fun createGroup() = PermissionGroup(
        Permission.LOCATION_COARSE, Permission.LOCATION_FINE, Permission.BLUETOOTH_SCANNING
    )

    val permissionGroup: PermissionGroup get() = locationAndBluetoothGroup
}
