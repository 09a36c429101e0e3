/*
 * Builds the account-editing screen as a scaffold with a snackbar host wrapped around
 * ModifyAccountContent. The content's callbacks record analytics events and forward to
 * ModifyAccountViewModel, and the view model's state flow drives what is shown. Two event flows
 * from the view model are handled by private helpers: effects become success or failure snackbars,
 * and navigation events open state selection or the account screen. A state picked on the
 * selection screen comes back through the saved state handle of the current back stack entry and
 * is passed to model.selectState.
 */
package com.selnolin.account.modify

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.fragment.findNavController
import app.theme.CltSnackbarHost
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import com.selnolin.R
import com.selnolin.account.modify.composables.ModifyAccountContent
import com.selnolin.dalrator.account.modify.ModifyAccountEffect
import com.selnolin.dalrator.account.modify.ModifyAccountNavigation
import com.selnolin.dalrator.account.modify.ModifyAccountViewModel
import com.selnolin.generic.compose.extensions.SnackBarStyle
import com.selnolin.user.model.USState
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import events.EventFlow
import ui.compose.showSnackBar

@Composable
fun AccountModifyScreen(
    modifier: Modifier = Modifier,
    model: ModifyAccountViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    val analytics = localEventTracker.current
    // Remembered so the same host state survives recomposition and is shared between the snackbar
    // host and HandleEvents.
    val snackbarState = remember { SnackbarHostState() }

    // Keyed on Unit, so the screen view is tracked once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        analytics.track("account_my_modify_details_screen")
    }

    HandleNavigation(model.navigation, model::selectState)
    HandleEvents(model.effects, snackbarState)
    // Each new value emitted by stateFlow recomposes the content with the updated uiModel.
    val state by model.stateFlow.collectAsState()

    Scaffold(
        modifier = modifier,
        snackbarHost = { CltSnackbarHost(hostState = snackbarState) },
        contentWindowInsets = WindowInsets(0.dp)
    ) {
        // Tapping delete only calls showLoading and cancelling calls hideLoading. The deletion
        // request is made only from the confirm callback, through onDeletionConfirmed.
        ModifyAccountContent(
            uiModel = state,
            onSaveClicked = {
                analytics.track("account_my_modify_details_save_tap")
                model.onSaveClicked()
            },
            onStateClicked = model::openStateSelection,
            onDeleteAccountClicked = {
                analytics.track("account_delete_account_tap")
                model.showLoading()
            },
            onDeleteAccountCancelled = {
                analytics.track("account_delete_account_cancel_tap")
                model.hideLoading()
            },
            onDeleteAccountConfirmed = {
                analytics.track("account_delete_account_confirm_tap")
                model.onDeletionConfirmed()
            },
            modifier = modifier.padding(it)
        )
    }
}

/**
 * Register the EventsHandler to show snackBars
 */
@Composable
private fun HandleEvents(events: EventFlow<ModifyAccountEffect>, snackbarState: SnackbarHostState) {
    // Read during composition because the effect callback below needs a Context to resolve string
    // resources.
    val context = LocalContext.current
    events.RetrieveAsEffect {
        // Only ShowSaveSuccess uses the Success style; the other three effects show their message
        // with the Failure style.
        when (it) {
            ModifyAccountEffect.ShowSaveSuccess -> snackbarState.showSnackBar(
                context.getString(R.string.text_account_save_success),
                SnackBarStyle.Success
            )

            ModifyAccountEffect.ShowSaveFailed -> snackbarState.showSnackBar(
                context.getString(R.string.text_account_save_error),
                SnackBarStyle.Failure
            )

            ModifyAccountEffect.ShowDeletionFailed -> snackbarState.showSnackBar(
                context.getString(R.string.text_account_delete_error),
                SnackBarStyle.Failure
            )

            ModifyAccountEffect.ShowGeneralError -> snackbarState.showSnackBar(
                context.getString(R.string.error_general_description),
                SnackBarStyle.Failure
            )
        }
    }
}

/**
 * Observe the selected state result and execute Navigation
 */
@Composable
private fun HandleNavigation(
    navigation: EventFlow<ModifyAccountNavigation>,
    onStateSelected: (USState) -> Unit
) {
    val fragment = LocalFragment.current
    // Wrapped with rememberUpdatedState so the effect below observes with the lifecycle owner of
    // the latest composition, and restarts if that owner changes.
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // Reads the USState that the state selection screen leaves under "ResultSelectUsState" on the
    // current back stack entry, observing once each time the screen enters composition. If there
    // is no current entry, nothing is observed and onStateSelected is never called.
    LaunchedEffect(lifecycleOwner) {
        fragment.findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<USState>("ResultSelectUsState")
            ?.observe(lifecycleOwner) { newState ->
                onStateSelected(newState)
            }
    }
    // Each navigation event triggers one navigate call on the hosting fragment's NavController.
    navigation.RetrieveAsEffect {
        when (it) {
            ModifyAccountNavigation.OpenStateSelection ->
                fragment.findNavController().navigate(BookingOverviewActions.Actions.stateSelection())
            ModifyAccountNavigation.OpenAccountScreen ->
                fragment.findNavController().navigate(BookingOverviewActions.Actions.accountScreen())
        }
    }
}
