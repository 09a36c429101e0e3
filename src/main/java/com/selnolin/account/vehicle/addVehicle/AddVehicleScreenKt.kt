/*
 * Renders the add/edit vehicle screen from the view model's state and reacts to its one-off form
 * events and navigation actions. AddVehicleScreen collects viewState, hosts a snackbar inside a
 * Scaffold, and places the form under a collapsing header whose back arrow forwards to the
 * back-press dispatcher. HandleEvent turns form events into failure snackbars or a delete
 * confirmation dialog whose positive button calls removeVehicle on the same view model.
 * HandleNavigation answers the overview action by setting a fragment result keyed by outcome and
 * then popping the back stack. Screen tracking chooses edit or add depending on whether the
 * navigation arguments carry an editable vehicle.
 */
package com.selnolin.account.vehicle.addVehicle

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
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.addvehicle.AddVehicleFragmentArgs
import com.selnolin.R
import com.selnolin.dalrator.account.vehicle.addVehicle.AddVehicleViewModel
import com.selnolin.dalrator.account.vehicle.addVehicle.model.AddVehicleNavigationAction
import com.selnolin.dalrator.account.vehicle.addVehicle.model.AddVehicleNavigationAction.AddVehicleResult
import com.selnolin.dalrator.generic.tracking.KeyEvent
import com.selnolin.dalrator.generic.tracking.Screen
import com.selnolin.generic.compose.composables.CollapsingHeader
import com.selnolin.generic.compose.composables.rememberCollapsingHeaderState
import com.selnolin.generic.compose.composables.withStatePadding
import com.selnolin.generic.compose.extensions.SnackBarStyle
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import app.theme.CltSnackbarHost
import common.Dimens
import app.theme.LocalFragment
import app.theme.localEventTracker
import app.theme.LocalViewModelFactory
import vehicle.addVehicle.composable.AddVehicleContent
import app.ui.helpers.showDialog
import events.EventFlow
import ui.compose.showSnackBar
import text.asString
import app.theme3.AppThemeAccessor
import app.tracking.trackEvent
import app.tracking.trackScreen
import app.vehicle.add.VehicleFormEvent

@Composable
internal fun AddVehicleScreen(viewModel: AddVehicleViewModel = viewModel(factory = LocalViewModelFactory.current)) {
    // Null when no dispatcher owner is provided; the back arrow then does nothing, because of the
    // safe call in its click handler.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val snackbarHostState = remember { SnackbarHostState() }
    val viewState by viewModel.viewState.collectAsState()
    val headerState = rememberCollapsingHeaderState()

    // Events and navigation actions come from separate flows alongside viewState, which only
    // drives what is drawn.
    HandleEvent(events = viewModel.effectEventFlow, snackbarHostState = snackbarHostState, viewModel = viewModel)
    HandleNavigation(actions = viewModel.navigationAction)

    val tracker = localEventTracker.current
    val fragment = LocalFragment.current
    // The fragment hosting this composition supplies the arguments; editableVehicle decides which
    // screen is tracked below.
    val navArgs by fragment.navArgs<AddVehicleFragmentArgs>()

    // Keyed on Unit, so tracking runs once when the screen enters composition, not on
    // recomposition; for example, a non-null editableVehicle records EditVehicleScreen.
    LaunchedEffect(Unit) {
        if (navArgs.editableVehicle != null) {
            tracker.trackScreen(Screen.EditVehicleScreen)
        } else {
            tracker.trackScreen(Screen.AddVehicleScreen)
        }
    }

    Scaffold(
        snackbarHost = { CltSnackbarHost(hostState = snackbarHostState) },
        contentWindowInsets = WindowInsets(0.dp),
    ) {
        // The three positional colour arguments all pass the theme's primary colour.
        CollapsingHeader(
            title = viewState.title.asString(),
            AppThemeAccessor.colors.primary,
            AppThemeAccessor.colors.primary,
            AppThemeAccessor.colors.primary,
            modifier = Modifier.padding(it),
            state = headerState,
            navigation = {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    contentDescription = stringResource(R.string.content_description_back),
                    modifier =
                        Modifier
                            .clip(CircleShape)
                            .clickable(role = Role.Button) { onBackPressedDispatcher?.onBackPressed() },
                )
            },
        ) {
            // Confirm and delete are passed positionally as method references; withStatePadding
            // takes the same headerState the header uses.
            AddVehicleContent(
                uiModel = viewState,
                viewModel::onConfirmClicked,
                viewModel::onDeleteClicked,
                modifier =
                    Modifier
                        .padding(top = Dimens.topPadding)
                        .padding(horizontal = Dimens.horizontalPadding)
                        .withStatePadding(headerState),
            )
        }
    }
}

@Composable
private fun HandleEvent(
    events: EventFlow<VehicleFormEvent>,
    snackbarHostState: SnackbarHostState,
    viewModel: AddVehicleViewModel,
) {
    val context = LocalContext.current
    val tracker = localEventTracker.current
    events.RetrieveAsEffect {
        when (it) {
            VehicleFormEvent.ShowAddVehicleErrorSnackbar -> snackbarHostState.showSnackBar(context.getString(R.string.vehicle_add_failed), style = SnackBarStyle.Failure)
            VehicleFormEvent.ShowDeleteVehicleErrorSnackbar -> {
                // Delete failure shows the edit-failed message rather than a delete-specific one.
                snackbarHostState.showSnackBar(context.getString(R.string.vehicle_edit_failed), style = SnackBarStyle.Failure)
            }
            VehicleFormEvent.ShowDeleteConfirmation -> {
                context.showDialog {
                    setTitle(R.string.vehicle_remove_title)
                    setMessage(R.string.vehicle_remove_message)
                    // Only the positive button records RemoveVehicle and asks the view model to
                    // remove the vehicle; the negative button just dismisses.
                    setPositiveButton(R.string.vehicle_remove_confirm) { _, _ ->
                        tracker.trackEvent(KeyEvent.RemoveVehicle)
                        viewModel.removeVehicle()
                    }
                    setNegativeButton(R.string.vehicle_remove_cancel) { _, _ -> }
                }
            }
        }
    }
}

@Composable
private fun HandleNavigation(actions: EventFlow<AddVehicleNavigationAction>) {
    val currentFragment = LocalFragment.current
    actions.RetrieveAsEffect {
        when (it) {
            is AddVehicleNavigationAction.OpenMyVehicleOverview -> {
                // Each result maps to its own key, e.g. DeleteSuccess gives
                // "delete_vehicle_success"; the when has no else branch, so any new
                // AddVehicleResult value needs a key added here.
                val resultKey =
                    when (it.result) {
                        AddVehicleResult.AddSuccess -> "add_vehicle_success"
                        AddVehicleResult.EditSuccess -> "edit_vehicle_success"
                        AddVehicleResult.DeleteSuccess -> "delete_vehicle_success"
                    }
                // The bundle is empty, so the key alone carries the outcome; the result is set
                // before popBackStack so a listener on the previous fragment for that key can
                // receive it.
                currentFragment.parentFragmentManager.setFragmentResult(resultKey, bundleOf())
                currentFragment.findNavController().popBackStack()
            }
        }
    }
}
