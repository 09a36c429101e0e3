/*
 * Keeps the vehicle list as a Resource state flow and emits navigation and snackbar events for the
 * overview screen. The first read of uiState triggers a fetch. Every success callback and
 * refreshVehicles reload through loadVehicles, which sets loading and then success, or error
 * through onFetchVehiclesError. Each success callback also sends its matching snackbar.
 */
package com.selnolin.dalrator.account.vehicle.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel
import com.selnolin.dalrator.generic.tracking.UserProperty
import com.selnolin.vehicle.FetchVehicles
import com.jalsanix.utility.utils.android.extensions.launchOnMain

import events.EventChannel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import logging.ErrorReporter

import app.mapper.VehicleMapper

import tracking.UserPropertyTracker

import resource.Resource
import resource.setError
import resource.setLoading
import resource.setSuccess

class MyVehicleViewModel(
  val mapper: VehicleMapper,
  val fetchVehicles: FetchVehicles,
  val userPropertyTracker: UserPropertyTracker,
) : ViewModel() {

  /**
   * Starts as Loading so that observers see a loading state before the first fetch runs.
   */
  private val vehicleState: MutableStateFlow<Resource<ImmutableList<VehicleUIModel>, Throwable>> =
    MutableStateFlow(Resource.Loading)
  /**
   * Lazy, so only the first read calls createUiState; later reads return the same flow.
   */
  val uiState: StateFlow<Resource<ImmutableList<VehicleUIModel>, Throwable>> by lazy { createUiState() }

  private val snackbarEventSource = EventChannel<MyVehicleSnackbarAction>()
  val snackbarEvents = snackbarEventSource.asFlow()

  private val navigationEventSource = EventChannel<MyVehicleNavigationAction>()
  val navigationEvents = navigationEventSource.asFlow()

  // Loading starts the first time the UI state is observed
  private fun createUiState(): StateFlow<Resource<ImmutableList<VehicleUIModel>, Throwable>> {
    loadVehicles()

    return vehicleState.asStateFlow()
  }

  private fun loadVehicles() {
    // Every call launches an independent fetch, and failures go to onFetchVehiclesError.
    viewModelScope.launchOnMain(::onFetchVehiclesError) {
      vehicleState.setLoading()

      val vehicles = fetchVehicles().map(mapper::toUiModel).toImmutableList()
      // The tracked count is the size of the mapped list, so three fetched vehicles set
      // VehicleAmount to 3.
      userPropertyTracker.setIntProperty(UserProperty.VehicleAmount, vehicles.size)
      vehicleState.setSuccess(vehicles)
    }
  }

  /**
   * Logs the failure and moves the state to Error, replacing the loading state.
   */
  private fun onFetchVehiclesError(throwable: Throwable) {
    ErrorReporter.logError(throwable, "Failed to fetch vehicles")
    vehicleState.setError(throwable)
  }

  fun openAddVehicle(isFirstVehicle: Boolean) {
    navigationEventSource.send(MyVehicleNavigationAction.OpenAddVehicle(isFirstVehicle))
  }

  /**
   * The edit and delete callbacks below use the same pair: reload the list, then send the
   * snackbar.
   */
  fun onAddVehicleSuccess() {
    loadVehicles()
    snackbarEventSource.send(MyVehicleSnackbarAction.ShowAddVehicleSuccesSnackbar)
  }

  fun onDeleteVehicleSuccess() {
    loadVehicles()
    snackbarEventSource.send(MyVehicleSnackbarAction.ShowDeleteVehicleSuccesSnackbar)
  }

  fun openEditVehicle(vehicleModel: VehicleUIModel) {
    navigationEventSource.send(MyVehicleNavigationAction.OpenEditVehicle(vehicleModel))
  }

  fun onEditVehicleSuccess() {
    loadVehicles()
    snackbarEventSource.send(MyVehicleSnackbarAction.ShowEditVehicleSuccesSnackbar)
  }

  /**
   * Reloads without sending any snackbar, unlike the success callbacks.
   */
  fun refreshVehicles() {
    loadVehicles()
  }
}
