/*
 * A thin wrapper that hands each subscription call straight to the NotificationRegistrar. It
 * passes type, identifier and language unchanged and adds no state or defaults.
 */
package com.jalsanix.dap.fcm

import app.notification.NotificationRegistrar
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The device's push subscriptions, each named by a type (e.g. "flights"), an identifier and a
 * language.
 */
class Subscriptions internal constructor(private val registrar: NotificationRegistrar) {

    fun subscribe(type: String, identifier: String, language: String): Completable =
        registrar.registerDevice(type, identifier, language)

    fun unsubscribe(type: String, identifier: String, language: String): Completable =
        registrar.unregisterDevice(type, identifier, language)

    /**
     * Reports whether the device is registered for that type, identifier and language, as the
     * registrar's Observable of Booleans.
     */
    fun observeSubscription(type: String, identifier: String, language: String): Observable<Boolean> =
        registrar.isDeviceRegistered(type, identifier, language)
}
