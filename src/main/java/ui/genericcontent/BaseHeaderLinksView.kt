/*
 * Vertical header view that shows an optional title above a recycler view whose Epoxy models come
 * from the links list. The caller assigns links and onLinkClicked, then calls rebuildModels. That
 * hands setControllerCallback a lambda that walks links and calls addLinkModel once per link.
 * Subclasses override addLinkModel to change the model built for each link.
 */
package ui.genericcontent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.extensions.setControllerCallback
import com.airbnb.epoxy.EpoxyController
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.ui.databinding.ViewHeaderRecyclerviewBinding

open class BaseHeaderLinksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    protected open fun addLinkModel(
        controller: EpoxyController,
        link: GenericContentLink
    ) {
        // Equal links hash alike and so share a model id, and the click handler passed in is the
        // one held at build time.
        QuickLinkItemViewModel()
            .ids(link.hashCode())
            .setLink(link)
            .setOnClick(onLinkClicked)
            .let { controller.add(it) }
    }

    val ui: ViewHeaderRecyclerviewBinding =
        ViewHeaderRecyclerviewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only the build lambda reads this, so it must be assigned before that lambda runs or lateinit
     * access throws.
     */
    lateinit var links: List<GenericContentLink>

    fun setTitle(title: CharSequence?) {
        if (title != null) {
            ui.title.text = title
            ui.title.visibility = VISIBLE
        } else {
            ui.title.visibility = GONE
        }
    }

    init {
        orientation = VERTICAL
    }

    private fun EpoxyController.buildLinkModels(view: BaseHeaderLinksView) {
        view.links.forEach { view.addLinkModel(this, it) }
    }

    var onLinkClicked: ((GenericContentLink) -> Unit)? = null

    fun rebuildModels() {
        ui.recyclerView.setControllerCallback { buildLinkModels(this@BaseHeaderLinksView) }
    }
}
