/*
 * Renders the signed-in header as one centred column. The header's data Resource picks the branch.
 * Inside the success branch, a second Resource holds the points, which load separately. So the
 * tier label can show while the points failed or are still pending. The two private helpers give
 * every text line and tappable action the same colour, padding and centring.
 */
package loyalty.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.render
import com.selnolin.R
import com.selnolin.dalrator.account.overview.AccountHeader
import resource.Resource
import theme.AccountTheme
import tokens.AccountSpace

/**
 * Header for signed-in users, on the same gradient as the guest header: the caller's content (the
 * member's title) first, then the loyalty tier and points. A failed load shows the error text and,
 * when onTryAgainClick is non-null, a retry action; the program information row appears only when
 * onProgramInformationClick is non-null.
 */
@Composable
fun AccountLoyaltyHeader(
    accountHeader: AccountHeader.Member,
    onProgramInformationClick: (() -> Unit)?,
    onTryAgainClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier comes first. Full width and the background follow, so the background
    // spans the whole row.
    Column(
        modifier = modifier.fillMaxWidth().loyaltyHeaderBackground(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's content is drawn before any branch, so the title shows while the data is
        // loading or has failed.
        content()

        // Only Success and Error draw anything more. Every other Resource state leaves the column
        // with the caller's content alone.
        when (val data = accountHeader.data) {
            is Resource.Success -> {
                val member = data.data
                HeaderText(render(member.loyaltyTierLabel), AccountTheme.typography.h7_strong)
                // A points failure shows the error text under the tier label, not instead of it.
                // Other points states add nothing below the label.
                when (val points = member.pointsData) {
                    is Resource.Success -> {
                        // Spendable points always show on success. The pending and next-tier lines
                        // appear only when they are non-null.
                        HeaderText(render(points.data.spendablePoints), AccountTheme.typography.body_intermediate_strong)
                        points.data.pendingPoints?.let { HeaderText(render(it), AccountTheme.typography.body_small) }
                        points.data.nextTierInformation?.let { HeaderText(render(it), AccountTheme.typography.body_small) }
                    }
                    is Resource.Error -> HeaderText(stringResource(R.string.loyalty_info_error), AccountTheme.typography.body_small)
                    else -> Unit
                }
                // The program-information action lives only in the success branch. A failed header
                // never shows it, even when the callback is given.
                onProgramInformationClick?.let {
                    HeaderAction(stringResource(R.string.dashboard_quicktile_loyalty_program), it)
                }
            }

            is Resource.Error -> {
                // This is the same error string the points failure uses, so both failures read
                // alike.
                HeaderText(stringResource(R.string.loyalty_info_error), AccountTheme.typography.body_small)
                onTryAgainClick?.let {
                    HeaderAction(stringResource(R.string.vehicle_error_retry), it)
                }
            }

            else -> Unit
        }
    }
}

/**
 * Shared styling for every header line: white, centred, and inset on the sides with a gap above.
 */
@Composable
private fun HeaderText(text: String, style: androidx.compose.ui.text.TextStyle) {
    Text(
        text = text,
        color = AccountTheme.colors.neutralWhite,
        textAlign = TextAlign.Center,
        style = style,
        modifier = Modifier.padding(horizontal = AccountSpace.s5).padding(top = AccountSpace.s2_5),
    )
}

@Composable
private fun HeaderAction(text: String, onClick: () -> Unit) {
    // Padding order sets the touch target. The outer vertical padding lies outside the clickable
    // area, and the inner s2_5 padding lies inside it. The tap area is therefore the text plus
    // s2_5 on each side.
    Text(
        text = text,
        color = AccountTheme.colors.secondaryGreen,
        style = AccountTheme.typography.body_intermediate_strong,
        modifier = Modifier
            .padding(vertical = AccountSpace.s4)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(AccountSpace.s2_5),
    )
}
