/*
 * Loads all versioned features and the latest seen version in parallel, turns them into one row
 * per distinct version spec, and marks the row matching the latest seen version as selected.
 * Loading starts only once `versionsFlow` is first read. Tapping a row updates the rows locally
 * and passes the chosen spec, or null, to the override loader. Failures in either coroutine go to
 * `ErrorReporter`.
 */
package com.jalsanix.utility.bouncer.scenario.feature.debugging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import version.VersionUIModel
import com.jalsanix.utility.utils.android.extensions.launchCatching
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import loading.FeatureLoader
import usecases.FeatureCache
import usecases.FeatureSource
import logging.ErrorReporter

class WelmeVelDebugViewModel(
    private val fetchAllVersionedFeatures: FeatureSource<*>,
    private val fetchLatestSeenVersion: FeatureCache<*>,
    private val overrideLatestSeenVersion: FeatureLoader
) : ViewModel() {

    private val versionsState = MutableStateFlow<List<VersionUIModel>>(emptyList())

    // Fetching starts on the first access of the flow.
    val versionsFlow: StateFlow<List<VersionUIModel>> by lazy {
        startFetchingVersions()
        versionsState.asStateFlow()
    }

    private fun startFetchingVersions() {
        viewModelScope.launchCatching(::handleError) {
            // Both fetches start before either is awaited, so they run at the same time.
            val latestSeenVersion = async {
                fetchLatestSeenVersion.invoke()
            }

            val versions = async {
                fetchAllVersionedFeatures.invoke()
            }

            // `distinct` merges features that share a spec, so specs 1.2, 1.2 and 1.3 give two
            // rows.
            versionsState.value =
                versions.await().map { it.toVersionSpec() }.distinct()
                    .map {
                        VersionUIModel(
                            model = it,
                            version = it.toString(),
                            isSelected = it == latestSeenVersion.await()
                        )
                    }
        }
    }

    fun onVersionSelected(uiModel: VersionUIModel) {
        viewModelScope.launchCatching(::handleError) {
            versionsState.update { versions ->
                versions.map {
                    // Only a row that matches the tapped model and was not already selected
                    // becomes selected, so at most one row stays selected.
                    val include = !it.isSelected && it.model == uiModel.model
                    it.copy(isSelected = include)
                }
            }

            // Selecting the already selected version clears the override.
            val new = if (uiModel.isSelected) null else uiModel.model
            overrideLatestSeenVersion(new)
        }
    }

    private fun handleError(error: Throwable) {
        ErrorReporter.capture(error)
    }
}
