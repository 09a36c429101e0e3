/*
 * Hosts the modify account screen as Compose content inside a fragment. The view comes from
 * setThemedContent, which wraps ModifyAccountComposables.content in a CompositionLocalProvider.
 * Composables further down can then read this fragment, the view model factory and the tracker
 * from composition locals instead of taking them as parameters.
 */
package com.selnolin.account.modify

import app.account.ui.ModifyAccountComposables
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import javax.inject.Inject
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import app.theme3.setThemedContent

class ModifyAccountFragment : BaseFragment() {

    /**
     * Both injected fields must be set before the content composes, because reading an unset
     * lateinit property throws.
     */
    @Inject lateinit var tracker: AnalyticsTracker
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setThemedContent {
            CompositionLocalProvider(
                LocalFragment      provides this,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides tracker,
                content = ModifyAccountComposables.content
            )
        }
    }
}
