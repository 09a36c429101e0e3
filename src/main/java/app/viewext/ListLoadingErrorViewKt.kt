/*
 * Applies XML attributes to a ListLoadingErrorView through a new ListLoadingErrorViewStyle per
 * call.
 */
package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.ListLoadingErrorView
import com.selnolin.generic.view.ListLoadingErrorViewStyle

fun ListLoadingErrorView.applyAttributes(attrs: AttributeSet?) {
    ListLoadingErrorViewStyle(this).apply(attrs)
}
