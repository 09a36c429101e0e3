/*
 * Adds per-item spacing in a RecyclerView backed by an Epoxy controller adapter: getItemOffsets
 * looks up the Epoxy model at the view's adapter position and picks offsets by the model's exact
 * class. Card sections get side, top and bottom spacing, single-column card items get side and
 * equal vertical spacing, text sections get side and top spacing, and accordion sections get side
 * spacing only. Any other model, or any other adapter, gets empty offsets. All spacing values come
 * from dimension resources, read as pixel sizes on each call.
 */
package app.genericcontent.ui

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.selnolin.R
import ui.genericcontent.AccordionSectionViewModel
import ui.genericcontent.CardSectionViewModel
import ui.genericcontent.SingleColumnCardItemViewModel
import ui.genericcontent.TextSectionViewModel

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Resolves a dimension resource to whole pixels through the view's resources, so density
     * scaling applies.
     */
    private fun getSpacing(view: View, @DimenRes itemSpacingRes: Int): Int {
        val resources = view.resources
        return resources.getDimensionPixelSize(itemSpacingRes)
    }

    private fun applySideOffsets(outRect: Rect, view: View) {
        val sideSpacing = getSpacing(view, R.dimen.card_item_side_margin)

        outRect.set(sideSpacing, 0, sideSpacing, 0)
    }

    private fun applyFullOffsets(outRect: Rect, view: View) {
        val sideSpacing = getSpacing(view, R.dimen.card_item_side_margin)
        val verticalSpacing = getSpacing(view, R.dimen.card_section_vertical_margin)
        val bottomSpacing = getSpacing(view, R.dimen.component_bottom_margin)

        outRect.set(sideSpacing, verticalSpacing, sideSpacing, bottomSpacing)
    }

    private fun applyVerticalOffsets(outRect: Rect, view: View) {
        val sideSpacing = getSpacing(view, R.dimen.card_item_side_margin)
        val verticalSpacing = getSpacing(view, R.dimen.component_bottom_margin)

        outRect.set(sideSpacing, verticalSpacing, sideSpacing, verticalSpacing)
    }

    private fun applyTopOffsets(outRect: Rect, view: View) {
        val sideSpacing = getSpacing(view, R.dimen.card_item_side_margin)
        val verticalSpacing = getSpacing(view, R.dimen.card_section_vertical_margin)

        outRect.set(sideSpacing, verticalSpacing, sideSpacing, 0)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes outRect, so a failed model lookup below still yields no offsets.
        super.getItemOffsets(outRect, view, parent, state)

        // Apply different spacing to different items

        when (parent.adapter) {
            is EpoxyControllerAdapter -> {
                try {
                    val adapter = parent.adapter as EpoxyControllerAdapter
                    // Can be RecyclerView.NO_POSITION (-1) for a view no longer in the adapter.
                    val position = parent.getChildAdapterPosition(view)
                    val model: EpoxyModel<*> = adapter.getModelAtPosition(position)

                    // Compares exact classes, so subclasses of these models fall to the else
                    // branch and get no offsets.
                    when (model::class) {
                        CardSectionViewModel::class -> applyFullOffsets(outRect, view)
                        SingleColumnCardItemViewModel::class -> applyVerticalOffsets(outRect, view)
                        TextSectionViewModel::class -> applyTopOffsets(outRect, view)
                        AccordionSectionViewModel::class -> applySideOffsets(outRect, view)
                        else -> outRect.setEmpty()
                    }
                } catch (exception : IndexOutOfBoundsException) {
                    // No model at this position; the offsets are left unchanged.
                }
            }
            else -> outRect.setEmpty()
        }
    }

    companion object
}
