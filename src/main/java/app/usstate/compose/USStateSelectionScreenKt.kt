/*
 * Shows the state list inside a Scaffold with its own snackbar host. Tapping a state stores it in
 * the previous back stack entry's saved state handle under "ResultSelectUsState" and then pops
 * back, so the screen below reads the pick as a result.
 */
package app.usstate.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.theme.CltSnackbarHost
import app.theme.LocalFragment
import com.selnolin.parking.details.usstate.USStateSelectionContent
import com.selnolin.user.model.USState

@Composable
internal fun USStateSelectionScreen(modifier: Modifier = Modifier) {
    // Remembered so the same host state survives recomposition; nothing in this file posts to it.
    val snackbarHostState = remember { SnackbarHostState() }
    val fragment = LocalFragment.current
    Scaffold(
        modifier = modifier,
        snackbarHost = {
            CltSnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.safeDrawingPadding()
            )
        },
        contentWindowInsets = WindowInsets(0.dp),
    ) { paddingValues ->
        USStateSelectionContent(
            modifier = modifier.padding(paddingValues),
            onClickState = { usState: USState ->
                fragment.findNavController().also { navController ->
                    navController.previousBackStackEntry?.savedStateHandle?.set("ResultSelectUsState", usState)
                    // The result is set before the pop so the previous entry already holds it when
                    // it becomes current again. With no previous entry the result is dropped, but
                    // the pop still runs.
                    navController.popBackStack()
                }
            },
        )
    }
}
