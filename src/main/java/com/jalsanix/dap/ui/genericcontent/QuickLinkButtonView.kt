/*
 * A tappable card with a text label for one link. Set link and optionally onClick, then call bind
 * to show the link's title and forward taps with that link. setColor changes the card background.
 */
package com.jalsanix.dap.ui.genericcontent

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.ui.databinding.ViewQuickLinkButtonBinding

@SuppressLint("NonConstantResourceId")
class QuickLinkButtonView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attributeSet, defStyleAttr) {

    lateinit var link: GenericContentLink
    var onClick: ((GenericContentLink) -> Unit)? = null

    private lateinit var ui: ViewQuickLinkButtonBinding

    fun bind() = with(ui) {
        setOnClickListener { onClick?.invoke(link) }
        label.text = link.title
    }

    fun setColor(color: Int) {
        // color must be a color resource id, resolved against this view's context. A raw ARGB
        // value is not a resource id and would not be found.
        setCardBackgroundColor(ContextCompat.getColor(context, color))
    }

    override fun onFinishInflate() {
        ui = ViewQuickLinkButtonBinding.bind(this)
        super.onFinishInflate()
    }
}
