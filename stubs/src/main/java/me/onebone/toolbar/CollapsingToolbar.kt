/*
 * Stand-in for the collapsing-toolbar part of the Compose library me.onebone:toolbar-compose, which
 * the registry does not serve. The tree holds the library's modifiers, parent data and scaffold
 * state under other names (app/collapsing: ToolbarModifiers = CollapsingToolbarScope,
 * ToolbarOffsetState = CollapsingToolbarScaffoldState, ExpandableNode/ProgressOnlyNode = the road
 * and pin data); this file adds what is missing around them: the toolbar's scroll state and the
 * layout that places its children by that state.
 */
package me.onebone.toolbar

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.collapsing.ExpandableNode
import app.collapsing.ProgressNode
import app.collapsing.ProgressOnlyNode
import app.collapsing.ToolbarModifiers
import app.collapsing.ToolbarModifiersImpl
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** The scope the toolbar's content runs in: Modifier.road and Modifier.pin. */
typealias CollapsingToolbarScope = ToolbarModifiers

/** Told the toolbar's progress (0 collapsed .. 1 expanded) each time it is laid out. */
fun interface ProgressListener {
    fun onProgressUpdate(value: Float)
}

/**
 * The toolbar's height between the smallest and the largest of its children, moved by scrolling
 * (as a [ScrollableState]) or by [expand]/[collapse].
 */
@Stable
class CollapsingToolbarState(initial: Int = Int.MAX_VALUE) : ScrollableState {
    var height: Int by mutableIntStateOf(initial)
        private set

    var minHeight: Int by mutableIntStateOf(0)
        internal set

    var maxHeight: Int by mutableIntStateOf(Int.MAX_VALUE)
        internal set

    /** 0 when collapsed to [minHeight], 1 when expanded to [maxHeight]. */
    val progress: Float
        get() = if (maxHeight == minHeight) 0f
        else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    // The fraction of a pixel not yet applied to the integer height.
    private var pendingPixels = 0f

    private val scrollableState = ScrollableState { delta ->
        val consumed = if (delta < 0) max(minHeight.toFloat() - height, delta)
        else min(maxHeight.toFloat() - height, delta)
        val total = consumed + pendingPixels
        val whole = total.toInt()
        if (total.absoluteValue > 0) {
            height += whole
            pendingPixels = total - whole
        }
        consumed
    }

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override fun dispatchRawDelta(delta: Float): Float = scrollableState.dispatchRawDelta(delta)

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) =
        scrollableState.scroll(scrollPriority, block)

    /** Animates to [maxHeight] over [duration] milliseconds. */
    suspend fun expand(duration: Int = 200) = animateHeightTo(maxHeight, duration)

    /** Animates to [minHeight] over [duration] milliseconds. */
    suspend fun collapse(duration: Int = 200) = animateHeightTo(minHeight, duration)

    private suspend fun animateHeightTo(target: Int, duration: Int) {
        val anim = AnimationState(height.toFloat())
        scroll {
            var previous = anim.value
            anim.animateTo(target.toFloat(), tween(duration)) {
                scrollBy(value - previous)
                previous = value
            }
        }
    }

    /** Flings the height with [velocity]; returns the velocity left over. */
    suspend fun fling(flingBehavior: FlingBehavior, velocity: Float): Float {
        var left = velocity
        scroll {
            with(flingBehavior) { left = performFling(left) }
        }
        return left
    }

    internal fun setBounds(minHeight: Int, maxHeight: Int) {
        this.minHeight = minHeight
        this.maxHeight = maxHeight
        height = height.coerceIn(minHeight, maxHeight)
    }
}

@Composable
fun rememberCollapsingToolbarState(initial: Int = Int.MAX_VALUE): CollapsingToolbarState =
    remember { CollapsingToolbarState(initial) }

/**
 * Lays the toolbar's children out at the state's height: a road child moves between its collapsed
 * and expanded alignments with the progress, a pinned child stays at the top, any other child
 * scrolls up as the toolbar collapses.
 */
@Composable
fun CollapsingToolbar(
    modifier: Modifier = Modifier,
    clipToBounds: Boolean = true,
    collapsingToolbarState: CollapsingToolbarState,
    content: @Composable CollapsingToolbarScope.() -> Unit,
) {
    val measurePolicy = remember(collapsingToolbarState) { CollapsingToolbarMeasurePolicy(collapsingToolbarState) }
    Layout(
        content = { ToolbarModifiersImpl.content() },
        measurePolicy = measurePolicy,
        modifier = if (clipToBounds) modifier.clipToBounds() else modifier,
    )
}

private class CollapsingToolbarMeasurePolicy(
    private val state: CollapsingToolbarState,
) : MeasurePolicy {
    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurables: List<androidx.compose.ui.layout.Measurable>,
        constraints: Constraints,
    ): androidx.compose.ui.layout.MeasureResult {
        val placeables = measurables.map {
            it.measure(constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity))
        }
        val nodes = measurables.map { it.parentData }
        val minHeight = (placeables.minOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        val maxHeight = (placeables.maxOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        state.setBounds(minHeight, maxHeight)
        val height = state.height
        return layout(width, height) {
            val progress = state.progress
            placeables.forEachIndexed { i, placeable ->
                val node = nodes[i]
                if (node is ProgressNode) node.progressListener?.onProgressUpdate(progress)
                when (node) {
                    is ExpandableNode -> {
                        val size = IntSize(placeable.width, placeable.height)
                        val space = IntSize(width, height)
                        val collapsed = node.whenCollapsed.align(size, space, layoutDirection)
                        val expanded = node.whenExpanded.align(size, space, layoutDirection)
                        placeable.place(
                            IntOffset(
                                (collapsed.x + (expanded.x - collapsed.x) * progress).roundToInt(),
                                (collapsed.y + (expanded.y - collapsed.y) * progress).roundToInt(),
                            )
                        )
                    }
                    is ProgressOnlyNode -> placeable.place(0, 0)
                    else -> placeable.placeRelative(0, height - maxHeight)
                }
            }
        }
    }
}
