/*
 * Shows every USState entry by its long name in a scrolling list under a collapsing header, and
 * passes the tapped state to the caller's onClickState. The back image does not use a callback. It
 * goes to the back dispatcher found in the composition, so whatever is registered there decides
 * what "back" does. StateEntry draws each row.
 */
package com.selnolin.parking.details.usstate

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import com.selnolin.R
import com.selnolin.generic.compose.composables.CollapsingHeader
import com.selnolin.user.model.USState

/**
 * [CollapsingHeader] with LazyColumn-rendered list of US states and their associated [USState] enum values
 *
 * @param onClickState the function to be called when an entry is touched
 */
@Composable
fun USStateSelectionContent(
    onClickState: (USState) -> Unit,
    modifier: Modifier = Modifier
) {
    // This is null when the composition provides no dispatcher owner, and the back image then does
    // nothing when tapped.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    CollapsingHeader(
        title = stringResource(R.string.enroll_vehicle_title),
        titleColor = AppThemeAccessor.colors.headerContainer,
        subtitleColor = AppThemeAccessor.colors.headerContainer,
        backgroundColor = AppThemeAccessor.colors.headerContainer,
        modifier = modifier,
        navigation = {
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = stringResource(R.string.back_button_content_desc),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(role = Role.Button) {
                        // The safe call turns the tap into a no-op when no dispatcher was found.
                        onBackPressedDispatcher?.onBackPressed()
                    }
            )
        },
        content = {
            LazyColumn {
                // Rows follow the declaration order of the USState entries, and each entry gets
                // exactly one row.
                items(USState.entries) { currentUSState ->
                    StateEntry(
                        currentUSState.longName,
                        Modifier.clickable {
                            // The clickable modifier is handed to StateEntry, which puts it before
                            // its padding, so the padded area and the divider also respond to a
                            // tap.
                            onClickState(currentUSState)
                        }
                    )
                }
            }
        },
    )
}

/**
 * Draws one padded, full-width row of text with a divider under it, using any modifier the caller
 * passes as the outermost one.
 */
@Composable
private fun StateEntry(text: String, modifier: Modifier = Modifier) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.spacingMd16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text,
            style = AppThemeAccessor.typography.bodyText,
            modifier = Modifier.padding(vertical = AppSpacing.spacingMd16)
        )
        // Every row gets its own divider, including the last one.
        Divider()
    }
}
