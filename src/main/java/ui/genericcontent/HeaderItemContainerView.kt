/*
 * Vertical container that appends the views of one highlight item. setItem adds views without
 * removing old ones, so callers call clearItems first to replace the content. Each view must not
 * already have a parent.
 */
package ui.genericcontent

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.content.section.TextSection
import uimodel.GenericContentUIModel as HighlightSectionItem

class HeaderItemContainerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun setItem(item: HighlightSectionItem<TextSection>) {
        item.views.forEach { addView(it) }
    }

    fun clearItems() {
        removeAllViews()
    }
}
