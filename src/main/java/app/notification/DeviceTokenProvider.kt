/*
 * Supplies the current push device token asynchronously as a single-value stream.
 */
package app.notification

import io.reactivex.Single

interface DeviceTokenProvider {

    fun getDeviceToken(): Single<String>
}
