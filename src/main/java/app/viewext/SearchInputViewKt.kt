/*
 * Applies XML attributes to a SearchInputView through a new SearchInputViewAttributes each call.
 */
package app.viewext

import android.util.AttributeSet
import com.jalsanix.dap.ui.search.SearchInputView
import search.SearchInputViewAttributes

fun SearchInputView.applyAttributes(attrs: AttributeSet?) {
    SearchInputViewAttributes(this).apply(attrs)
}
