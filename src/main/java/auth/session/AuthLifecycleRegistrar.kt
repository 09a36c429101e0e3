package auth.session

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.amplifyframework.core.Amplify
import com.amplifyframework.hub.HubChannel
import com.amplifyframework.hub.HubEvent
import com.amplifyframework.hub.HubSubscriber
import com.amplifyframework.hub.SubscriptionToken

/**
 * Registers lifecycle observers which are specific to authentication to the app.
 *
 * @param observer Validates the auth tokens through the process lifecycle.
 */
class AuthLifecycleRegistrar(
    private val observer: AuthTokenValidator
) {

    /**
     * Subscribes for Amplify Auth Hub event. If the auth operation was successful, the app's lifecycle observers will be registered.
     */
    fun subscribeToAuthHub() {
        // The subscriber subscribes itself to the Hub in its constructor, so creating it is enough
        // and no reference needs to be kept. Each call adds another independent subscription.
        AuthEventSubscriber(HubChannel.AUTH,
            /**
             * Registering lifecycle must be performed on main thread. Ensure that this only gets called on success and
             * NOT on failure in relation to the subscription event.
             */
            onSuccess = ::registerOnMainThread
        )
    }

    /**
     * Ensure [registerLifecycleObserver] is only called on main thread.
     */
    private fun registerOnMainThread() {
        // Posting to the main looper lets registration run on the main thread whichever thread
        // delivered the Hub event. It runs later, after this method has returned.
        Handler(Looper.getMainLooper()).post { registerLifecycleObserver() }
    }


    /**
     * Adds [observer] to the lifecycle of the application process.
     */
    private fun registerLifecycleObserver() {
        // If the process is already started, the lifecycle brings the observer up to the current
        // state at once. In that case onStart, and so token validation, runs during registration.
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }


    /**
     * Subscribes to Amplify Auth Hub events.
     *
     * @param channel The Hub channel we are listening on and subscribing to; primarily [HubChannel.AUTH] in the case of this class.
     * @param onSuccess Callback to invoke on a "SUCCEEDED" event.
     */
    private class AuthEventSubscriber(channel: HubChannel, private val onSuccess: () -> Unit) : HubSubscriber {

        /**
         * Amplify subscription identifier which we use to unsubscribe, with the intention to not receive further
         * callbacks when the caller is no longer interested. As an example, if we receive a successful authentication
         * event, we are no longer interested in receiving further auth events and therefore unsubscribe.
         */
        private val token: SubscriptionToken = Amplify.Hub.subscribe(channel, this)

        /**
         * Used to indicate that the caller is no longer interested in receiving further callbacks on authentication changes.
         * If we receive an authentication verification failure, or if we receive a successful authentication verification
         * event, we are no longer interested in receiving further auth events and therefore will unsubscribe.
         */
        private fun unsubscribe() = Amplify.Hub.unsubscribe(token)

        /**
         * Handles authentication event flow. If the auth operation was successful, [onSuccess] is invoked.
         *
         * @param hubEvent Contains authentication being received.
         */
        override fun onEvent(hubEvent: HubEvent<*>) {
            // Names are matched exactly. Any other event is ignored and keeps the subscription
            // active.
            when (hubEvent.name) {
                "SUCCEEDED" -> {
                    // Unsubscribing before the callback stops a later SUCCEEDED event from
                    // registering the observer a second time.
                    unsubscribe()
                    onSuccess()
                }
                "FAILED" -> unsubscribe()
            }
        }

    }


}
