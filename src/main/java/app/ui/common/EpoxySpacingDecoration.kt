/*
 * Spaces RecyclerView items that an Epoxy controller adapter backs. Subclasses define each model's
 * span size and the actual offsets. For each laid-out child it looks up the model, the adapter's
 * span count and the item's index within its run of equal-span items, then hands all of these to
 * applyOffsets.
 */
package app.ui.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyControllerAdapter

abstract class EpoxySpacingDecoration : RecyclerView.ItemDecoration() {

  protected abstract fun getSpanSize(item: EpoxyModel<*>): Int

  protected abstract fun applyOffsets(
    outRect: Rect,
    item: EpoxyModel<*>,
    absolutePosition: Int,
    relativePosition: Int,
    spanSize: Int,
    totalSpan: Int,
    view: View
  )

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view)
    if (position == NO_POSITION) {
      outRect.setEmpty()
      return
    }

    val adapter = parent.adapter
    // Models can only be read from an EpoxyControllerAdapter; any other adapter gets zero offsets.
    if (adapter !is EpoxyControllerAdapter) {
      outRect.setEmpty()
      return
    }

    val item = adapter.getModelAtPosition(position)

    val currentItem = adapter.getModelAtPosition(position)
    val currentSpanSize = getSpanSize(currentItem)
    val totalSpan = adapter.spanCount

    val relativePosition = computeSpanStartPosition(position, currentSpanSize, totalSpan, adapter)

    applyOffsets(outRect, item, position, relativePosition, currentSpanSize, totalSpan, view)
  }

  private fun computeSpanStartPosition(
    absolutePosition: Int,
    currentSpanSize: Int,
    totalSpan: Int,
    adapter: EpoxyControllerAdapter
  ): Int {
    // Full-width items and the item at position 0 keep their adapter position.
    if (currentSpanSize >= totalSpan || absolutePosition <= 0) {
      return absolutePosition
    }
    // The scan walks back to the nearest earlier item with a different span size and counts the
    // items between. Example: span sizes 4,2,2,2 at positions 0 to 3, where 4 is the total span;
    // for position 3 the scan stops at 0, which gives 3-0-1=2. If all earlier items share the span
    // size, the position stays unchanged.
    val previousSpanStart = (absolutePosition - 1 downTo 0).firstOrNull {
      val item = adapter.getModelAtPosition(it)
      val end = getSpanSize(item)
      end != currentSpanSize
    }?.let { previousSpanStart ->
      absolutePosition - previousSpanStart - 1
    } ?: -1
    return if (previousSpanStart == -1) {
      absolutePosition
    } else {
      previousSpanStart
    }
  }
}
