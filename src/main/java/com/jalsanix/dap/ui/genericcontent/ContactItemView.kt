/*
 * Shows a contact row: a primary icon, a label, a website value and a secondary phone icon.
 * Callers assign phoneLink, websiteLink and onClick, then call bindLinks, which shows and wires
 * only the controls whose link is non-null and never hides any. hideLinks is the reset: it hides
 * both controls and restores the placeholder icon, so calling it before bindLinks hides controls
 * whose link is now null.
 */
package com.jalsanix.dap.ui.genericcontent

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.selnolin.R
import images.ImageLoader
import com.jalsanix.dap.core.domain.genericcontent.entity.ExternalLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage
import com.jalsanix.dap.core.domain.genericcontent.entity.PhoneLink
import com.jalsanix.dap.ui.databinding.ViewContactItemBinding

@SuppressLint("NonConstantResourceId")
class ContactItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var ui: ViewContactItemBinding

    /**
     * One loader per row, created with the view's context.
     */
    private val imageLoader = ImageLoader(context)

    var phoneLink: PhoneLink? = null
    var websiteLink: ExternalLink? = null
    var onClick: ((GenericContentLink) -> Unit)? = null

    override fun onFinishInflate() {
        ui = ViewContactItemBinding.bind(this)

        super.onFinishInflate()
    }

    private fun onPhoneClick(link: PhoneLink, it: View?) {
        // Both link kinds reach the same onClick, which is read at tap time.
        this.onClick?.let { cb -> cb.invoke(link) }
    }

    private fun bindPhone() {
        phoneLink?.let { phone ->
            ui.contactIconSecondary.setOnClickListener { this.onPhoneClick(phone, it) }
            ui.contactIconSecondary.visibility = View.VISIBLE
        }
    }

    private fun onWebsiteClick(link: ExternalLink, it: View?) {
        this.onClick?.let { cb -> cb.invoke(link) }
    }

    private fun bindWebsite() {
        websiteLink?.let { web ->
            ui.contactValue.setOnClickListener { this.onWebsiteClick(web, it) }
            ui.contactValue.visibility = View.VISIBLE
        }
    }

    fun bindLinks() {
        bindPhone()
        bindWebsite()
    }

    fun hideLinks() {
        ui.contactValue.visibility = View.GONE
        ui.contactIconSecondary.visibility = View.GONE
        // The placeholder replaces any loaded image, and its description is cleared to match.
        ui.contactIconPrimary.setImageResource(R.drawable.contactIconPlaceholder)
        ui.contactIconPrimary.contentDescription = null
    }

    fun setImage(imageUrl: GenericImage?) {
        // A null image leaves the current icon and description as they are.
        imageUrl?.let {
            imageLoader.loadImage(ui.contactIconPrimary, imageUrl.imageUrl)
            ui.contactIconPrimary.contentDescription = imageUrl.description
        }
    }

    fun setTitle(title: CharSequence) {
        ui.contactLabel.text = title
    }

    fun setWebsiteTitle(title: CharSequence?) {
        // A null title keeps whatever text the value view already has.
        title?.let {
            ui.contactValue.text = it
        }
    }
}
