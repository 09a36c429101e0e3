/*
 * Binding adapters that set a view's visibility from a UIState, a nullable value, a collection or
 * a string. Each one reduces its input to a boolean and passes it to applyVisibility (hide when
 * true) or setShown (show when true). A null hidden visibility falls back to GONE, and INVISIBLE
 * can be passed to keep the layout space.
 */
@file:JvmName("BindingAdapters2")

package ui.extensions2

import android.view.View
import androidx.databinding.BindingAdapter
import com.jalsanix.utility.utils.android.mvvm.model.UIState

// region UIState

@BindingAdapter(value = ["applyShowIfLoading", "applyShowIfLoadingHidden"], requireAll = false)
fun View.showIfLoading(state: UIState?, hiddenVisibility: Int?) {
    // A null state counts as not loading, so the view is hidden.
    setShown(state == UIState.LOADING, hiddenVisibility)
}

@BindingAdapter(value = ["applyHideIfError", "applyHideIfErrorHidden"], requireAll = false)
fun View.hideIfError(state: UIState?, hiddenVisibility: Int?) {
    // Any state other than ERROR, including null, leaves the view visible.
    applyVisibility(state == UIState.ERROR, hiddenVisibility)
}

@BindingAdapter(value = ["applyShowIfError", "applyShowIfErrorHidden"], requireAll = false)
fun View.showIfError(state: UIState?, hiddenVisibility: Int?) {
    setShown(state == UIState.ERROR, hiddenVisibility)
}

@BindingAdapter(value = ["applyShowIfNormal", "applyShowIfNormalHidden"], requireAll = false)
fun View.showIfNormal(state: UIState?, hiddenVisibility: Int?) {
    setShown(state == UIState.NORMAL, hiddenVisibility)
}

// endregion

// region Empty checks

@BindingAdapter(value = ["applyHideIfNull", "applyHideIfNullHidden"], requireAll = false)
fun View.hideIfNull(data: Any?, hiddenVisibility: Int? = View.GONE) {
    applyVisibility(data == null, hiddenVisibility)
}

@BindingAdapter(
    value = ["applyHideIfEmpty", "applyHideIfEmptyHidden"],
    requireAll = false,
)
fun View.hideIfEmpty(items: Collection<*>?, hiddenVisibility: Int? = View.GONE) {
    // Both null and empty hide the view.
    applyVisibility(items == null || items.isEmpty(), hiddenVisibility)
}

@BindingAdapter(
    value = ["applyShowIfEmpty", "applyShowIfEmptyHidden"],
    requireAll = false,
)
fun View.showIfEmpty(items: Collection<*>?, hiddenVisibility: Int?) {
    // A null collection is not treated as empty here, so the view stays hidden until an actual
    // empty collection arrives.
    setShown(items != null && items.isEmpty(), hiddenVisibility)
}

@BindingAdapter(value = ["applyHideIfBlank", "applyHideIfBlankHidden"], requireAll = false)
fun View.hideIfBlank(text: String?, hiddenVisibility: Int? = View.GONE) {
    applyVisibility(text.isNullOrBlank(), hiddenVisibility)
}

// endregion

// region Show/Hide

fun View.applyVisibility(hide: Boolean? = true, hiddenVisibility: Int? = View.GONE) {
    // Only an explicit false shows the view; a null hide acts like true.
    visibility = if (hide == false) View.VISIBLE else hiddenVisibility ?: View.GONE
}

fun View.setShown(show: Boolean? = true, hiddenVisibility: Int? = View.GONE) {
    // Only an explicit false hides the view; a null show acts like true.
    visibility = if (show == false) hiddenVisibility ?: View.GONE else View.VISIBLE
}

// endregion
