/*
 * Lays out a full-width header column whose background is a gradient cut to LoyaltyHeaderShape.
 * Inside it, the column stacks optional caller content, a decorative image, a centered title, an
 * optional secondary action and a full-width primary button. Children appear top to bottom in the
 * order they are called inside the Column, so moving a call moves it on screen. The secondary row
 * exists only when onSecondaryClicked is non-null, while the primary button is always shown and
 * calls onSignInClicked.
 */
package loyalty.composables

import app.modifiers.sectionTitle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.selnolin.R
import modifier.coloredShadow
import theme.AccountTheme
import tokens.AccountGradients
import tokens.AccountSpace

/**
 * content runs inside the Column's scope before anything else, so whatever it emits sits above the
 * image and can use ColumnScope modifiers.
 */
@Composable
fun AccountGuestHeader(
    onSignInClicked: () -> Unit,
    onSecondaryClicked: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // The caller's modifier is applied first, so any padding it adds lies outside the painted
    // gradient rather than inside it.
    Column(
        modifier = modifier.fillMaxWidth().loyaltyHeaderBackground(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content?.invoke(this)

        // A null contentDescription makes accessibility services treat the image as decoration.
        Image(
            painter = painterResource(id = R.drawable.ic_account_guest_headerbg),
            contentDescription = null,
            modifier = Modifier
                .coloredShadow(
                    color = Color.Black.copy(alpha = 0.25f),
                    blurRadius = 30.dp,
                    offsetY = 15.dp,
                ),
        )

        Text(
            text = stringResource(R.string.loyalty_guest_account_welcome_title),
            color = AccountTheme.colors.neutralWhite,
            textAlign = TextAlign.Center,
            style = AccountTheme.typography.h7_strong,
            modifier = Modifier
                .padding(top = AccountSpace.s7)
                .padding(horizontal = AccountSpace.s5)
                .sectionTitle(),
        )

        // When the callback is null the whole Row is skipped, so the title is followed directly by
        // the primary button.
        onSecondaryClicked?.let {
            Row(
                modifier = Modifier
                    .padding(top = AccountSpace.s4)
                    .clickable(
                        role = Role.Button,
                        onClick = onSecondaryClicked
                    ),
            ) {
                // Clipping before the 16% black fill gives the fill the small shape, and padding
                // after it keeps the spacing inside the filled area.
                Text(
                    text = stringResource(R.string.loyalty_guest_account_sign_in_another_account),
                    modifier = Modifier
                        .clip(AccountTheme.shapes.small)
                        .background(color = Color.Black.copy(alpha = 0.16f))
                        .padding(
                            horizontal = AccountSpace.s4,
                            vertical = AccountSpace.s2_5
                        ),
                    color = AccountTheme.colors.neutralWhite,
                    style = AccountTheme.typography.body_small,
                )
            }
        }

        // padding comes before clickable, so the outer spacing is not part of the touch target,
        // and Role.Button has accessibility services announce the row as a button.
        Row(
            modifier = Modifier
                .padding(top = AccountSpace.s5)
                .padding(horizontal = AccountSpace.s4_5)
                .clickable(
                    role = Role.Button,
                    onClick = onSignInClicked
                ),
        ) {
            Text(
                text = stringResource(R.string.loyalty_guest_account_sign_in_button),
                modifier = Modifier
                    .coloredShadow(
                        color = Color.Black.copy(alpha = 0.1f),
                        blurRadius = 10.dp,
                        offsetY = 4.dp,
                    )
                    .clip(AccountTheme.shapes.default)
                    .fillMaxWidth()
                    .background(color = AccountTheme.colors.secondaryGreen)
                    .padding(AccountSpace.s4_5),
                textAlign = TextAlign.Center,
                color = AccountTheme.colors.neutralDark,
                style = AccountTheme.typography.body_intermediate_strong,
            )
        }
    }
}

/**
 * composed builds the gradient brush and a new LoyaltyHeaderShape during composition of each
 * element using this modifier; the fill follows that shape, so the strip under its curved bottom
 * stays unpainted although the column keeps its full height.
 */
fun Modifier.loyaltyHeaderBackground(): Modifier {
    return composed {
        background(
            brush = AccountGradients.primaryFull(),
            shape = LoyaltyHeaderShape(),
        )
    }
}
