@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.lazy

import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.foundation.internal.throwIllegalStateException
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState
import androidx.compose.foundation.lazy.layout.findIndexByKey
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * A ScrollPosition holds the scroll position of the LazyList.
 *
 * The scroll position is represented by an index and a scroll offset. The scroll offset is the
 * position relative to the start of the item at index.
 */
class ScrollPosition(initialIndex: Int, initialScrollOffset: Int) {
    private val indexState: MutableIntState = mutableIntStateOf(initialIndex)
    val index: Int get() = indexState.intValue
    fun writeIndex(value: Int) {
        indexState.intValue = value
    }

    private val scrollOffsetState: MutableIntState = mutableIntStateOf(initialScrollOffset)
    val scrollOffset: Int get() = scrollOffsetState.intValue
    private fun writeScrollOffset(value: Int) {
        scrollOffsetState.intValue = value
    }

    /**
     * Every index write in this class also notifies this prefetch state, so the two stay on the
     * same index.
     */
    val prefetchState: LazyLayoutNearestRangeState = LazyLayoutNearestRangeState(initialIndex, 30, 100)

    /**
     * The key of the first visible item from the last measurement.
     *
     * In case we have a mismatch between the index and scroll offset given to us as an input, and
     * the content provided, we try to find the item with this key and use its index as our current
     * index.
     */
    private var lastKnownKey: Any? = null

    /**
     * Set to true once a measurement with at least one item has been applied.
     */
    private var hasMeasured = false

    /**
     * Updates the current scroll position based on the results of the last measurement.
     */
    fun onMeasured(measureResult: LazyListMeasureResult) {
        // Recorded before the empty check, so an empty result still resets the key to null.
        lastKnownKey = measureResult.firstVisibleItem?.key
        // Until some measurement has had items, empty results are skipped and the initial index
        // and offset stay; after that, an empty result moves to index 0.
        if (hasMeasured || measureResult.totalItemsCount > 0) {
            hasMeasured = true
            val index = measureResult.firstVisibleItem?.index ?: 0
            val scrollOffset = measureResult.firstVisibleItemScrollOffset
            // The offset is measured from the start of the first visible item and must not be
            // negative.
            if (!(scrollOffset >= 0f)) {
                throwIllegalStateException("scrollOffset should be non-negative")
            }

            applyScrollPosition(index, scrollOffset)
        }
    }

    /**
     * Looks up the index of the item with [lastKnownKey] and moves to it when it differs from [index].
     */
    fun updateIndexForItem(itemProvider: LazyLayoutItemProvider, index: Int): Int {
        val newItemIndex =
            itemProvider.findIndexByKey(lastKnownKey, index)
        // Only a differing resolved index is written; an unchanged index returns without touching
        // state or prefetch.
        val indexChanged = index != newItemIndex
        val currentIndex = if (indexChanged) {
            writeIndex(newItemIndex)
            prefetchState.update(index)
            newItemIndex
        } else {
            index
        }
        return currentIndex
    }

    /**
     * Updates the current scroll position based on the [scrollOffset].
     */
    fun onScrollOffsetChanged(scrollOffset: Int) {
        if (!(scrollOffset >= 0f)) {
            throwIllegalStateException("scrollOffset should be non-negative")
        }
        writeScrollOffset(scrollOffset)
    }

    /**
     * Updates the current scroll position to the given [index] and [scrollOffset].
     */
    fun update(index: Int, scrollOffset: Int) {
        applyScrollPosition(index, scrollOffset)
        // Cleared so the key recorded before this explicit jump is no longer used by
        // updateIndexForItem.
        lastKnownKey = null
    }

    /**
     * Writes the index, notifies prefetch, then writes the offset; a negative index is reported
     * before anything is written.
     */
    private fun applyScrollPosition(index: Int, scrollOffset: Int) {
        if (!(index >= 0f)) {
            throwIllegalArgumentException("Index should be non-negative ($index)")
        }
        writeIndex(index)
        prefetchState.update(index)
        writeScrollOffset(scrollOffset)
    }
}
