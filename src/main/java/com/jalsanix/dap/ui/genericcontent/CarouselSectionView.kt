/*
 * Shows a carousel section heading whose tap reports the bound section through onClick. section
 * must be set before bind, which writes the title and attaches the listener to the heading only.
 */
package com.jalsanix.dap.ui.genericcontent

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.content.section.CarouselSection
import com.jalsanix.dap.ui.databinding.ViewCarouselSectionBinding

@SuppressLint("NonConstantResourceId")
class CarouselSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var ui: ViewCarouselSectionBinding

    override fun onFinishInflate() {
        ui = ViewCarouselSectionBinding.bind(this)

        super.onFinishInflate()
    }

    lateinit var section: CarouselSection
    var onClick: ((CarouselSection) -> Unit)? = null

    private fun onSectionClick(it: View) {
        // Reads section and onClick at tap time; a null onClick makes the tap a no-op.
        this.onClick?.let { cb -> cb.invoke(section) }
    }

    fun bind() {
        setTitle(section.title)

        ui.carouselSectionTitle.setOnClickListener { this.onSectionClick(it) }
    }

    fun setTitle(title: CharSequence?) {
        // A null title hides the heading, which also leaves nothing to tap.
        title?.let {
            ui.carouselSectionTitle.text = it
            ui.carouselSectionTitle.visibility = View.VISIBLE
        } ?: run { ui.carouselSectionTitle.visibility = View.GONE }
    }
}
