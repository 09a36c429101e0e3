/*
 * Adds View and TextInputLayout helpers for ripple backgrounds and foregrounds, focus-loss and IME
 * done callbacks, field text, and snackbars. showSnackbarRes resolves the string and delegates to
 * showSnackbar, which sets colors, then either anchoring or side insets, then the line limit, and
 * finally shows the snackbar.
 */
package ui.extensions

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.selnolin.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import ui.extensions2.applyInsets

/**
 * Sets the Android system default selectable item ripple drawable as `View`'s background.
 */
fun View.setRippleBackground() = applyRippleBackground(android.R.attr.selectableItemBackground)

private fun View.applyRippleBackground(attr: Int) {
    val typedValue = TypedValue()
    // With resolveRefs true, references are followed, so resourceId names the drawable the theme
    // finally points to.
    context.theme.resolveAttribute(attr, typedValue, true)
    background = ContextCompat.getDrawable(context, typedValue.resourceId)
}

/**
 * Sets the Android default selectable item ripple drawable as `View`'s foreground.
 */
fun View.setRippleForeground() = applyRippleForeground(android.R.attr.selectableItemBackground)

private fun View.applyRippleForeground(attr: Int) {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attr, typedValue, true)
    foreground = ContextCompat.getDrawable(context, typedValue.resourceId)
}

/**
 * A smarter helper to trigger a `View.OnFocusChangeListener` that only notifies when the specific
 * view `losesFocus`.
 *
 * @param callback the callback that will notify when the view lost its focus.
 */
fun View.setOnFocusLostListener(callback: () -> Unit) = setOnFocusChangeListener { view, hasFocus ->
    notifyFocusLost(callback, view, hasFocus)
}

private fun notifyFocusLost(callback: () -> Unit, view: View, hasFocus: Boolean) {
    // Gaining focus is ignored; the callback runs on each change to unfocused.
    if (!hasFocus) {
        callback()
    }
}

/**
 * Empty string when the layout has no EditText or its text is null.
 */
val TextInputLayout.text: String get() = editText?.text?.toString() ?: ""

fun TextInputLayout.setOnImeActionListener(listener: () -> Unit) {
    editText?.setOnEditorActionListener { view, actionId, event ->
        handleImeAction(listener, view, actionId, event)
    }
}

/**
 * Returns true only for IME_ACTION_DONE, after the listener runs. Any other action id returns
 * false, so the editor applies its default behavior.
 */
private fun handleImeAction(listener: () -> Unit, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
    var handled = false
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        listener()
        handled = true
    }
    return handled
}

fun View.showSnackbarRes(@StringRes messageId: Int, anchor: View? = null, @ColorRes backgroundTint: Int = R.color.colorPrimary, duration: Int = BaseTransientBottomBar.LENGTH_SHORT) {
    showSnackbar(context.getString(messageId), anchor, backgroundTint, duration)
}

/**
 * WrongConstant is suppressed because duration takes any Int, not only the LENGTH constants.
 */
@SuppressLint("WrongConstant")
fun View.showSnackbar(message: CharSequence, anchor: View? = null, @ColorRes backgroundTint: Int = R.color.colorPrimary, duration: Int = BaseTransientBottomBar.LENGTH_SHORT) {
    val snackbar = Snackbar.make(this, message, duration)
    snackbar.setBackgroundTint(snackbar.context.getColor(backgroundTint))
    snackbar.setTextColor(snackbar.context.getColor(R.color.black))
    // An anchored snackbar sits above the anchor with its elevation removed. Without an anchor,
    // left and right window insets are applied to its view instead.
    if (anchor != null) {
        snackbar.setAnchorView(anchor)
        snackbar.view.elevation = 0f
    } else {
        snackbar.view.applyInsets(leftInsets = true, rightInsets = true)
    }
    // Lifts the default line cap so long messages are not cut; if no text view has that id, this
    // step is skipped.
    snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = Int.MAX_VALUE
    snackbar.setGestureInsetBottomIgnored(true)
    snackbar.show()
}
