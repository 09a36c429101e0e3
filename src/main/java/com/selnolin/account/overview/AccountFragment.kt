/*
 * Hosts the account overview screen as Compose content and ties its accessibility visibility to
 * the fragment's started state. The composable tree receives this fragment, the injected view
 * model factory and the tracker through composition locals. onStart clears the hidden flag and
 * onStop sets it, so the content is exposed only while the fragment is started.
 */
package com.selnolin.account.overview

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import extensions.setAccessibilityHidden
import javax.inject.Inject
import app.loyalty3.AccountScreenComposables
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import app.theme3.setThemedContent

class AccountFragment : BaseFragment() {

    @Inject lateinit var tracker: AnalyticsTracker
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setThemedContent {
            CompositionLocalProvider(
                LocalFragment          provides this,
                LocalViewModelFactory  provides viewModelFactory,
                localEventTracker      provides tracker,
                content = AccountScreenComposables.accountScreenLambda
            )
        }
    }

    override fun onStart() {
        super.onStart()
        setAccessibilityHidden(false)
    }

    override fun onStop() {
        // The flag is set before super.onStop. This mirrors onStart, which clears it only after
        // super.onStart.
        setAccessibilityHidden(true)
        super.onStop()
    }
}
