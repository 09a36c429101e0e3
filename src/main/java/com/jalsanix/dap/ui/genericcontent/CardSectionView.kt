/*
 * Shows a card section heading that is hidden whenever no title is given.
 */
package com.jalsanix.dap.ui.genericcontent

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.jalsanix.dap.ui.databinding.ViewCardSectionBinding

@SuppressLint("NonConstantResourceId")
class CardSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var ui: ViewCardSectionBinding

    override fun onFinishInflate() {
        // Bound after inflation, so setTitle must not run before onFinishInflate.
        ui = ViewCardSectionBinding.bind(this)

        super.onFinishInflate()
    }

    fun setTitle(title: CharSequence?) {
        // A null title hides the heading; a later non-null title sets the text and shows it again.
        title?.let {
            ui.cardSectionTitle.text = it
            ui.cardSectionTitle.visibility = View.VISIBLE
        } ?: run { ui.cardSectionTitle.visibility = View.GONE }
    }
}
