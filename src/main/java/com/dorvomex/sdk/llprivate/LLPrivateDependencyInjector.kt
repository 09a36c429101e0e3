/*
 * Process-wide holder of the SDK's collaborators, reached through the mutable singleton. Replacing
 * singleton, or any of its vars, changes what later lookups receive. Listener and validator slots
 * start null, and service slots start with concrete implementations built when the injector is
 * constructed.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventHubsConfigProvider
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventHubsConfigProviderImpl
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventSender
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventSenderImpl
import com.dorvomex.sdk.llprivate.dynamicpois.DynamicPOIsDownloader
import com.dorvomex.sdk.llprivate.dynamicpois.DynamicPOIsDownloaderImpl
import com.dorvomex.sdk.llpublic.LLOnProgressListener
import com.dorvomex.sdk.llpublic.OnAnalyticsEventListener

internal class LLPrivateDependencyInjector {

    companion object {
        /**
         * Because this is a var, a whole new injector can be swapped in; code that kept the old
         * reference continues to use the old one.
         */
        var singleton = LLPrivateDependencyInjector()
    }

    /**
     * These nullable slots must be null-checked by callers until something assigns them.
     */
    var onAsyncEventListener: LLOnAsyncEventListener2? = null
    var onBackgroundDownloadingProgressListener: LLOnProgressListener? = null
    var mapboxStateValidator: LLMapboxStateValidator? = null
    var llStateValidator: LLStateValidator? = null

    /**
     * Each default is created once per injector instance and is shared by every user of that
     * instance until it is reassigned.
     */
    var analyticsEventHubsConfigProvider: AnalyticsEventHubsConfigProvider = AnalyticsEventHubsConfigProviderImpl()
    var analyticsEventSender: AnalyticsEventSender = AnalyticsEventSenderImpl()
    var installIDGenerator: InstallIDGenerator = InstallIDGeneratorImpl()
    var initialLLStateCreator: InitialStateCreator = InitialStateCreatorImpl()
    var venueListRetriever: VenueListRetriever = VenueListCachingRetriever()
    var keyListDownloader: KeyListDownloader = KeyListDownloaderImpl()
    var assetKeyDownloader: AssetKeyDownloader = AssetKeyDownloaderImpl()
    var spriteSheetFileDownloader: SpriteSheetFileDownloader = SpriteSheetFileDownloaderImpl()
    var navPathCalculator: NavPathCalculator = LLNavPathCalculatorImpl()
    var onAnalyticsEventListener: OnAnalyticsEventListener = OnAnalyticsEventDispatcher()
    var dynamicPOIsDownloader: DynamicPOIsDownloader = DynamicPOIsDownloaderImpl()
}
