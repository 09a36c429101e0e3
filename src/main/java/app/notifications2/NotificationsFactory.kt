/*
 * Creates the Notifications instance from the API settings, asking for DATA messages and sending
 * its HTTP traffic through the given log interceptor.
 */
package app.notifications2

import android.content.Context
import app.api.ApiConfig
import com.jalsanix.dap.fcm.NotificationFactory
import com.jalsanix.dap.fcm.Notifications
import com.jalsanix.dap.fcm.data.dap.MessageType
import config.NotificationConfig
import network.logging.HttpLogInterceptor

class NotificationsFactory {

    fun createNotifications(apiConfig: ApiConfig, context: Context, chuckerInterceptor: HttpLogInterceptor): Notifications {
        // The log interceptor is the only interceptor passed on.
        val interceptors = listOf(chuckerInterceptor)
        return NotificationFactory.create(NotificationConfig(apiConfig.baseUrl, apiConfig.apiKey, apiConfig.apiVersion, MessageType.DATA), context, interceptors)
    }
}
