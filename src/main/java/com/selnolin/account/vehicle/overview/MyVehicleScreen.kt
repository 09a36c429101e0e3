/*
 * Shows the signed-in user's vehicle list under a collapsing header and routes list actions to the
 * view model. The screen collects the view model's UI state and passes it to MyVehicleContent,
 * whose clicks call back into the view model. The view model answers through two event streams:
 * snackbar actions, which show success messages, and navigation actions, which open the add or
 * edit vehicle destination from the hosting fragment. When that destination sets a success
 * fragment result, the matching view model callback runs and closes the loop.
 */
package com.selnolin.account.vehicle.overview

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import com.selnolin.R
import com.selnolin.account.vehicle.overview.composables.MyVehicleContent
import com.selnolin.dalrator.account.vehicle.overview.MyVehicleNavigationAction
import com.selnolin.dalrator.account.vehicle.overview.MyVehicleSnackbarAction
import com.selnolin.dalrator.account.vehicle.overview.MyVehicleViewModel
import com.selnolin.dalrator.generic.tracking.Screen
import com.selnolin.generic.compose.composables.CollapsingHeader
import com.selnolin.generic.compose.composables.rememberCollapsingHeaderState
import com.selnolin.generic.compose.extensions.SnackBarStyle
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import events.EventFlow
import ui.compose.showSnackBar
import app.theme3.AppThemeAccessor
import app.tracking.trackScreen
import app.theme.CltSnackbarHost
import app.theme.LocalFragment
import app.theme.localEventTracker
import app.theme.LocalViewModelFactory

@Composable
internal fun MyVehicleScreen(
    model: MyVehicleViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // This is null when no back-dispatcher owner is in the composition, and then the back arrow
    // does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val snackbarHostState = remember { SnackbarHostState() }
    // Collecting as state recomposes the screen whenever the view model emits a new UI model.
    val vehicleResult by model.uiState.collectAsState()
    val tracker = localEventTracker.current

    HandleEvent(events = model.snackbarEvents, snackbarHostState = snackbarHostState)

    HandleNavigation(
        events = model.navigationEvents,
        onAddSuccess = model::onAddVehicleSuccess,
        onEditSuccess = model::onEditVehicleSuccess,
        onDeleteSuccess = model::onDeleteVehicleSuccess,
    )

    // The Unit key makes the screen-view event fire once each time the screen enters the
    // composition, not on every recomposition.
    LaunchedEffect(Unit) { tracker.trackScreen(Screen.VehicleOverviewScreen) }

    Scaffold(
        snackbarHost = {
            CltSnackbarHost(
                hostState = snackbarHostState,
            )
        },
        // The scaffold adds no window insets around its content
        contentWindowInsets = WindowInsets(0.dp),
    ) { padding ->
        val headerState = rememberCollapsingHeaderState()
        // The scaffold padding goes on the header, so the snackbar host space is kept clear of the
        // header and list.
        CollapsingHeader(
            title = stringResource(
                id = R.string.vehicles_collapsing_header_title,
            ),
            titleColor = AppThemeAccessor.colors.lavenderGrey,
            subtitleColor = AppThemeAccessor.colors.lavenderGrey,
            backgroundColor = AppThemeAccessor.colors.lavenderGrey,
            modifier = Modifier
                .padding(padding),
            state = headerState,
            navigation = {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = stringResource(id = R.string.general_back_button_content_description),
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(
                            role = Role.Button,
                            onClick = {
                                onBackClicked(dispatcher = dispatcher)
                            },
                        ),
                )
            },
        ) {
            // The content gets the same headerState as the header, so both read one collapse
            // state.
            MyVehicleContent(
                uiModel = vehicleResult,
                onAddVehicleClick = {
                    model.openAddVehicle(it)
                },
                onRetryClick = {
                    model.refreshVehicles()
                },
                onVehicleClick = {
                    model.openEditVehicle(it)
                },
                headerState = headerState,
            )
        }
    }
}

private fun onBackClicked(
    dispatcher: OnBackPressedDispatcher?,
) {
    // This hands the back action to the activity's dispatcher, so any registered back callbacks
    // run before the default behaviour.
    dispatcher?.onBackPressed()
}

@Composable
private fun HandleEvent(
    events: EventFlow<out MyVehicleSnackbarAction>,
    snackbarHostState: SnackbarHostState,
) {
    val context = LocalContext.current

    // Each snackbar action maps to a localized success message; the context is read once above,
    // because getString is called outside composition.
    events.RetrieveAsEffect { event ->
        when (event) {
            MyVehicleSnackbarAction.ShowAddVehicleSuccesSnackbar -> {
                snackbarHostState.showSnackBar(
                    message = context.getString(R.string.vehicle_saved),
                    style = SnackBarStyle.Success,
                )
            }

            // Edit success shows the same saved message as add success.
            MyVehicleSnackbarAction.ShowEditVehicleSuccesSnackbar -> {
                snackbarHostState.showSnackBar(
                    message = context.getString(R.string.vehicle_saved),
                    style = SnackBarStyle.Success,
                )
            }

            MyVehicleSnackbarAction.ShowDeleteVehicleSuccesSnackbar -> {
                snackbarHostState.showSnackBar(
                    message = context.getString(R.string.vehicle_deleted),
                    style = SnackBarStyle.Success,
                )
            }
        }
    }
}

@Composable
private fun HandleNavigation(
    events: EventFlow<out MyVehicleNavigationAction>,
    onAddSuccess: () -> Unit,
    onEditSuccess: () -> Unit,
    onDeleteSuccess: () -> Unit,
) {
    // A LocalFragment must be provided by the host, because both the result listeners and
    // navigation go through this fragment.
    val fragment = LocalFragment.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // These listeners sit in the composable body, so they are set again on each recomposition.
    // FragmentManager keeps one listener per key, so the newer one replaces the older. The keys
    // must match the ones the add and edit destination uses when it sets its result.
    with(fragment.parentFragmentManager) {
        // Tying the listener to the lifecycle owner means results are delivered only while it is
        // at least started, and the listener is dropped when it is destroyed.
        setFragmentResultListener(
            "add_vehicle_success",
            lifecycleOwner,
        ) { _, _ -> onAddSuccess() }

        setFragmentResultListener(
            "edit_vehicle_success",
            lifecycleOwner,
        ) { _, _ -> onEditSuccess() }

        setFragmentResultListener(
            "delete_vehicle_success",
            lifecycleOwner,
        ) { _, _ -> onDeleteSuccess() }
    }

    events.RetrieveAsEffect { navigation ->
        when (navigation) {
            is MyVehicleNavigationAction.OpenAddVehicle -> {
                // The first-vehicle flag from the event is passed on, so the add destination can
                // tell whether the user has no vehicles yet.
                fragment.findNavController().navigate(
                    VehicleNavDirections.actionToAddVehicle(navigation.isFistVehicle)
                )
            }

            is MyVehicleNavigationAction.OpenEditVehicle -> {
                // Editing reuses the add-vehicle action and passes the chosen vehicle as
                // editableVehicle; the other arguments keep their defaults.
                fragment.findNavController().navigate(
                    VehicleNavDirections.actionToAddVehicle(
                        editableVehicle = navigation.vehicleUIModel,
                    )
                )
            }
        }
    }
}
