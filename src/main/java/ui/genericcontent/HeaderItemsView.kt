/*
 * Vertical header view that lists contact items, each with a title, website, phone number and
 * image, under an optional title. Callers set items and onLinkClicked, then call rebuildModels.
 * That gives the recycler view a build lambda that turns each item into one contact model.
 */
package ui.genericcontent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.genericcontent.items.ContactItem
import app.ui.extensions.setControllerCallback
import com.airbnb.epoxy.EpoxyController
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.ui.databinding.ViewHeaderRecyclerviewBinding

class HeaderItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewHeaderRecyclerviewBinding =
        ViewHeaderRecyclerviewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only the build lambda reads this, so it must be assigned before that lambda runs or lateinit
     * access throws.
     */
    lateinit var items: List<ContactItem>

    fun setTitle(title: CharSequence?) {
        if (title != null) {
            binding.title.text = title
        } else {
            binding.title.visibility = View.GONE
        }
    }

    init {
        orientation = VERTICAL
    }

    private fun EpoxyController.buildItemModels(view: HeaderItemsView) {
        // onLinkClicked is read during each build, so a change to it takes effect only on the next
        // build.
        view.items.forEach { item ->
            ContactItemViewModel()
                .setIds(item.hashCode())
                .setTitle(item.title)
                .setWebsiteLink(item.website)
                .setWebsiteTitle(item.websiteTitle)
                .setPhoneLink(item.phoneNumber)
                .setImage(item.image)
                .setOnClick(view.onLinkClicked)
                .let { add(it) }
        }
    }

    var onLinkClicked: ((GenericContentLink) -> Unit)? = null

    fun rebuildModels() {
        binding.recyclerView.setControllerCallback { buildItemModels(this@HeaderItemsView) }
    }
}
