/*
 * Wraps the Material 3 SnackbarHost so that each snackbar shown through the given
 * SnackbarHostState uses MinervaR600Black for its content, action and dismiss icon.
 */
package app.theme

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Snackbar host that renders each snackbar with the app's own styling.
 */
@Composable
fun CltSnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    // Only these three colors are overridden, so container color, shape and the other Snackbar
    // parameters keep their Material 3 defaults.
    SnackbarHost(
        hostState = hostState,
        modifier = modifier,
        snackbar = { data ->
            Snackbar(
                snackbarData = data,
                contentColor = MinervaR600Black,
                actionColor = MinervaR600Black,
                dismissActionContentColor = MinervaR600Black,
            )
        },
    )
}
