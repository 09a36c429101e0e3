/*
 * Renders the loyalty information screen as a scrolling column with a top bar drawn over it. The
 * column shows an account header chosen by header type, then each content-page section by its
 * kind. The scroll position drives the top bar: its background alpha, and whether it counts as
 * interactive. Once interactive, the bar shows a shadow, a close icon instead of the back arrow, a
 * slight icon offset and a different title color. The icon forwards clicks to the activity's back
 * dispatcher.
 */
package app.loyalty.info

import android.view.View
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.selnolin.R
import app.content.section.AccordionSection
import app.content.section.TextSection
import app.dalrator.loyalty.LoyaltyInformationUIModel
import app.loyalty.instruction.LoyaltyInstructionInfo
import app.loyalty.instruction.showProgramTiers
import content.LoyaltySection as LoyaltyProgramTiersSection
import content.InstructionSection as LoyaltySection
import effects.drawBlurredShadow
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import app.ui.dimensions.toPx
import app.ui.extensions.toAccessibleViews
import app.modifiers.sectionTitle
import modifiers.conditionalModifier
import com.selnolin.dalrator.account.overview.AccountHeader
import com.jalsanix.markymark.MarkyMark
import loyalty.composables.AccountGuestHeader
import loyalty.composables.AccountLoyaltyHeader
import ui.genericcontent.HeaderSelectableView as AccordionView
import uimodel.GenericContentUIModel as HighlightSectionItem

@Composable
internal fun LoyaltyInfoScreenContent(
    markyMark: MarkyMark<View>,
    uiModel: LoyaltyInformationUIModel,
    onSignInClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null when no dispatcher owner is provided, in which case tapping the icon does nothing.
    val onBackDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val scrollState = rememberScrollState()
    // One constant drives both the alpha ramp and the interactive threshold, so changing it moves
    // both.
    val topBarHeight = 48.dp
    // The top bar background fades in over the first topBarHeight of scrolling.
    val topBarBackgroundAlpha = (
        1f / topBarHeight.toPx() * scrollState.value
    ).coerceAtMost(1f)
    // The threshold is half the bar height in pixels. At density 2 that is 48 px, so a scroll
    // value of 49 px makes the header interactive. At the same density the alpha reaches 0.5 at 48
    // px and is capped at 1 from 96 px on.
    val isHeaderInteractive = scrollState.value > (topBarHeight / 2).toPx()

    // The Scaffold is a traversal group, the column has traversalIndex 1 and the top bar keeps the
    // default 0. Accessibility services therefore read the top bar before the content, even though
    // the bar is declared afterwards.
    Scaffold(
        modifier = Modifier
            .semantics { isTraversalGroup = true },
        containerColor = AppThemeAccessor.colors.background,
        contentWindowInsets = WindowInsets(0.dp),
    ) { paddingValues ->
        val resized = modifier.fillMaxSize().padding(paddingValues).verticalScroll(scrollState)
        // The caller's modifier is applied here rather than to the Scaffold, so the Scaffold
        // padding and the scroll both belong to the column.
        Column(modifier = resized.semantics { traversalIndex = 1f }) {
            when (val header = uiModel.header) {
                AccountHeader.Guest -> {
                    // A guest header gets the sign-in callback; a member header is built from the
                    // member data instead.
                    AccountGuestHeader(onSignInClicked, null) {}
                }
                is AccountHeader.Member -> {
                    AccountLoyaltyHeader(header, null, null) {}
                }
            }

            // With no content page, only the header and the trailing spacer are shown.
            val sections = uiModel.contentPage?.sections ?: emptyList()

            for (section in sections) {
                // Section kinds not listed here render nothing.
                when (section) {
                    is TextSection -> {
                        Text(
                            text = section.body,
                            modifier = Modifier.padding(AppSpacing.large),
                            color = AppThemeAccessor.colors.textPrimary,
                            style = AppThemeAccessor.typography.body,
                        )
                    }
                    is LoyaltySection -> {
                        // The imported names are aliased. LoyaltySection here is
                        // InstructionSection, and LoyaltyProgramTiersSection is
                        // content.LoyaltySection.
                        LoyaltyInstructionInfo(
                            section = section,
                        )
                    }

                    is LoyaltyProgramTiersSection -> {
                        showProgramTiers(
                            section = section,
                        )
                    }

                    is AccordionSection -> {
                        // The factory creates the view once. The update block runs on each
                        // recomposition, resetting the title and rebuilding every item's views
                        // from its body through markyMark.
                        AndroidView(
                            factory = { context ->
                                AccordionView(context)
                            },
                            modifier = Modifier.padding(AppSpacing.large),
                            update = { accordionView ->
                                accordionView.setTitle(section.title)
                                accordionView.setItems(
                                    section.items.map { item ->
                                        HighlightSectionItem(
                                            item = item,
                                            views = markyMark.toAccessibleViews(item.body),
                                        )
                                    },
                                )
                            },
                        )
                    }

                    else -> Unit
                }
            }

            // Adds bottom space after the last section so the content does not end flush with the
            // screen edge.
            Spacer(Modifier.height(AppSpacing.large))
        }

        // Declared after the column, so it is drawn on top of the column's top area rather than
        // pushing it down.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    AppThemeAccessor.colors.surface.copy(alpha = topBarBackgroundAlpha),
                )
                .conditionalModifier(isHeaderInteractive) {
                    // The shadow only appears past the threshold, when the opaque background would
                    // otherwise blend into the scrolled content.
                    drawBlurredShadow()
                }
                .padding(
                    bottom = AppSpacing.medium,
                ),
        ) {
            // Both icons trigger the same back press; only the artwork differs with the scroll
            // state.
            Image(
                painter = painterResource(
                    id = if (isHeaderInteractive) {
                        R.drawable.ic_close
                    } else {
                        R.drawable.ic_arrow_back_white_ios
                    },
                ),
                contentDescription = stringResource(id = R.string.common_icon_content_description),
                modifier = Modifier
                    .statusBarsPadding()
                    .conditionalModifier(isHeaderInteractive) {
                        // Shifts the icon down 2dp while interactive, matching its position to the
                        // other state of the bar.
                        offset(y = 2.dp)
                    }
                    .padding(
                        start = AppSpacing.large,
                        top = AppSpacing.xsmall,
                    )
                    .size(28.dp)
                    .clip(CircleShape)
                    .clickable { onBackDispatcher?.onBackPressed() }
                    .align(Alignment.TopStart),
            )

            // Crossing the threshold animates between the two colors instead of switching at once.
            val titleColor by animateColorAsState(
                if (isHeaderInteractive) {
                    AppThemeAccessor.colors.textPrimary
                } else {
                    AppThemeAccessor.colors.textOnImage
                },
            )

            // Shows an empty title when there is no content page.
            Text(
                text = uiModel.contentPage?.title.orEmpty(),
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(
                        top = AppSpacing.small,
                    )
                    .align(Alignment.TopCenter)
                    .sectionTitle(),
                color = titleColor,
                style = AppThemeAccessor.typography.title,
            )
        }
    }
}
