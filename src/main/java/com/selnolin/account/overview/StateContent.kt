/*
 * Draws the header title for a member, choosing its text from the state of the member data. The
 * header must be AccountHeader.Member; any other subtype makes the cast throw. While the data is
 * loading or idle the signed-out label is shown, on success the rendered title is shown, and in
 * any other state nothing is drawn. Both drawn cases attach the same FocusRequester, so a focus
 * request finds the title only when one of them is on screen.
 */
package com.selnolin.account.overview

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import resource.Resource
import com.selnolin.R
import com.selnolin.dalrator.account.overview.AccountHeader
import app.modifiers.sectionTitle
import app.ui.compose.render
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor

internal class StateContent(
    private val header: AccountHeader,
    private val focusRequester: FocusRequester
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The inner Column aligns children to the start; each title overrides this with align to
        // center itself.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The when subject binds memberData so the Success branch can read its data through a
            // smart cast.
            when (val memberData = (header as AccountHeader.Member).data) {
                is Resource.Loading,
                Resource.Idle -> {
                    // Before data arrives, the header falls back to the signed-out label, with the
                    // same modifiers and style as GuestHeaderContent.
                    val text = stringResource(R.string.account_screen_signed_out_label)
                    Text(
                        modifier = Modifier
                            .statusBarsPadding()
                            .padding(
                                top = AppSpacing.spacingXs,
                                bottom = AppSpacing.spacingMd12
                            )
                            .align(Alignment.CenterHorizontally)
                            .sectionTitle()
                            .focusRequester(focusRequester)
                            .focusable(),
                        text = text,
                        color = AppThemeAccessor.colors.text,
                        style = AppThemeAccessor.typography.bodyStyle
                    )
                }

                is Resource.Success -> {
                    // render turns the title value into the displayed string. The Text below
                    // repeats the loading branch's modifiers, so the title keeps the same
                    // position, style and focus target when data arrives.
                    val text = render(memberData.data.title)
                    Text(
                        modifier = Modifier
                            .statusBarsPadding()
                            .padding(
                                top = AppSpacing.spacingXs,
                                bottom = AppSpacing.spacingMd12
                            )
                            .align(Alignment.CenterHorizontally)
                            .sectionTitle()
                            .focusRequester(focusRequester)
                            .focusable(),
                        text = text,
                        color = AppThemeAccessor.colors.text,
                        style = AppThemeAccessor.typography.bodyStyle
                    )
                }

                else -> Unit
            }
        }
    }
}
