/*
 * Wraps the shared OutlinedButton with the retry string used across the app.
 */
package parking.booking.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import button.OutlinedButton
import com.selnolin.R

/**
 * The bookings list's retry: an outlined "Try again" button that passes the tap on.
 */
@Composable
fun TryAgainButton(onClickTryAgain: () -> Unit, modifier: Modifier = Modifier) {
    // Uses the same retry string as the loyalty header's retry action. The caller's modifier goes
    // to the button unchanged.
    OutlinedButton(
        text = stringResource(R.string.vehicle_error_retry),
        onClick = onClickTryAgain,
        modifier = modifier,
    )
}
