/*
 * Paris calls processAttributes with the view's resolved styleable values. Each attribute is
 * applied only when present, so a style that omits one leaves the view's current value in place.
 */
package availability

import com.airbnb.paris.StyleApplier
import com.airbnb.paris.styles.Style
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper
import com.selnolin.R
import com.selnolin.parking.availability.view.InputLayoutButtonView

/**
 * Paris style applier for InputLayoutButtonView: applies its text, hint and start icon from XML
 * or a style.
 */
class InputLayoutButtonViewAttributes(view: InputLayoutButtonView) :
    StyleApplier<InputLayoutButtonView, InputLayoutButtonView>(view) {

    /**
     * Names the styleable array Paris resolves; the indices read below must come from this same
     * array.
     */
    override fun attributes(): IntArray = R.styleable.InputLayoutButtonView

    override fun processAttributes(style: Style, a: TypedArrayWrapper) {
        if (a.hasValue(R.styleable.InputLayoutButtonView_android_text)) {
            proxy.text = a.getText(R.styleable.InputLayoutButtonView_android_text)
        }
        if (a.hasValue(R.styleable.InputLayoutButtonView_android_hint)) {
            proxy.hint = a.getText(R.styleable.InputLayoutButtonView_android_hint)
        }
        if (a.hasValue(R.styleable.InputLayoutButtonView_android_drawable)) {
            proxy.drawable = a.getDrawable(R.styleable.InputLayoutButtonView_android_drawable)
        }
    }
}
