/*
 * Draws the signed-out header title and makes it a focus target. The caller passes its ColumnScope
 * so the text can be centered with align, which is only available inside a column. The caller also
 * supplies the FocusRequester that can later move focus to this title.
 */
package com.selnolin.account.overview

import androidx.compose.foundation.focusable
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
import com.selnolin.R
import app.modifiers.sectionTitle
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor

internal class GuestHeaderContent(
    private val focusRequester: FocusRequester
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val text = stringResource(R.string.account_screen_signed_out_label)
        columnScope.apply {
            // focusRequester comes before focusable so the requester is bound to this focusable
            // text. statusBarsPadding keeps the title clear of the status bar.
            Text(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(top = AppSpacing.spacingXs, bottom = AppSpacing.spacingMd12)
                    .align(Alignment.CenterHorizontally)
                    .sectionTitle()
                    .focusRequester(focusRequester)
                    .focusable(),
                text = text,
                color = AppThemeAccessor.colors.text,
                style = AppThemeAccessor.typography.bodyStyle
            )
        }
    }
}
