/*
 * Remote operations for notification subscriptions keyed by device token, type, identifier and
 * language.
 */
package app.notification

import io.reactivex.Completable
import io.reactivex.Observable

interface RemoteNotificationRegister {
    fun registerNotifications(deviceToken: String, type: String, identifier: String, language: String) : Completable

    /**
     * Replaces the token on the remote side without naming any type, identifier or language.
     */
    fun updateToken(oldDeviceToken: String, newDeviceToken: String) : Completable

    fun unregisterNotifications(deviceToken: String, type: String, identifier: String, language: String) : Completable

    fun checkRegistration(deviceToken: String, type: String, identifier: String, language: String): Observable<Boolean>
}
