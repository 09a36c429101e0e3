/*
 * Wraps the Firebase Messaging token request in a Single, so each subscription starts a new
 * request. Success emits the token. Cancellation, task failure or an exception thrown while
 * starting the request each end the Single with an error. Failures and thrown exceptions are
 * wrapped in an exception with a shared message that keeps the original cause, while cancellation
 * gets its own message and no cause.
 */
package app.notification

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.SingleEmitter

internal class FirebaseDeviceTokenProvider : DeviceTokenProvider {

    override fun getDeviceToken(): Single<String> =
        Single.create<String>(::emitDeviceToken)

    private fun emitDeviceToken(emitter: SingleEmitter<String>) {
        retrieveDeviceToken(emitter)
    }

    private fun retrieveDeviceToken(emitter: SingleEmitter<String>) {
        try {
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener(emitter::onSuccess)
                .addOnCanceledListener { onTokenCancelled(emitter) }
                .addOnFailureListener { onTokenFailed(emitter, it) }
        } catch (throwable: Throwable) {
            emitter.onError(createTokenException(throwable))
        }
    }

    private fun onTokenCancelled(emitter: SingleEmitter<String>) {
        emitter.onError(Exception("Request for Firebase instance ID was cancelled"))
    }

    private fun onTokenFailed(emitter: SingleEmitter<String>, throwable: Throwable) {
        emitter.onError(createTokenException(throwable))
    }

    private fun createTokenException(throwable: Throwable) =
        Exception("Failed to get device token", throwable)
}
