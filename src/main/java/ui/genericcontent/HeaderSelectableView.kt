/*
 * Vertical header view that shows accordion items under an optional title, with at most one item
 * expanded. setItems installs a build lambda on the recycler view. Tapping an item stores its
 * index and calls setItems again with the same list, so the models are built anew with only that
 * item expanded.
 */
package ui.genericcontent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.genericcontent.items.AccordionItem
import app.ui.extensions.setControllerCallback
import com.airbnb.epoxy.EpoxyController
import com.jalsanix.dap.ui.databinding.ViewHeaderRecyclerviewBinding
import uimodel.GenericContentUIModel as HighlightSectionItem

class HeaderSelectableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewHeaderRecyclerviewBinding =
        ViewHeaderRecyclerviewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * -1 means no item is expanded. The value is kept across setItems calls, even when a new list
     * is passed.
     */
    private var selectedIndex: Int = -1

    fun setTitle(title: CharSequence?) {
        if (title != null) {
            binding.title.text = title
        } else {
            binding.title.visibility = View.GONE
        }
    }

    init {
        orientation = VERTICAL
        // This applies to the container alone, so child items still reach accessibility services.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun EpoxyController.buildItemModels(
        items: List<HighlightSectionItem<AccordionItem>>,
        view: HeaderSelectableView
    ) {
        items.forEachIndexed { index, item ->
            AccordionItemViewModel()
                .ids(item.hashCode())
                .setItem(item)
                .setExpanded(view.selectedIndex == index)
                .setOnAction { selectItem(index, items) }
                .let { add(it) }
        }
    }

    /**
     * Tapping the item that is already expanded sets the same index, so it stays open. For
     * example, tapping index 2 of 3 expands only item 2.
     */
    private fun selectItem(index: Int, items: List<HighlightSectionItem<AccordionItem>>) {
        selectedIndex = index
        setItems(items)
    }

    fun setItems(items: List<HighlightSectionItem<AccordionItem>>) {
        binding.recyclerView.setControllerCallback { buildItemModels(items, this@HeaderSelectableView) }
    }
}
