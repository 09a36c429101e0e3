/*
 * Holds a map screen's UI state, its commands to the screen and its navigation target. The
 * constructor starts collecting POI effects, and a Dismissed effect requests the permission group,
 * turns the injected argument into a navigation target and sets the normal state. The venue starts
 * loading only when venueState is first read, and loads again on reset. Failures in loading and
 * initialisation go to handleError, which sends a return-home command for a missing POI and
 * otherwise logs the failure and sets the error state.
 */
package com.selnolin.dorvomex.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnolin.dorvomex.domain.LocusMapError
import com.selnolin.dorvomex.presentation.model.MapArg
import com.dorvomex.sdk.llpublic.LLVenue
import com.jalsanix.presentation.permission.DAPPermissionController
import com.jalsanix.utility.utils.android.extensions.launchCatching
import com.jalsanix.utility.utils.android.extensions.setError
import com.jalsanix.utility.utils.android.extensions.setLoading
import com.jalsanix.utility.utils.android.extensions.setNormalState
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import events.EventChannel
import events.EventSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.map.ContactActions
import app.poi2.PoiEventFlowProvider
import app.locus.venue.VenueLoader
import app.poi.model.PoiEffect
import com.selnolin.dorvomex.presentation.model.MapActionUIModel
import javax.inject.Provider
import permissions.flow.PermissionGroups
import timber.log.Timber

/**
 * The argument comes through a Provider, so it is read only when a Dismissed effect finishes the
 * initialisation.
 */
class MapViewModel(
    private val loadVenue: VenueLoader,
    private val observeMapEvents: PoiEventFlowProvider,
    private val permissionController: DAPPermissionController,
    private val arg: Provider<MapArg>,
) : ViewModel() {

    // region State
    private val mutableUiState: MutableStateFlow<UIState> = MutableStateFlow(UIState.LOADING)
    /**
     * Starts as LOADING and becomes normal only in applyMapArgument; handleError can set the error
     * state and reset sets loading again.
     */
    val uiState: StateFlow<UIState> = mutableUiState.asStateFlow()

    /**
     * Each command is a lambda run against ContactActions, such as returnHome, dialPhoneNumber or
     * openUrl.
     */
    private val mutableMapCommands: EventChannel<ContactActions> = EventChannel()
    val mapCommands: EventSource<ContactActions> get() = mutableMapCommands

    /**
     * Stays null until a Dismissed effect applies an OpenDirections or OpenPOI argument.
     */
    private val mutableNavigation: MutableStateFlow<MapActionUIModel?> = MutableStateFlow(null)
    val navigation: StateFlow<MapActionUIModel?> = mutableNavigation.asStateFlow()

    private val mutableVenue = MutableStateFlow<LLVenue?>(null)

    // endregion

    // region Init

    init {
        startObservingMapEvents()
    }

    private fun onInitialisationFinished() {
        // handleError is the error handler here, so a failing permission request skips the
        // argument and the normal state.
        viewModelScope.launchCatching(::handleError) {
            val permissionGroup = PermissionGroups.permissionGroup
            permissionController.getPermissionGroup(permissionGroup)
            applyMapArgument()
        }
    }

    private fun applyMapArgument() {
        when (val arg = this.arg.get()) {
            is MapArg.OpenDirections -> mutableNavigation.value = MapActionUIModel.ShowDirections(arg.poiId)
            is MapArg.OpenPOI -> mutableNavigation.value = MapActionUIModel.ShowPoi(arg.poiId)
            // A null argument gives no navigation but still reaches the normal state below.
            null -> Unit
        }

        mutableUiState.setNormalState()
    }

    // endregion

    // region Loading

    private fun startLoadingVenue() {
        viewModelScope.launchCatching(::handleError) {
            mutableVenue.value = loadVenue()
        }
    }

    private fun startObservingMapEvents() {
        // Failures while collecting effects are only logged and never change uiState.
        viewModelScope.launchCatching(Timber::e) {
            observeMapEvents.events().collect(::handleMapEvent)
        }
    }

    // endregion

    // region Venue

    // The venue is only loaded once this flow is first requested.
    val venueState: StateFlow<LLVenue?> by lazy {
        // The load is launched before the flow is returned, so readers see null until loadVenue
        // returns.
        startLoadingVenue()
        mutableVenue.asStateFlow()
    }

    // endregion

    // region Error

    private fun handleError(throwable: Throwable) {
        // A missing POI sends the user home and leaves uiState as it is.
        when (throwable) {
            is LocusMapError.POINotFound -> mutableMapCommands.dispatchEvent { returnHome() }
            else -> {
                Timber.e(throwable)
                mutableUiState.setError()
            }
        }
    }

    // endregion

    // region Events

    private fun handleMapEvent(event: PoiEffect) {
        // Phone and URL selections become commands for the screen.
        when (event) {
            is PoiEffect.Dismissed -> onInitialisationFinished()
            is PoiEffect.Error -> handleError(event.exception)
            is PoiEffect.PhoneSelected -> mutableMapCommands.dispatchEvent { dialPhoneNumber(event.phoneNumber) }
            is PoiEffect.UrlSelected -> mutableMapCommands.dispatchEvent { openUrl(event.poiUrl) }
        }
    }

    // endregion

    // region Click events

    /**
     * The error view's retry: back to loading and the venue is loaded again; the map's progress
     * reaching its end then finishes the initialisation as on the first load.
     */
    fun reset() {
        mutableUiState.setLoading()
        startLoadingVenue()
    }

    fun close() {
        mutableMapCommands.dispatchEvent { close() }
    }

    // endregion
}
