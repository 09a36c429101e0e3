/*
 * Lets a map screen set up its state observers through one call.
 */
package com.dorvomex.sdk.llprivate

/**
 * A screen of the map that reacts to the InProgress flags of the state once it has observed them.
 */
interface LLUIObserver {
    fun initUIObservers()
}
