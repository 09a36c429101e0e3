/*
 * Hosts the add-vehicle Compose screen in a fragment: onCreateView returns the view built by
 * setThemedContent, whose composables receive the fragment itself, the injected view-model factory
 * and the analytics tracker through composition locals.
 */
package com.selnolin.account.vehicle.addVehicle

import analytics.AnalyticsTracker
import base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.addvehicle.AddVehicleComposables
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import app.theme3.setThemedContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class AddVehicleFragment : BaseFragment() {
    /**
     * Both lateinit fields must be set before onCreateView runs, because the provider below reads
     * them; reading one unset throws UninitializedPropertyAccessException.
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
            // Unlike MyVehicleFragment, this one also exposes itself through LocalFragment.
            CompositionLocalProvider(
                LocalFragment provides this@AddVehicleFragment,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides tracker,
            ) {
                AddVehicleComposables.content()
            }
        }
    }
}
