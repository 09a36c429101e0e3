/*
 * Forwards Android memory callbacks to a Coil RealImageLoader held only weakly, and tracks
 * connectivity through a lazily created network observer. Any callback that finds the loader
 * collected calls release(). All entry points lock the instance, and nested calls reenter the same
 * lock.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.imageloader

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import coil.RealImageLoader
import java.lang.ref.WeakReference
import coil.network.EmptyNetworkObserver
import coil.network.NetworkObserver

class MemoryTrimObserver(imageLoader: RealImageLoader) : ComponentCallbacks2, NetworkObserver.Listener {
    /**
     * Weak so this observer never keeps the loader alive; each callback that finds it cleared
     * calls release().
     */
    private val _ImageLoader: WeakReference<RealImageLoader?> = WeakReference(imageLoader)
    private var networkObserver: NetworkObserver? = null
    private var appContext: Context? = null
    private var _isReleased = false

    private var _isOnline = true

    @Synchronized
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Configuration changes are only used to notice a collected loader.
        _ImageLoader.get() ?: release()
    }

    @Synchronized
    override fun onLowMemory() {
        // Low memory is handled as the strongest trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        val _ImageLoader = _ImageLoader.get()
        if (_ImageLoader != null) {
            _ImageLoader.logger
            _ImageLoader.onTrimMemory(level)
        } else {
            release()
        }
    }

    @Synchronized
    private fun initNetworkObserver() {
        val _ImageLoader = _ImageLoader.get()
        if (_ImageLoader != null) {
            // Created on the first isOnline() call, not at register(); with the loader's
            // networkObserverEnabled option off, an EmptyNetworkObserver is used instead.
            if (networkObserver == null) {
                networkObserver = if (_ImageLoader.options.networkObserverEnabled) {
                    val context: Context = _ImageLoader.context
                    _ImageLoader.logger
                    NetworkObserver(
                        context = context,
                        listener = this,
                        logger = null,
                    )
                } else {
                    EmptyNetworkObserver()
                }
                // Seeds the state from current connectivity; later changes arrive through
                // onConnectivityChange.
                _isOnline = networkObserver!!.isOnline
            }
        } else {
            release()
        }
    }

    @Synchronized
    override fun onConnectivityChange(isOnline: Boolean) {
        val _ImageLoader = _ImageLoader.get()
        if (_ImageLoader != null) {
            _ImageLoader.logger
            _isOnline = isOnline
        } else {
            release()
        }
    }

    @Synchronized
    fun isOnline(): Boolean {
        initNetworkObserver()
        return _isOnline
    }

    @Synchronized
    fun register() {
        val _ImageLoader = _ImageLoader.get()
        if (_ImageLoader != null) {
            // appContext doubles as the registered flag, so repeated register() calls subscribe
            // only once and release() knows whether to unregister.
            if (appContext == null) {
                val context = _ImageLoader.context
                appContext = context
                context.registerComponentCallbacks(this)
            }
        } else {
            release()
        }
    }

    @Synchronized
    fun release() {
        // Later calls return here; after release, isOnline() keeps returning the last known value
        // because initNetworkObserver finds the reference cleared.
        if (_isReleased) return
        _isReleased = true
        appContext?.unregisterComponentCallbacks(this)
        networkObserver?.shutdown()

        _ImageLoader.clear()
    }

    companion object
}
