/*
 * Paris reads the SearchInputView styleable into a TypedArrayWrapper and calls processAttributes.
 * That method copies each attribute found onto the view through proxy. Every attribute is guarded
 * by hasValue, so one that a style leaves out keeps the view's current value instead of being
 * reset.
 */
package search

import com.airbnb.paris.StyleApplier
import com.airbnb.paris.styles.Style
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper
import com.jalsanix.dap.ui.search.SearchInputView
import com.selnolin.R

/**
 * Paris style applier for SearchInputView: applies the hint, the back/search/clear icons with
 * their content descriptions and tints, and whether back and clear are enabled, from XML or a style.
 */
class SearchInputViewAttributes(view: SearchInputView) : StyleApplier<SearchInputView, SearchInputView>(view) {

    /**
     * Tells Paris which attribute set to resolve. The indices used in processAttributes all belong
     * to this same array.
     */
    override fun attributes(): IntArray = R.styleable.SearchInputView

    override fun processAttributes(style: Style, a: TypedArrayWrapper) {
        if (a.hasValue(R.styleable.SearchInputView_android_hint)) {
            // getText keeps any styling spans in the hint, while the content descriptions below
            // are read as plain strings with getString.
            proxy.hint = a.getText(R.styleable.SearchInputView_android_hint)
        }
        if (a.hasValue(R.styleable.SearchInputView_backIcon)) {
            // The back, search and clear drawables each replace the view's icon only when their
            // attribute exists.
            proxy.backIcon = a.getDrawable(R.styleable.SearchInputView_backIcon)
        }
        if (a.hasValue(R.styleable.SearchInputView_searchIcon)) {
            proxy.searchIcon = a.getDrawable(R.styleable.SearchInputView_searchIcon)
        }
        if (a.hasValue(R.styleable.SearchInputView_clearIcon)) {
            proxy.clearIcon = a.getDrawable(R.styleable.SearchInputView_clearIcon)
        }
        if (a.hasValue(R.styleable.SearchInputView_backIconContentDescription)) {
            proxy.backIconContentDescription = a.getString(R.styleable.SearchInputView_backIconContentDescription)
        }
        if (a.hasValue(R.styleable.SearchInputView_clearIconContentDescription)) {
            proxy.clearIconContentDescription = a.getString(R.styleable.SearchInputView_clearIconContentDescription)
        }
        if (a.hasValue(R.styleable.SearchInputView_backIconTint)) {
            // The !! leans on hasValue having confirmed the attribute. Tints go through setter
            // methods rather than properties.
            proxy.setBackIconTint(a.getColorStateList(R.styleable.SearchInputView_backIconTint)!!)
        }
        if (a.hasValue(R.styleable.SearchInputView_clearIconTint)) {
            proxy.setClearIconTint(a.getColorStateList(R.styleable.SearchInputView_clearIconTint)!!)
        }
        if (a.hasValue(R.styleable.SearchInputView_backEnabled)) {
            // The enabled flags are read with getBoolean only when present, so an unset flag
            // leaves back or clear as the view already had it.
            proxy.setBackEnabled(a.getBoolean(R.styleable.SearchInputView_backEnabled))
        }
        if (a.hasValue(R.styleable.SearchInputView_clearEnabled)) {
            proxy.setClearEnabled(a.getBoolean(R.styleable.SearchInputView_clearEnabled))
        }
    }
}
