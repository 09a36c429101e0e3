/*
 * Builds a collapsing screen header: a scaffold whose toolbar shrinks as the body scrolls, with a
 * pinned row of navigation and action icons and two copies of the title, a large expanded one and
 * a single-line collapsed one. CollapsingHeader writes the status bar inset into a shared
 * CollapsingToolbarLayoutState, then hands that state to CollapsingToolbar, which reads heights,
 * styles and padding from it and writes back the measured title size and line count. That state
 * comes from rememberCollapsingHeaderState, which wraps the scaffold state. The state also resets
 * or restores the expanded position when the title changes or the screen is recreated.
 */
package com.selnolin.generic.compose.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.buttons.LargeDimens
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import app.modifiers.sectionTitle
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import app.ui.compose.toDp
import app.ui.compose.toPx

@Composable
fun CollapsingHeader(
    title: String,
    titleColor: Color,
    subtitleColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    state: CollapsingToolbarLayoutState = rememberCollapsingHeaderState(),
    navigation: @Composable (BoxScope.() -> Unit)? = null,
    actions: @Composable (BoxScope.() -> Unit)? = null,
    content: @Composable (CollapsingToolbarScaffoldScope.() -> Unit),
) {

    val density = LocalDensity.current

    // Stored in pixels on every recomposition, before the scaffold reads it; the minimum toolbar
    // height and the icon padding convert it back to dp, and CollapsingToolbar uses it as an
    // effect key.
    state.contentPadding = WindowInsets.statusBars.getTop(density)
    CollapsingToolbarScaffold(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxSize(),
        state = state.getScaffoldState(),
        scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
        toolbarModifier = Modifier.background(subtitleColor).heightIn(
            min = LargeDimens.toolbarHeight + state.contentPadding.toDp(density)
        ),
        toolbar = {
            CollapsingToolbar(
                modifier = ToolbarScopeDelegate(this),
                title = title,
                color = titleColor,
                state = state,
                navigation = navigation,
                actions = actions
            )
        },
        body = content
    )
}

/**
 * Reserves bottom room equal to the summed header height, header spacing and bottom spacing held
 * in the state.
 */
fun Modifier.withStatePadding(state: CollapsingToolbarLayoutState): Modifier {
    return this.padding(
        bottom = state.headerHeight + state.headerSpacing + state.bottomSpacing
    )
}

@Composable
fun Toolbar(
    state: CollapsingToolbarLayoutState,
    padding: PaddingValues,
    modifier: Modifier = Modifier,
    navigation: @Composable (BoxScope.() -> Unit)? = null,
    actions: @Composable (BoxScope.() -> Unit)? = null
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        // The icons sit in one row pushed to opposite edges; the action slot is only added when
        // actions are given, so without it the navigation icon stands alone.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            val density = LocalDensity.current
            // Both icon containers are shifted down by the status bar inset so the icons clear the
            // bar while the toolbar background runs behind it.
            ToolbarIconContainer(
                modifier = Modifier.padding(top = state.contentPadding.toDp(density)),
                alignment = Alignment.CenterStart
            ) {
                navigation?.invoke(this)
            }
            if (actions != null) {
                Spacer(modifier = Modifier.weight(1f))
                ToolbarIconContainer(
                    modifier = Modifier.padding(top = state.contentPadding.toDp(density)),
                    alignment = Alignment.CenterEnd
                ) {
                    actions.invoke(this)
                }
            }
        }
    }
}

@Composable
private fun ToolbarIconContainer(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    // Fills the row height and takes an equal width, so each icon slot is a square sized by the
    // toolbar height.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .aspectRatio(1f, matchHeightConstraintsFirst = true),
        contentAlignment = alignment
    ) {
        content()
    }
}

@Composable
private fun CollapsingToolbar(
    modifier: ToolbarScopeDelegate,
    title: String,
    color: Color,
    state: CollapsingToolbarLayoutState,
    navigation: @Composable (BoxScope.() -> Unit)? = null,
    actions: @Composable (BoxScope.() -> Unit)? = null
) {
    val density = LocalDensity.current
    // Plain remember, not saveable, so it is true again after recreation while heightOffset and
    // prevTitle survive; this lets the effect tell a restored screen from a first run.
    var collapsed by remember { mutableStateOf(true) }

    var heightOffset by rememberSaveable { mutableStateOf<Float?>(null) }
    var prevTitle by rememberSaveable { mutableStateOf<String?>(null) }

    val contentPadding = state.contentPadding
    val current = state.collapsingToolbarState.height
    val max = state.maxHeight
    // Rekeyed whenever the inset, the current toolbar height or the maximum height changes.
    LaunchedEffect(contentPadding, current, max) {
        // Share of the collapsible range that is currently expanded.
        val pixels = state.contentPadding + LargeDimens.toolbarHeight.toPx(density)
        // For example, a 100 px inset and a 200 px toolbar give 300 px; with a 900 px maximum and
        // a 600 px current height the value is 300 / 600 = 0.5.
        val targetValue = (state.collapsingToolbarState.height - pixels) / (state.maxHeight - pixels)

        if (heightOffset == null) {
            // First ever run: the toolbar starts expanded.
            state.collapsingToolbarState.expand(0)
        } else if (title != prevTitle) {
            // Reset the toolbar state if the content changed. Do not animate.
            state.collapsingToolbarState.expand(0)
        } else if (collapsed && heightOffset == 0f) {
            // Restore the saved position once after recreation.
            state.collapsingToolbarState.collapse(0)
        } else if (collapsed) {
            state.collapsingToolbarState.expand(0)
        }
        prevTitle = title
        heightOffset = targetValue
        // After the first run in a composition only a title change alters the position; later
        // scrolling just updates the saved fraction.
        collapsed = false
    }

    // The spacer's height sets how tall the toolbar is when fully expanded.
    Spacer(modifier = Modifier.height(state.maxHeight.toDp(density)))

    Toolbar(
        state = state,
        padding = state.getToolbarPadding(),
        modifier = with(modifier) {
            Modifier
                .requiredHeight(LargeDimens.toolbarHeight + state.contentPadding.toDp(density))
                .background(
                    when (state.collapseFraction) {
                        0f -> color
                        else -> AppThemeAccessor.colors.background
                    }
                )
                .pin()
        },
        navigation = navigation,
        actions = actions
    )

    val textAlign = when (state.textAlignment) {
        Alignment.Center -> TextAlign.Center
        else -> TextAlign.Start
    }

    Text(
        text = title,
        modifier = with(modifier) {
            // The measured height of the large title is written back into the state, and
            // onTextLayout records whether it wraps past one line.
            Modifier.padding(horizontal = AppSpacing.standard).applyTitleStyle(state.expandedTitle)
        }
            .sectionTitle()
            .onSizeChanged { state.titleHeight = it.height.toDp(density) },
        style = state.expandedTitle.style,
        color = state.textColor,
        textAlign = textAlign,
        onTextLayout = {
            state.isTitleMultiline = it.lineCount > 1
        },
    )

    Text(
        text = title,
        modifier = with(modifier) {
            Modifier
                .padding(horizontal = LargeDimens.toolbarHeight)
                .padding(start = 2.dp)
                .applyTitleStyle(state.collapsedTitle)
        }
            .sectionTitle()
            .onSizeChanged { state.collapsedTitleSize = it },
        style = when (state.collapseFraction) {
            0f -> state.collapsedTitle
            else -> state.expandedTitle
        }.style,
        fontSize = state.collapsedTitle.style.fontSize,
        fontFamily = state.collapsedTitle.style.fontFamily,
        color = state.textColor,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
fun rememberCollapsingHeaderState(
    expandedTitleStyle: TextStyle = AppThemeAccessor.typography.headlineMedium,
    collapsedTitleStyle: TextStyle = AppThemeAccessor.typography.titleLarge,
    textAlignment: Alignment = Alignment.TopStart,
    titleOffset: Dp = 0.dp,
    titleSpacing: Dp = AppSpacing.standard,
    toolbarPadding: PaddingValues = PaddingValues(
        horizontal = AppSpacing.standard
    ),
): CollapsingToolbarLayoutState {
    val density = LocalDensity.current
    val toolbarState = rememberCollapsingToolbarScaffoldState()
    // Keyed only on density and the scaffold state, so style, alignment, offset or padding
    // arguments changed after the first composition do not rebuild the state.
    return remember(density, toolbarState) {
        CollapsingToolbarLayoutState(
            density,
            toolbarState,
            titleOffset,
            titleSpacing,
            toolbarPadding,
            LargeDimens.toolbarHeight,
            LargeDimens.toolbarHeight - 2.dp,
            expandedTitleStyle,
            collapsedTitleStyle,
            textAlignment
        )
    }
}
