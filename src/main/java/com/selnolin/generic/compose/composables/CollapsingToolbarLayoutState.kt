/*
 * Holds the state of a collapsing toolbar whose title is drawn twice, once in the expanded style
 * and once in the collapsed style. It turns the library toolbar's progress into a scale, an alpha
 * and alignments for each title, plus a blended title colour. Callers feed measurements in through
 * the setters or the var properties that wrap them. Heights, alignments and alphas are
 * derivedStateOf values read back on demand, so they update when those inputs or the progress
 * change. The expanded flag switches both titles between progress-driven and fixed behaviour, and
 * ToolbarItemState is an inner class so each title can read the outer measurements.
 */
package com.selnolin.generic.compose.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.CollapsingToolbarState
import ui.alignment.OffsetAlignment
import app.ui.compose.roundToPx

class CollapsingToolbarLayoutState(
    private val density: Density,
    private val scaffoldState: CollapsingToolbarScaffoldState,
    private val expandedHeight: Dp,
    private val collapsedHeight: Dp,
    private val toolbarPadding: PaddingValues,
    private val startPadding: Dp,
    private val endPadding: Dp,
    expandedStyle: TextStyle,
    collapsedStyle: TextStyle,
    private val titleAlignment: Alignment
) {
    /**
     * Read once at construction from the scaffold state and reused by getProgress.
     */
    private val toolbarState: CollapsingToolbarState = getToolbarState()
    private val scrollOffset: MutableState<Int> = mutableStateOf(0)
    private val expandedHeightDp: Dp = startPadding + expandedHeight
    private val titleOffset: MutableState<Int> = mutableStateOf(0)
    /**
     * Cached until the scroll offset or title offset it reads changes.
     */
    private val minHeight: State<Int> = derivedStateOf { calcMinHeight() }
    private val titleWidth: MutableState<Dp> = mutableStateOf(0.dp)
    private val expanded: MutableState<Boolean> = mutableStateOf(false)
    private val totalHeight: State<Int> = derivedStateOf { calcTotalHeight() }
    private val size: MutableState<IntSize> = mutableStateOf(IntSize.Zero)
    /**
     * The ratio is collapsed font size over expanded font size. With 20sp and 30sp it is 0.667, so
     * this title grows from 0.667 toward 1 as progress rises.
     */
    private val expandedState: ToolbarItemState =
        ToolbarItemState(
            expandedStyle,
            0,
            expandedHeight.roundToPx(density),
            collapsedStyle.fontSize.value / expandedStyle.fontSize.value,
            { calcExpandedOffset(it) },
            titleAlignment,
            { calcExpandedAlpha() },
        )
    /**
     * The ratio is the inverse, e.g. 30/20 = 1.5. The expanded horizontal padding is
     * expandedHeight minus endPadding in pixels, and the collapsed one is endPadding.
     */
    private val collapsedState: ToolbarItemState =
        ToolbarItemState(
            collapsedStyle,
            expandedHeight.roundToPx(density) - endPadding.roundToPx(density),
            endPadding.roundToPx(density),
            expandedStyle.fontSize.value / collapsedStyle.fontSize.value,
            { calcExpandedScale(it) },
            titleAlignment,
            { calcCollapsedAlpha() },
        )
    /**
     * At progress 0 this is the collapsed style's colour and at 1 the expanded style's, blending
     * linearly in between.
     */
    private val backgroundColor: State<Color> = derivedStateOf {
        lerp(collapsedStyle.color, expandedStyle.color, getProgress())
    }

    /**
     * Linear from the given ratio at progress 0 to 1 at progress 1; with ratio 0.667 and progress
     * 0.5 it gives 0.833.
     */
    private fun calcExpandedOffset(originalValue: Float): Float =
        originalValue + (1f - originalValue) * getProgress()

    /**
     * The scale moves only while expanded is set: ratio 1.5 at progress 0.5 gives 1.25. Otherwise
     * the title stays at 1.
     */
    private fun calcExpandedScale(originalValue: Float): Float =
        when {
            isExpanded() -> 1f + (originalValue - 1f) * getProgress()
            else -> 1f
        }

    /**
     * When expanded is set, the title fades in over the first 40% of progress (0.2 gives 0.5) and
     * stays opaque from 0.4 on. Otherwise it is hidden only at exactly 0.
     */
    private fun calcExpandedAlpha(): Float =
        when {
            isExpanded() -> {
                if (getProgress() < 0.4f) {
                    getProgress() * 2.5f
                } else {
                    1f
                }
            }
            else -> if (getProgress() == 0f) 0f else 1f
        }

    /**
     * Mirrors calcExpandedAlpha, so the two titles' alphas always sum to 1; at progress 0.2 both
     * are 0.5.
     */
    private fun calcCollapsedAlpha(): Float =
        when {
            isExpanded() -> {
                if (getProgress() < 0.4f) {
                    1f - getProgress() * 2.5f
                } else {
                    0f
                }
            }
            else -> if (getProgress() == 0f) 1f else 0f
        }

    /**
     * Example: startPadding 24dp plus expandedHeight 56dp at density 1 gives 80, to which the
     * title and scroll offsets are added.
     */
    private fun calcMinHeight(): Int =
        expandedHeightDp.roundToPx(density) + getTitleOffset() + getScrollOffset()

    /**
     * The added part is floored at zero, so negative heights never pull the total below the
     * minimum height.
     */
    private fun calcTotalHeight(): Int =
        getMinHeightPx() + (getTitleWidth().roundToPx(density) + collapsedHeight.roundToPx(density)).coerceAtLeast(0)

    fun getExpandedHeight(): Dp = expandedHeight

    fun getCollapsedHeight(): Dp = collapsedHeight

    fun getCollapsedState(): ToolbarItemState = collapsedState

    fun getExpandedState(): ToolbarItemState = expandedState

    fun isExpanded(): Boolean = expanded.value

    fun getProgress(): Float = toolbarState.progress

    fun getMinHeightPx(): Int = minHeight.value

    fun getTotalHeightPx(): Int = totalHeight.value

    fun getDensity(): Density = density

    fun getTitleWidth(): Dp = titleWidth.value

    fun getScrollOffset(): Int = scrollOffset.value

    fun getTitleOffset(): Int = titleOffset.value

    fun getSize(): IntSize = size.value

    fun getBackgroundColor(): Color = backgroundColor.value

    fun getTitleAlignment(): Alignment = titleAlignment

    fun getToolbarState(): CollapsingToolbarState = scaffoldState.toolbarState

    fun getScaffoldState(): CollapsingToolbarScaffoldState = scaffoldState

    fun getToolbarPadding(): PaddingValues = toolbarPadding

    /** The status bar inset above the toolbar, in pixels (held as the scroll offset). */
    var contentPadding: Int
        get() = getScrollOffset()
        set(value) = setScrollOffset(value)

    val collapsingToolbarState: CollapsingToolbarState
        get() = getToolbarState()

    /** The toolbar's fully expanded height in pixels. */
    val maxHeight: Int
        get() = getTotalHeightPx()

    /** 0 while the toolbar is fully expanded, 1 once it is fully collapsed. */
    val collapseFraction: Float
        get() = 1f - getProgress()

    val textAlignment: Alignment
        get() = titleAlignment

    val expandedTitle: ToolbarItemState
        get() = expandedState

    val collapsedTitle: ToolbarItemState
        get() = collapsedState

    /** The title colour, between the collapsed and the expanded style's colour by the progress. */
    val textColor: Color
        get() = getBackgroundColor()

    /** The expanded title's measured height (held as the title width). */
    var titleHeight: Dp
        get() = getTitleWidth()
        set(value) = setTitleWidth(value)

    /**
     * Reads and writes the expanded flag, which decides whether the alpha and scale formulas
     * follow progress.
     */
    var isTitleMultiline: Boolean
        get() = isExpanded()
        set(value) = setExpanded(value)

    /**
     * Shares its state with getSize and setSize; the collapsed title's alignment centres itself
     * using this size.
     */
    var collapsedTitleSize: IntSize
        get() = getSize()
        set(value) = setSize(value)

    /** What the expanded header adds over the collapsed toolbar: the title, the spacing under it
     * and the title offset above it. */
    val headerHeight: Dp
        get() = getTitleWidth()

    val headerSpacing: Dp
        get() = collapsedHeight

    val bottomSpacing: Dp
        get() = expandedHeight

    /**
     * Each setter writes snapshot state, so derived heights and alignments that depend on it
     * recompute on their next read.
     */
    fun setScrollOffset(value: Int) {
        scrollOffset.value = value
    }

    fun setTitleWidth(value: Dp) {
        titleWidth.value = value
    }

    fun setExpanded(value: Boolean) {
        expanded.value = value
    }

    fun setSize(value: IntSize) {
        size.value = value
    }

    inner class ToolbarItemState(
        val style: TextStyle,
        private val expandedHorizontalPadding: Int,
        private val collapsedHorizontalPadding: Int,
        private val ratio: Float,
        private val calcScale: (Float) -> Float,
        private val alignment: Alignment,
        calcAlpha: () -> Float
    ) {
        /**
         * Places the title at its expanded horizontal padding and at the minimum height in pixels,
         * and is re-read whenever that height changes.
         */
        private val expandedAlignmentState: State<OffsetAlignment> = derivedStateOf {
            OffsetAlignment(alignment, IntOffset(expandedHorizontalPadding, getMinHeightPx()))
        }

        // Centres the title horizontally in the available space and vertically within the start padding
        private val collapsedAlignmentState: State<Alignment> = derivedStateOf {
            // Example: space width 400, size 100×20, collapsed padding 16, startPadding 56px and
            // scroll offset 24 give x = 134 and y = 42.
            Alignment { _, space, _ ->
                IntOffset(
                    (space.width - getSize().width) / 2 - collapsedHorizontalPadding,
                    (startPadding.roundToPx(getDensity()) - getSize().height) / 2 + getScrollOffset()
                )
            }
        }
        /**
         * The ratio is fixed, so the scale changes only through the progress and, for the
         * collapsed title, the expanded flag.
         */
        private val scaleState: State<Float> = derivedStateOf { calcScale(ratio) }
        private val alphaState: State<Float> = derivedStateOf(calcAlpha)

        val alpha: Float
            get() = alphaState.value

        val collapsedAlignment: Alignment
            get() = collapsedAlignmentState.value

        val expandedAlignment: OffsetAlignment
            get() = expandedAlignmentState.value

        val scale: Float
            get() = scaleState.value
    }
}
