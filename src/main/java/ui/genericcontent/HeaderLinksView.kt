/*
 * Vertical header view that shows links as colored buttons, spaced apart, under an optional title.
 * Callers set links and onLinkClicked, then call rebuildModels. The build lambda makes one button
 * model per link and picks its background by cycling through a resource array.
 */
package ui.genericcontent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.extensions.setControllerCallback
import com.airbnb.epoxy.EpoxyController
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.selnolin.R
import com.jalsanix.dap.ui.databinding.ViewHeaderRecyclerviewBinding

class HeaderLinksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Loaded on first use as resource ids, with 0 for entries that are not resources. The typed
     * array is recycled after it is read.
     */
    private val backgroundColors: List<Int> by lazy {
        resources.obtainTypedArray(R.array.background_colors).run {
            (0 until length()).map { getResourceId(it, 0) }.also { recycle() }
        }
    }

    private val binding: ViewHeaderRecyclerviewBinding =
        ViewHeaderRecyclerviewBinding.inflate(LayoutInflater.from(context), this)

    lateinit var links: List<GenericContentLink>

    fun setTitle(title: CharSequence?) {
        if (title != null) {
            binding.title.text = title
        } else {
            binding.title.visibility = View.GONE
        }
    }

    init {
        orientation = VERTICAL
        // binding is declared above this block, so it is already inflated here.
        binding.recyclerView.setItemSpacingPx(resources.getDimensionPixelSize(R.dimen.item_spacing))
    }

    private fun EpoxyController.buildLinkModels(view: HeaderLinksView) {
        // The color array must be non-empty. With three colors, the link at index 4 gets entry 4 %
        // 3 = 1.
        view.links.forEachIndexed { index, link ->
            QuickLinkButtonViewModel()
                .ids(link.hashCode())
                .setLink(link)
                .setOnClick(view.onLinkClicked)
                .setColor(view.backgroundColors[index % view.backgroundColors.size])
                .let { add(it) }
        }
    }

    var onLinkClicked: ((GenericContentLink) -> Unit)? = null

    fun rebuildModels() {
        binding.recyclerView.setControllerCallback { buildLinkModels(this@HeaderLinksView) }
    }
}
