/*
 * Hosts the loyalty info Compose screen inside a fragment whose view is themed Compose content.
 * The injected factory is provided through LocalViewModelFactory, and the injected MarkyMark
 * instance is passed straight to the screen.
 */
package com.selnolin.loyalty.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.jalsanix.markymark.MarkyMark
import javax.inject.Inject
import app.theme.LocalViewModelFactory
import app.theme3.setThemedContent

class LoyaltyInfoFragment : BaseFragment() {

    @Inject
    lateinit var markyMark: MarkyMark<View>

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setThemedContent {
        // Must wrap the screen, because LoyaltyInfoScreen takes LocalViewModelFactory.current as
        // the factory for its default view model.
        CompositionLocalProvider(LocalViewModelFactory provides factory) {
            LoyaltyInfoScreen(markyMark = markyMark)
        }
    }
}
