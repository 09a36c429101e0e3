/*
 * Gives the refresh spinner the theme's colorPrimary. The color is resolved once the view has been
 * inflated from XML.
 */
package com.selnolin.generic.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.helpers.resolveThemeAttribute
import com.selnolin.R

public open class CLTSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    /**
     * onFinishInflate runs only for XML inflation, so an instance built in code keeps the default
     * spinner colors.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        @ColorRes val colorToUse: Int = context.resolveThemeAttribute(R.attr.colorPrimary).resourceId

        setColorSchemeResources(colorToUse)
    }
}
