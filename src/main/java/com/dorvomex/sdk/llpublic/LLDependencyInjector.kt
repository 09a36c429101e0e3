/*
 * Keeps one optional callback per kind of SDK event, each null until a caller assigns it.
 */
package com.dorvomex.sdk.llpublic

class LLDependencyInjector{

    var onFailureListener: LLOnFailureListener? = null

    var onPositionChangedListener: LLOnPositionChangedListener? = null

    var onWarningListener: LLOnWarningListener? = null

    var onClickAtLatLngListener: LLOnClickAtLatLngListener? = null

    var poiExtraButtonHandler: LLPOIExtraButtonHandler? = null

    /**
     * The same listener type serves two events; this one is for initialization, the next for level
     * loading.
     */
    var onInitializationProgressListener: LLOnProgressListener? = null

    var onLevelLoadingProgressListener: LLOnProgressListener? = null

    var onPOIURLClickedListener: LLOnPOIURLClickedListener? = null

    var onPOIPhoneClickedListener:LLOnPOIPhoneClickedListener? = null

    companion object {

        /**
         * This is a var, so assigning a new instance replaces every listener at once for code that
         * reads through singleton.
         */
        var singleton = LLDependencyInjector()

    }

}
