/*
 * Hosts the offers overview as a Compose screen. onCreateView returns themed Compose content and
 * provides this fragment, the injected view model factory and the injected tracker as composition
 * locals, which OffersOverviewScreen reads through .current.
 */
package com.selnolin.loyalty.offer.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import base.BaseFragment
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import app.theme3.setThemedContent
import javax.inject.Inject

class OffersOverviewFragment : BaseFragment() {

    /**
     * Both lateinit fields must be assigned before onCreateView runs, because reading either one
     * while unassigned throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var tracker: AnalyticsTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setThemedContent {
        CompositionLocalProvider(
            LocalFragment provides this,
            LocalViewModelFactory provides viewModelFactory,
            localEventTracker provides tracker,
            content = { OffersOverviewScreen() }
        )
    }
}
