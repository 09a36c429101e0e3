/*
 * Adapts the map SDK's listener properties on LLDependencyInjector to Kotlin lambdas. Each setter
 * wraps its handler in the matching SDK listener type and assigns it, which replaces any listener
 * set earlier. The injector then holds the lambda and everything it captures until clearListeners
 * sets all five listeners back to null.
 */
package dorvomex.extensions

import com.dorvomex.sdk.llpublic.LLDependencyInjector
import com.dorvomex.sdk.llpublic.LLOnFailureListener
import com.dorvomex.sdk.llpublic.LLOnPOIPhoneClickedListener
import com.dorvomex.sdk.llpublic.LLOnPOIURLClickedListener
import com.dorvomex.sdk.llpublic.LLOnProgressListener
import com.dorvomex.sdk.llpublic.LLOnWarningListener

// The map SDK's listeners set from plain functions.

fun LLDependencyInjector.setFailureHandler(handler: (Throwable) -> Unit) {
    // Only one failure handler is held at a time; a second call replaces the first.
    onFailureListener = LLOnFailureListener(handler)
}

fun LLDependencyInjector.setWarningHandler(handler: (Throwable) -> Unit) {
    onWarningListener = LLOnWarningListener(handler)
}

fun LLDependencyInjector.setPhoneClickHandler(handler: (String) -> Unit) {
    onPOIPhoneClickedListener = LLOnPOIPhoneClickedListener(handler)
}

fun LLDependencyInjector.setUrlClickHandler(handler: (String) -> Unit) {
    onPOIURLClickedListener = LLOnPOIURLClickedListener(handler)
}

/**
 * The progress of loading the map (0.0 to 1.0) and what was just done.
 */
fun LLDependencyInjector.setProgressHandler(handler: (Double, String) -> Unit) {
    onInitializationProgressListener = LLOnProgressListener(handler)
}

/**
 * Removes the listeners the handlers above set.
 */
fun LLDependencyInjector.clearListeners() {
    // Nulling every listener drops the injector's references to the handlers, and with them to
    // whatever the handlers captured.
    onFailureListener = null
    onWarningListener = null
    onPOIPhoneClickedListener = null
    onPOIURLClickedListener = null
    onInitializationProgressListener = null
}
