/*
 * Hosts the change-password screen in a fragment whose whole view is a Compose tree from
 * setThemedContent. The injected view model factory and analytics tracker, together with the
 * fragment itself, are handed to ChangePasswordScreen as composition locals. Both lateinit fields
 * must be injected before onCreateView runs, because reading an unset lateinit throws
 * UninitializedPropertyAccessException.
 */
package com.selnolin.account.password

import base.BaseFragment

import analytics.AnalyticsTracker

import app.theme.LocalFragment
import app.theme.localEventTracker
import app.theme.LocalViewModelFactory

import app.theme3.setThemedContent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

class ChangePasswordFragment: BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var tracker: AnalyticsTracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setThemedContent {
            // Fragment, factory and tracker are exposed as composition locals so
            // ChangePasswordScreen can read them without parameters.
            CompositionLocalProvider(
                LocalFragment provides this,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides tracker
            ) {
                ChangePasswordScreen()
            }
        }
    }
}
