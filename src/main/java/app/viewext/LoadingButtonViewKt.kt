/*
 * Styles a LoadingButtonView either from XML attributes or from the theme's default style, each
 * time through a new LoadingButtonViewStyle.
 */
package app.viewext

import android.util.AttributeSet
import android.util.TypedValue
import com.selnolin.R
import com.selnolin.generic.view.LoadingButtonView
import com.selnolin.generic.view.LoadingButtonViewStyle

fun LoadingButtonView.applyAttributes(attrs: AttributeSet?) {
    LoadingButtonViewStyle(this).apply(attrs)
}

/**
 * Applies the theme's default LoadingButtonView style (appLoadingButtonStyle), when the theme sets one.
 */
fun LoadingButtonView.applyDefaults() {
    val value = TypedValue()
    // With resolveRefs true, chained theme references are followed, and a zero resourceId means no
    // style resource was found.
    if (context.theme.resolveAttribute(R.attr.appLoadingButtonStyle, value, true) && value.resourceId != 0) {
        LoadingButtonViewStyle(this).apply(value.resourceId)
    }
}
