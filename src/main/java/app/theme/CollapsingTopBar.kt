/*
 * Draws a Material3 TopAppBar whose title text shrinks as the given scroll behavior collapses the
 * bar. The caller owns the scroll behavior, and on each recomposition the collapsedFraction in its
 * state sets the title's font size.
 */
package app.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.modifiers.sectionTitle
import app.theme3.AppThemeAccessor

/**
 * By default the navigation and action slots are empty, and the normal and scrolled containers
 * both use the surface color, so the bar keeps one color when content scrolls under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollapsingTopBar(
    title: String,
    modifier: Modifier = Modifier,
    expandedFontSize: TextUnit = 28.sp,
    collapsedFontSize: TextUnit = 18.sp,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    scrollBehavior: TopAppBarScrollBehavior,
    navigationIcon: @Composable () -> Unit = CollapsingTopBarSingletons.emptyTopBarLambda,
    actions: @Composable RowScope.() -> Unit = CollapsingTopBarSingletons.topBarScopeLambda,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = AppThemeAccessor.colors.g_surface,
        titleContentColor = AppThemeAccessor.colors.g_on_surface,
        scrolledContainerColor = AppThemeAccessor.colors.g_surface
    )
) {
    // Title font size shrinks from the expanded size to the collapsed size as the bar collapses.
    val interpolatedFontSize = (collapsedFontSize.value +
        (expandedFontSize.value - collapsedFontSize.value) * (1 - scrollBehavior.state.collapsedFraction)).sp
    // With the 28.sp and 18.sp defaults, a collapsedFraction of 0.5 gives 18 + 10 × 0.5 = 23.sp, 0
    // gives 28.sp and 1 gives 18.sp. The explicit fontSize replaces the size from titleStyle.
    TopAppBar(
        title = {
            Text(
                text = title,
                style = AppThemeAccessor.typography.titleStyle,
                color = AppThemeAccessor.colors.g_on_surface,
                modifier = Modifier.sectionTitle(),
                fontSize = interpolatedFontSize,
                overflow = overflow,
                maxLines = maxLines,
            )
        },
        navigationIcon = navigationIcon,
        actions = actions,
        colors = colors,
        scrollBehavior = scrollBehavior,
        modifier = modifier,
    )
}
