/*
 * A BehaviorSubject holds the connected flag. It is seeded at construction, refreshed by each
 * network callback and on every start, and read synchronously by invoke. The callback is
 * registered only in onStart, so onStop must follow a matching onStart.
 */
package yd

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import internet.HasInternetConnection
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Follows whether the device has an internet connection while the app is in the foreground: it
 * listens to the default network from the process's start to its stop.
 */
class DapConnectivityService(context: Context) : DefaultLifecycleObserver, HasInternetConnection {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Property initialisers run in order, and isConnectedNow needs connectivityManager, so this
     * must stay below it. The seed gives observers a value even before onStart.
     */
    private val connected = BehaviorSubject.createDefault(isConnectedNow())

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Both callbacks re-query the whole state instead of trusting the Network they are given.
        override fun onAvailable(network: Network) = update()

        override fun onLost(network: Network) = update()
    }

    @Suppress("DEPRECATION")
    private fun isConnectedNow(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    private fun update() = connected.onNext(isConnectedNow())

    override fun onStart(owner: LifecycleOwner) {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        // Refreshes once after registering, since the state may have changed while the service was
        // stopped.
        update()
    }

    override fun onStop(owner: LifecycleOwner) {
        // While stopped, no updates arrive and the subject keeps its last value.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * The current state, then every change.
     */
    fun observe(): Observable<Boolean> = connected.distinctUntilChanged()

    /**
     * Returns the last known state, which can be stale between onStop and the next onStart.
     */
    override fun invoke(): Boolean = connected.value ?: isConnectedNow()
}
