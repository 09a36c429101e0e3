/*
 * Stand-in for the scaffold part of the Compose library me.onebone:toolbar-compose, which the
 * registry does not serve: a collapsing toolbar above a body, the body's nested scrolling
 * collapsing and expanding the toolbar. The scaffold state is the tree's own copy
 * (app/collapsing/ToolbarOffsetState), its body scope instance app/collapsing/NoProgressListener.
 */
package me.onebone.toolbar

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Velocity
import app.collapsing.NoProgressListener
import app.collapsing.ToolbarOffsetState
import kotlin.math.max

/** Holds the toolbar's state and the scaffold's vertical offset. */
typealias CollapsingToolbarScaffoldState = ToolbarOffsetState

/** The scope the scaffold's body runs in. */
interface CollapsingToolbarScaffoldScope

/** How the body's scrolling moves the toolbar. */
enum class ScrollStrategy {
    /** Scrolling up collapses the toolbar before the body scrolls; it expands again only once the body is back at its top. */
    ExitUntilCollapsed;

    /**
     * Only ExitUntilCollapsed exists in this stub, whereas the real enum also offers EnterAlways
     * and EnterAlwaysCollapsed, each with its own nested-scroll connection.
     */
    internal fun create(toolbarState: CollapsingToolbarState, flingBehavior: FlingBehavior): NestedScrollConnection =
        ExitUntilCollapsedNestedScrollConnection(toolbarState, flingBehavior)
}

private class ExitUntilCollapsedNestedScrollConnection(
    private val toolbarState: CollapsingToolbarState,
    private val flingBehavior: FlingBehavior,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        val consumed = if (dy < 0) toolbarState.dispatchRawDelta(dy) else 0f
        return Offset(0f, consumed)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        val used = if (dy > 0) toolbarState.dispatchRawDelta(dy) else 0f
        return Offset(0f, used)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val left = if (available.y < 0) toolbarState.fling(flingBehavior, available.y) else available.y
        return Velocity(0f, available.y - left)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val left = if (available.y > 0) toolbarState.fling(flingBehavior, available.y) else available.y
        return Velocity(0f, available.y - left)
    }
}

@Composable
fun rememberCollapsingToolbarScaffoldState(
    toolbarState: CollapsingToolbarState = rememberCollapsingToolbarState(),
): CollapsingToolbarScaffoldState = remember(toolbarState) { CollapsingToolbarScaffoldState(toolbarState) }

/**
 * The toolbar on top, the body below it; the body gets the height left under the collapsed
 * toolbar, and the body's nested scrolling drives the toolbar by [scrollStrategy].
 */
@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    enabled: Boolean = true,
    toolbarModifier: Modifier = Modifier,
    toolbarClipToBounds: Boolean = true,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    val flingBehavior = ScrollableDefaults.flingBehavior()
    val connection = remember(scrollStrategy, state, flingBehavior) {
        scrollStrategy.create(state.toolbarState, flingBehavior)
    }
    Layout(
        content = {
            CollapsingToolbar(
                modifier = toolbarModifier,
                clipToBounds = toolbarClipToBounds,
                collapsingToolbarState = state.toolbarState,
                content = toolbar,
            )
            NoProgressListener.body()
        },
        modifier = if (enabled) modifier.nestedScroll(connection) else modifier,
    ) { measurables, constraints ->
        val toolbarPlaceable = measurables[0].measure(constraints.copy(minWidth = 0, minHeight = 0))
        val bodyConstraints = constraints.copy(
            minWidth = 0,
            minHeight = 0,
            maxHeight = (constraints.maxHeight - state.toolbarState.minHeight).coerceAtLeast(0),
        )
        val bodyPlaceables = measurables.drop(1).map { it.measure(bodyConstraints) }
        val toolbarHeight = toolbarPlaceable.height
        val width = max(toolbarPlaceable.width, bodyPlaceables.maxOfOrNull { it.width } ?: 0)
            .coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = max(toolbarHeight, bodyPlaceables.maxOfOrNull { it.height } ?: 0)
            .coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            bodyPlaceables.forEach { it.placeRelative(0, toolbarHeight + state.offsetY) }
            toolbarPlaceable.placeRelative(0, state.offsetY)
        }
    }
}
