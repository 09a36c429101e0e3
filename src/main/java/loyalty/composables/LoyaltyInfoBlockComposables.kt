package loyalty.composables

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import model.LoyaltyInfo
import resource.Resource
import text.ParkingLocation
import theme.AccountPreviewTheme

@Composable
fun LoyaltyInfoBlock(
    loyaltyInfo: Resource<LoyaltyInfo, Throwable>,
    modifier: Modifier = Modifier,
) {
    // Crossfade animates between fetch states. Keying on the whole Resource means a new Success
    // with different data also fades.
    Crossfade(targetState = loyaltyInfo, modifier = modifier) {
        // The when is exhaustive over Error, Loading and Success. Any new Resource subtype has
        // to be handled here.
        when (it) {
            is Resource.Error -> {
                // The error's Throwable is not shown, so every failure renders the same
                // ErrorState.
                ErrorState()
            }
            Resource.Loading -> {
                LoadingState()
            }
            is Resource.Success -> {
                NormalState(it.data)
            }
        }
    }
}

@Preview
@Composable
private fun LoyaltyInfoBlockLoadingPreview() {
    AccountPreviewTheme {
        LoyaltyInfoBlock(loyaltyInfo = Resource.Loading)
    }
}

@Preview
@Composable
private fun LoyaltyInfoBlockErrorPreview() {
    AccountPreviewTheme {
        LoyaltyInfoBlock(loyaltyInfo = Resource.Error(Throwable()))
    }
}

@Preview
@Composable
private fun LoyaltyInfoBlockSuccessPreview() {
    AccountPreviewTheme {
        // The two trailing floats are sample values, 0.5f and 1.0f, for the final two LoyaltyInfo
        // fields.
        val infoState = LoyaltyInfo(
            ParkingLocation.PlainText("500 points"),
            ParkingLocation.PlainText("(90 pending)"),
            listOf(
                ParkingLocation.PlainText("tomorrow"),
                ParkingLocation.PlainText("15 points"),
                ParkingLocation.PlainText("Bronze"),
            ),
            ParkingLocation.PlainText("Earn 15 points before tomorrow to reach Bronze status."),
            0.5f,
            1.0f,
        )
        LoyaltyInfoBlock(loyaltyInfo = Resource.Success(infoState))
    }
}
