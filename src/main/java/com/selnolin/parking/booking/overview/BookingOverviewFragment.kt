/*
 * Hosts the booking overview Compose screen inside a fragment. onCreateView returns themed content
 * that exposes the fragment, its injected view-model factory and its analytics tracker as
 * composition locals, so BookingOverviewScreen reads them from the composition rather than taking
 * parameters.
 */
package com.selnolin.parking.booking.overview

import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import javax.inject.Inject
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import analytics.AnalyticsTracker
import app.theme3.setThemedContent

class BookingOverviewFragment : BaseFragment() {
    /**
     * Both lateinit fields must be injected before onCreateView runs; otherwise reading them
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var tracker: AnalyticsTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return setThemedContent {
            CompositionLocalProvider(
                LocalFragment provides this@BookingOverviewFragment,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides tracker,
            ) {
                BookingOverviewScreen()
            }
        }
    }
}
