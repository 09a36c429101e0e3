/*
 * Shows one carousel entry built from an image, a title, an optional body and a link; callers set
 * these, call bind, and call reset before reuse, and a tap reports the link through onClick.
 */
package com.jalsanix.dap.ui.genericcontent

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.ui.extensions.loadImageUri
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage
import com.jalsanix.dap.ui.databinding.ViewCarouselItemBinding

@SuppressLint("NonConstantResourceId")
class CarouselItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var ui: ViewCarouselItemBinding

    override fun onFinishInflate() {
        ui = ViewCarouselItemBinding.bind(this)

        super.onFinishInflate()
    }

    /**
     * Must be assigned, with title and link, before bind or the lateinit access throws.
     */
    lateinit var image: GenericImage

    lateinit var title: CharSequence

    var body: CharSequence? = null

    lateinit var link: GenericContentLink

    var onClick: ((GenericContentLink) -> Unit)? = null

    private fun onItemClick(it: View) {
        this.onClick?.let { cb -> cb.invoke(link) }
    }

    fun bind() {
        // The title property fills the subtitle view and the body fills the title view.
        ui.carouselItemSubtitle.text = title
        ui.carouselItemTitle.text = body

        // A null body hides its view; only reset makes it visible again.
        body?.let {
            ui.carouselItemTitle.text = it
        } ?: run {
            ui.carouselItemTitle.visibility = View.GONE
        }

        ui.carouselItemImage.loadImageUri(imageUri = image.imageUrl)
        ui.carouselItemImage.contentDescription = image.description

        // link and onClick are read at tap time, so later reassignments take effect.
        this.setOnClickListener { this.onItemClick(it) }
    }

    fun reset() {
        ui.carouselItemImage.setImageDrawable(null)
        ui.carouselItemImage.contentDescription = null
        ui.carouselItemSubtitle.text = null
        ui.carouselItemTitle.text = null
        ui.carouselItemTitle.visibility = View.VISIBLE
    }
}
