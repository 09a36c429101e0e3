package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.LoadingButtonView
import com.selnolin.generic.view.LoadingButtonViewAttributes

/**
 * Builds a fresh attributes helper per call and passes a null attrs on unchanged.
 */
fun LoadingButtonView.applyAttributes(attrs: AttributeSet?) {
    LoadingButtonViewAttributes(this).applyAttributes(attrs)
}
