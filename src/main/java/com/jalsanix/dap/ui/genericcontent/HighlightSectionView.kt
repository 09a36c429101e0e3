/*
 * Fills a card from a highlight item. The title goes to a text view, an optional link makes the
 * card clickable and reports that link through onClick, an optional image is loaded into an icon
 * with Glide, and the item's prepared views are appended to a container. clear hides the icon and
 * empties the container, so it must run before each setItem with another item.
 */
package com.jalsanix.dap.ui.genericcontent

import uimodel.GenericContentUIModel as HighlightSectionItem
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import app.content.section.HighlightSection
import com.bumptech.glide.Glide
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.ui.databinding.ViewHighlightSectionBinding

@SuppressLint("NonConstantResourceId")
class HighlightSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    var onClick: ((GenericContentLink) -> Unit)? = null
    private lateinit var ui: ViewHighlightSectionBinding

    fun setItem(item: HighlightSectionItem<HighlightSection>) = with(ui) {
        item.item.run {
            text.text = title
            // With no link the listener is set to null and the card is not clickable, so one from
            // an earlier item is dropped.
            setOnClickListener(link?.let { target -> View.OnClickListener { onClick?.invoke(target) } })
            isClickable = link != null
            // The icon is only made visible here. With no image it keeps its current visibility,
            // which is GONE after clear.
            image?.let {
                icon.visibility = View.VISIBLE
                Glide.with(context).load(it).into(icon)
            }
        }

        item.views.forEach(container::addView)
    }

    fun clear() = with(ui) {
        icon.visibility = View.GONE
        container.removeAllViews()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        ui = ViewHighlightSectionBinding.bind(this)
    }
}
