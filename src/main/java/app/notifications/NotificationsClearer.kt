/*
 * Delegates to the notifications client's start call and returns its result.
 */
package app.notifications

import com.jalsanix.dap.fcm.Notifications

class NotificationsClearer(
    private val notifications: Notifications
) {

    fun clearNotifications() =
        notifications.start()

}
