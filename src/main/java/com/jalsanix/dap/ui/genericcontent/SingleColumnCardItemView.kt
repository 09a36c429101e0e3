/*
 * Shows a card for one link with an image, a heading and an optional body, and passes the link to
 * onClick when tapped. The caller sets link, image, title and optionally body, then calls bind.
 * clear empties both texts and restores the body view's visibility before the card shows another
 * item.
 */
package com.jalsanix.dap.ui.genericcontent

import com.selnolin.R
import app.ui.extensions.loadImageUri
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage
import com.jalsanix.dap.ui.databinding.ViewSingleColumnCardItemBinding

@SuppressLint("NonConstantResourceId")
class SingleColumnCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    lateinit var link: GenericContentLink
    lateinit var image: GenericImage
    lateinit var title: CharSequence
    var body: CharSequence? = null
    var onClick: ((GenericContentLink) -> Unit)? = null

    private lateinit var ui: ViewSingleColumnCardItemBinding

    fun bind() = with(ui) {
        // Inside with(ui), title and image name the binding's views, so the qualifier is needed to
        // reach this card's properties. The title property fills the subtitle view, and body fills
        // the view named title.
        subtitle.text = this@SingleColumnCardItemView.title
        body?.let {
            title.text = it
        } ?: run { title.visibility = View.GONE }
        image.loadImageUri(this@SingleColumnCardItemView.image.imageUrl)
        image.contentDescription = this@SingleColumnCardItemView.image.description
        setOnClickListener { onClick?.invoke(link) }
    }

    fun clear() = with(ui) {
        subtitle.text = null
        title.text = null
        // A null body hid this view in bind, so it must be made visible again for the next item's
        // body to show.
        title.visibility = View.VISIBLE
    }

    override fun onFinishInflate() {
        ui = ViewSingleColumnCardItemBinding.bind(this)
        super.onFinishInflate()
    }
}
