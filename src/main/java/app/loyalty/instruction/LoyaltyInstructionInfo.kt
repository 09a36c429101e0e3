/*
 * Renders an instruction section as a title above a horizontally scrolling row of numbered cards.
 * LoyaltyInstructionInfo draws the title, then one LoyalInstructionItem per section item, passing
 * its 1-based position for the badge; each card shows that number in a circle, then the item's
 * title and body. Null titles, item lists and bodies render as empty.
 */
package app.loyalty.instruction

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.modifiers.sectionTitle
import app.theme.AppSpacing
import content.InstructionItem as LoyaltyInstruction
import content.InstructionSection as LoyaltySection
import modifiers.asInstructionCard
import app.theme3.AppThemeAccessor

@Composable
fun LoyaltyInstructionInfo(
    section: LoyaltySection,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = section.title.orEmpty(),
            style = AppThemeAccessor.typography.sectionTitle,
            color = AppThemeAccessor.colors.textPrimary,
            modifier = Modifier.padding(horizontal = AppSpacing.medium).sectionTitle()
        )

        // IntrinsicSize.Max sizes the row to its tallest card, so fillMaxHeight in each card gives
        // equal heights; the horizontal padding comes after horizontalScroll, so it insets the
        // first and last cards inside the scrolling content rather than shrinking the scroll area.
        Row(
            modifier = Modifier
                .padding(top = AppSpacing.medium)
                .height(IntrinsicSize.Max)
                .horizontalScroll(state = rememberScrollState())
                .padding(horizontal = AppSpacing.medium),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.medium)
        ) {
            // The first item shows badge 1, the second 2; a null item list leaves the row empty.
            section.items.orEmpty().forEachIndexed { index, instruction ->
                LoyalInstructionItem(
                    instruction = instruction,
                    index = (index + 1),
                )
            }
        }
    }
}

@Composable
private fun LoyalInstructionItem(
    instruction: LoyaltyInstruction,
    index: Int,
    modifier: Modifier = Modifier
) {
    // Width caps at 290 dp while height fills the row; clip precedes background so the fill
    // follows the card shape, and padding after them sits inside the coloured area.
    Column(
        modifier = modifier
            .widthIn(max = 290.dp)
            .fillMaxHeight()
            .clip(AppThemeAccessor.shapes.card)
            .background(AppThemeAccessor.colors.cardBackground)
            .padding(AppSpacing.medium)
            .asInstructionCard(),
    ) {
        // Clip, background, then a fixed 32 dp size make a filled circle, with the number centred
        // in it.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(AppThemeAccessor.colors.badgeBackground)
                .size(32.dp)
        ) {
            Text(
                text = index.toString(),
                style = AppThemeAccessor.typography.badgeLabel,
                color = AppThemeAccessor.colors.badgeContent,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        Text(
            text = instruction.title.orEmpty(),
            style = AppThemeAccessor.typography.itemTitle,
            color = AppThemeAccessor.colors.textPrimary,
            modifier = Modifier.padding(top = AppSpacing.medium)
        )

        Text(
            text = instruction.body.orEmpty(),
            style = AppThemeAccessor.typography.body,
            color = AppThemeAccessor.colors.textPrimary,
            modifier = Modifier.padding(top = AppSpacing.small)
        )
    }
}
