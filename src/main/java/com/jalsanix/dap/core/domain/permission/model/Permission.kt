/*
 * Enumerates the permissions; the empty companion object can take extension members.
 */
package com.jalsanix.dap.core.domain.permission.model

enum class Permission {
    LOCATION_FINE,
    LOCATION_COARSE,
    LOCATION_BACKGROUND,
    BLUETOOTH_SCANNING,
    NOTIFICATIONS;

    companion object
}
