/*
 * Draws a row with a small themed checkbox followed by a label, in two overloads that differ only
 * in whether the label is a String or an AnnotatedString. The whole row is the toggle target: its
 * toggleable modifier passes the negated checked value to onCheckedChange. The checkbox's
 * semantics are cleared so accessibility sees a single checkbox node. The caller owns the checked
 * state and must feed the new value back for the row to change.
 */
package app.compose.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor

/**
 * String-label overload; the default interaction source is remembered at the call site, so it
 * survives recomposition unless the caller passes its own.
 */
@Composable
fun CheckboxRow(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    isDisabled: Boolean = false,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // With indication null the row draws no ripple of its own; the presses it records in the
    // shared interactionSource are what the checkbox's indication reacts to.
    Row(
        modifier = modifier
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            ),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val colors = AppThemeAccessor.colors
        // Takes 18dp in the row's layout but is drawn at 0.8 scale, about 14.4dp, since scale
        // changes drawing and not the space the checkbox occupies.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            // 行全体でトグルするため、チェックボックス自体のセマンティクスは消す.
            modifier = Modifier
                .size(SmallDimens.size)
                .scale(0.8f)
                .clearAndSetSemantics { },
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = colors.accent,
                uncheckedColor = colors.textPrimary
            ),
            interactionSource = interactionSource
        )
        Text(
            text = label,
            color = when (isDisabled) {
                // isDisabled only picks the label colour here; the checkbox's look follows enabled
                // instead.
                true -> colors.textDisabled
                else -> colors.textPrimary
            },
            style = AppThemeAccessor.typography.body
        )
    }
}

/**
 * AnnotatedString overload, matching the String one step for step so styled labels get the same
 * row behaviour.
 */
@Composable
fun CheckboxRow(
    label: AnnotatedString,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    isDisabled: Boolean = false,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    Row(
        modifier = modifier
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            ),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val colors = AppThemeAccessor.colors
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            // 行全体でトグルするため、チェックボックス自体のセマンティクスは消す.
            modifier = Modifier
                .size(SmallDimens.size)
                .scale(0.8f)
                .clearAndSetSemantics { },
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = colors.accent,
                uncheckedColor = colors.textPrimary
            ),
            interactionSource = interactionSource
        )
        Text(
            text = label,
            color = when (isDisabled) {
                true -> colors.textDisabled
                else -> colors.textPrimary
            },
            style = AppThemeAccessor.typography.body
        )
    }
}
