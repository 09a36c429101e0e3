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
    /**
     * Override to add a different model per link. The click listener is read when the model is
     * built.
     */
    protected open fun addLinkModel(
        controller: EpoxyController,
        link: GenericContentLink
    ) {
        QuickLinkItemViewModel()
            .id(link.hashCode())
            .link(link)
            .onClick(onLinkClicked)
            .let { controller.add(it) }
    }

    val ui: ViewHeaderRecyclerviewBinding =
        ViewHeaderRecyclerviewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Must be assigned before models are built, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var links: List<GenericContentLink>

    fun setTitle(title: CharSequence?) {
        if (title != null) {
            ui.headerRecyclerViewHeader.text = title
            // Restores visibility so a title set after a null one shows again.
            ui.headerRecyclerViewHeader.visibility = VISIBLE
        } else {
            ui.headerRecyclerViewHeader.visibility = GONE
        }
    }

    init {
        orientation = VERTICAL
    }

    private fun EpoxyController.buildLinkModels(view: BaseHeaderLinksView) {
        // Adds one model per link, in list order, through the overridable hook.
        view.links.forEach { view.addLinkModel(this, it) }
    }

    var onLinkClicked: ((GenericContentLink) -> Unit)? = null

    /**
     * Call after links and onLinkClicked are set.
     */
    fun rebuildModels() {
        ui.headerRecyclerViewRecyclerView.setControllerCallback { buildLinkModels(this@BaseHeaderLinksView) }
    }
}
