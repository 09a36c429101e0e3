package com.selnolin.account.password

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.theme.CltSnackbarHost
import com.selnolin.R
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import app.theme3.AppThemeAccessor
import com.selnolin.dalrator.account.password.ChangePasswordEvent
import com.selnolin.dalrator.account.password.ChangePasswordNavigation
import com.selnolin.dalrator.account.password.ChangePasswordViewModel
import com.selnolin.generic.compose.extensions.SnackBarStyle
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import kotlinx.coroutines.flow.Flow
import ui.compose.showSnackBar

@Composable
internal fun ChangePasswordScreen(
    modifier: Modifier = Modifier,
    model: ChangePasswordViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    val analytics = localEventTracker.current
    // Remembered so that the event handler and the Scaffold share one host instance across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    // The State object, not its value, is passed to the crossfade content, which reads the current
    // form from it.
    val state = model.state.collectAsState()

    HandleNavigation(model.navigation)
    HandleEvents(model.events, snackbarHostState)

    Scaffold(
        modifier = modifier,
        snackbarHost = {
            CltSnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.navigationBarsPadding(),
            )
        },
        containerColor = AppThemeAccessor.colors.backgroundSecondary,
        contentWindowInsets = WindowInsets(0.dp),
        content = { padding ->
            Crossfade(
                targetState = state.value.isLoading,
                label = "Change Password Crossfade"
            ) { isLoading ->
                ChangePasswordCrossfadeContent(
                    padding = padding,
                    analytics = analytics,
                    model = model,
                    state = state
                ).ChangePasswordContent(
                    isLoading = isLoading
                )
            }
        },
    )
}

@Composable
private fun HandleEvents(
    events: Flow<ChangePasswordEvent>,
    state: SnackbarHostState
) {
    // Read here so the event lambda can resolve strings without reaching into composition locals.
    val context = LocalContext.current
    events.RetrieveAsEffect { event ->
        when (event) {
            ChangePasswordEvent.ShowChangeFailed -> {
                state.showSnackBar(
                    message = context.getString(R.string.account_change_password_change_failure),
                    style = SnackBarStyle.Failure
                )
            }
        }
    }
}

@Composable
private fun HandleNavigation(
    navigation: Flow<ChangePasswordNavigation>
) {
    val fragment = LocalFragment.current
    navigation.RetrieveAsEffect { nav ->
        when (nav) {
            is ChangePasswordNavigation.OpenAccountScreen -> {
                // A failed result triggers no navigation, so the user stays on this screen.
                if (nav.success) {
                    // Let the account screen know the password was changed before going back
                    fragment.parentFragmentManager.setFragmentResult(
                        "account_change_password_success",
                        bundleOf()
                    )

                    // The empty bundle carries nothing, so only the key signals success. It must
                    // match the key the account screen listens on.
                    fragment.findNavController().navigateUp()
                }
            }
        }
    }
}
