/*
 * Shows a card with an image and a title. The caller assigns image, title and onClick, then calls
 * bind to copy them into the child views; clear empties those views again. The child views are
 * looked up once in onFinishInflate, so bind and clear work only after inflation.
 */
package com.jalsanix.dap.ui.genericcontent

import com.selnolin.R
import app.ui.extensions.loadImageUri
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage
import com.jalsanix.dap.ui.databinding.ViewDoubleColumnCardItemBinding

@SuppressLint("NonConstantResourceId")
class DoubleColumnCardItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Must be set before bind, because an unset lateinit property throws when bind reads it.
     */
    lateinit var image: GenericImage
    lateinit var title: CharSequence
    var onClick: (() -> Unit)? = null

    private lateinit var ui: ViewDoubleColumnCardItemBinding

    fun bind() = with(ui) {
        cardItemTitle.text = title
        cardItemImage.loadImageUri(image.imageUrl)
        cardItemImage.contentDescription = image.description

        // onClick is read at tap time, so assigning it after bind still takes effect.
        setOnClickListener { onClick?.invoke() }
    }

    fun clear() = with(ui) {
        cardItemImage.setImageDrawable(null)
        cardItemImage.contentDescription = null
        cardItemTitle.text = null
    }

    override fun onFinishInflate() {
        ui = ViewDoubleColumnCardItemBinding.bind(this)
        super.onFinishInflate()
    }
}
