/*
 * Applies XML attributes to an InputLayoutButtonView through a new InputLayoutButtonViewAttributes
 * per call.
 */
package app.viewext

import android.util.AttributeSet
import com.selnolin.parking.availability.view.InputLayoutButtonView
import availability.InputLayoutButtonViewAttributes

fun InputLayoutButtonView.applyAttributes(attrs: AttributeSet?) {
    InputLayoutButtonViewAttributes(this).apply(attrs)
}
