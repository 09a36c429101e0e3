/*
 * Hosts the vehicle overview Compose screen: onCreateView returns the view built by
 * setThemedContent, and its composables read the injected view-model factory and analytics tracker
 * from composition locals.
 */
package com.selnolin.account.vehicle.overview

import analytics.AnalyticsTracker
import base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.myvehicle.MyVehicleComposables
import app.theme.localEventTracker
import app.theme.LocalViewModelFactory
import app.theme3.setThemedContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class MyVehicleFragment : BaseFragment() {
    /**
     * Must be injected before onCreateView, since composing reads both lateinit fields.
     */
    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return setThemedContent {
            // LocalFragment is not provided here, unlike in AddVehicleFragment.
            CompositionLocalProvider(
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides tracker,
            ) {
                MyVehicleComposables.content()
            }
        }
    }
}
