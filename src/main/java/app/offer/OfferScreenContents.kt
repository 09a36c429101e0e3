/*
 * Lays out the offers screen in a Scaffold. Its snackbar host shows the caller's
 * SnackbarHostState, its top bar holds a back button and an optional title, and its lazy column
 * holds the header, the offer list and a closing item. Only a focus requester is remembered here;
 * every click goes straight to the caller's lambdas.
 */
package app.offer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import com.selnolin.R
import com.selnolin.account.overview.StateContent
import com.selnolin.dalrator.account.overview.AccountHeader
import com.selnolin.loyalty.offer.list.vertical.LoyaltyVerticalOfferList
import com.selnolin.user.model.LoyaltyPromoCode
import loyalty.composables.AccountLoyaltyHeader
import offers.OffersUiState
import text.asString

/**
 * The offers overview: a back button and the screen's title, the member's loyalty header (points,
 * tier, program information) and every offer of the member, each redeemed for a promo code.
 */
@Composable
fun OfferScreenContents(
    uiState: OffersUiState,
    onPromoCodeClicked: (LoyaltyPromoCode) -> Unit,
    onProgramInfoClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onTryAgainClicked: () -> Unit,
    snackbarHostState: SnackbarHostState,
    screenName: String,
) {
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        topBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBackClicked) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = stringResource(R.string.content_description_back),
                    )
                }
                // With a null title the bar holds only the back button; the title is a text value
                // turned into a string by asString while composing.
                uiState.title?.let { title ->
                    Text(
                        text = title.asString(),
                        style = AppThemeAccessor.typography.title,
                        color = AppThemeAccessor.colors.foreground,
                    )
                }
            }
        },
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Members get the loyalty header as the column's first item; a guest adds nothing, so
            // the list opens with the offers.
            when (val header = uiState.header) {
                is AccountHeader.Member -> item {
                    // Remembered inside the item, so the same requester survives recomposition
                    // while the item stays composed and is shared with StateContent.
                    val focusRequester = remember { FocusRequester() }
                    // Program information and retry taps go straight to the caller; the inner
                    // content is the result of StateContent(header, focusRequester) applied to the
                    // content lambda's receiver.
                    AccountLoyaltyHeader(
                        accountHeader = header,
                        onProgramInformationClick = onProgramInfoClicked,
                        onTryAgainClick = onTryAgainClicked,
                        content = { StateContent(header, focusRequester)(this) },
                    )
                }
                AccountHeader.Guest -> Unit
            }
            item {
                // screenName becomes the list's analytics origin, and each promo code the list
                // generates is passed to onPromoCodeClicked.
                LoyaltyVerticalOfferList(
                    analyticsOrigin = screenName,
                    modifier = Modifier.padding(top = AppSpacing.itemSpacing),
                    onPromoCodeGenerated = onPromoCodeClicked,
                )
            }
            // Placed last, after the offer list, so it always closes the column for members and
            // guests alike.
            item(content = OfferScreenSingletons.lambda)
        }
    }
}
