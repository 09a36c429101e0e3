/*
 * Draws a two-option segmented control whose selected side comes from the caller's position value.
 * Taps are reported through onChange, and the control keeps no state of its own. SegmentedControl
 * lays out two equal-weight buttons in a Row. A custom layout pass in measureSegments sizes that
 * Row from the measured widths of both labels. SegmentedControlButton draws each half, adding a
 * checkmark prefix and semibold text on the selected side.
 */
package app.details.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import com.selnolin.parking.details.composables.SegmentedPosition
import kotlin.math.max
import kotlin.math.min

/**
 * Tapping a side calls onChange even when that side is already selected. The highlight moves only
 * when the caller passes the new position back in.
 */
@Composable
fun SegmentedControl(
    textLeft: String,
    textRight: String,
    position: SegmentedPosition,
    onChange: (SegmentedPosition) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions, so each layout pass in measureSegments reuses the same
    // measurer.
    val textMeasurer = rememberTextMeasurer()
    val typography = AppThemeAccessor.typography
    val style = typography.body


    // The layout modifier comes first, so it caps the width that everything after it receives.
    // IntrinsicSize.Max makes the Row as tall as its taller button, which the buttons'
    // fillMaxHeight depends on.
    Row(
        modifier = modifier.layout { measurable, constraints ->
            measureSegments(textMeasurer, style, textLeft, textRight, this, measurable, constraints)
        }
            .clip(AppThemeAccessor.shapes.control)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the outer corners are rounded: start corners here, end corners on the right button.
        // The border switches to selectedBorder on whichever side is chosen.
        SegmentedControlButton(
            text = textLeft,
            selected = position == SegmentedPosition.Left,
            onClick = { onChange(SegmentedPosition.Left) },
            modifier = Modifier
                .weight(1f)
                .border(
                    width = 1.dp,
                    color = if (position == SegmentedPosition.Left) AppThemeAccessor.colors.selectedBorder else AppThemeAccessor.colors.border,
                    shape = RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                )
        )
        SegmentedControlButton(
            text = textRight,
            selected = position == SegmentedPosition.Right,
            onClick = { onChange(SegmentedPosition.Right) },
            modifier = Modifier
                .weight(1f)
                .border(
                    width = 1.dp,
                    color = if (position == SegmentedPosition.Right) AppThemeAccessor.colors.selectedBorder else AppThemeAccessor.colors.border,
                    shape = RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                )
        )
    }
}

/**
 * Example: the checkmark is 20 px, so buttonPadding is 60. A 100 px left label needs 220 and an 80
 * px right label needs 200, so preferredWidth is 220. With maxWidth 400, elementWidth becomes 200
 * and the Row may be at most 400 wide.
 */
private fun measureSegments(
    textMeasurer: TextMeasurer,
    style: TextStyle,
    textLeft: String,
    textRight: String,
    measureScope: MeasureScope,
    measurable: Measurable,
    constraints: Constraints
): MeasureResult {
    // Measured in the same style as the labels, so the space reserved for the selection prefix
    // matches the rendered text.
    val checkmarkWidth = textMeasurer.measure("✓ ", style).size.width
    // Room for the checkmark plus a fixed 40 px, added on both sides of the text
    val buttonPadding = checkmarkWidth + 40
    val leftTextWidth = textMeasurer.measure(textLeft, style).size.width
    val leftElementWidth = leftTextWidth + buttonPadding + buttonPadding
    val rightTextWidth = textMeasurer.measure(textRight, style).size.width
    val rightElementWidth = rightTextWidth + buttonPadding + buttonPadding
    // The wider label sets the size for both halves, because the weights of 1f split the Row
    // evenly.
    val preferredWidth = max(leftElementWidth, rightElementWidth)

    // Integer division caps each half at half the available width, so long labels are squeezed
    // rather than overflowing. The itemSpacing gap also comes out of this total.
    val elementWidth = min(preferredWidth, constraints.maxWidth / 2)
    // Lowering minWidth to at most the new maxWidth keeps the copied constraints valid, with min
    // no greater than max.
    val placeable = measurable.measure(
        constraints.copy(minWidth = min(constraints.minWidth, elementWidth * 2), maxWidth = elementWidth * 2)
    )
    // Placed at the origin; the reported size is the placeable's, so the control is never wider
    // than twice elementWidth.
    return measureScope.layout(
        width = placeable.width,
        height = placeable.height
    ) {
        placeable.place(0, 0)
    }
}

@Composable
private fun SegmentedControlButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val containerColor = if (selected) {
        AppThemeAccessor.colors.selectedContainer
    } else {
        AppThemeAccessor.colors.container
    }

    // clickable comes before background and padding, so the ripple and the touch area cover the
    // whole padded half. The semantics flag lets accessibility services report which side is
    // selected.
    Row(
        modifier = modifier
            .fillMaxHeight()
            .semantics(mergeDescendants = false) { this.selected = selected }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = AppThemeAccessor.colors.ripple),
                onClick = onClick
            )
            .background(color = containerColor)
            .padding(AppSpacing.contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The prefix appears only on the selected side; measureSegments reserves room for it on
        // both labels.
        val displayedText = if (selected) "✓  " else ""
        Text(
            text = "$displayedText$text",
            color = if (selected) AppThemeAccessor.colors.onSelectedContainer else AppThemeAccessor.colors.onContainer,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            style = AppThemeAccessor.typography.body
        )
    }
}
