/*
 * A row that shows one link's title and passes that link to onClick when tapped, once the caller
 * has set link and called bind. The trailing icon depends on the link's type. hideIcons turns off
 * both icons for rows that should show none.
 */
package com.jalsanix.dap.ui.genericcontent

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.jalsanix.dap.core.domain.genericcontent.entity.AssetLink
import com.jalsanix.dap.core.domain.genericcontent.entity.ExternalLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.ui.databinding.ViewQuickLinkItemBinding

@SuppressLint("NonConstantResourceId")
class QuickLinkItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    lateinit var link: GenericContentLink
    var onClick: ((GenericContentLink) -> Unit)? = null

    private lateinit var ui: ViewQuickLinkItemBinding

    fun bind() = with(ui) {
        setOnClickListener { onClick?.invoke(link) }
        title.text = link.title
        // For example, an ExternalLink shows the trailing icon, while any other subtype that is
        // not an AssetLink hides it.
        trailingIcon.visibility = when (link) {
            is ExternalLink, is AssetLink -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * bind sets the trailing icon again, so call hideIcons after bind to keep both icons hidden.
     */
    fun hideIcons() = with(ui) {
        trailingIcon.visibility = View.GONE
        leadingIcon.visibility = View.GONE
    }

    override fun onFinishInflate() {
        ui = ViewQuickLinkItemBinding.bind(this)
        super.onFinishInflate()
    }
}
