/*
 * One helper adds the underline paint flag; the other turns keyboard submit actions into a
 * callback.
 */
package viewextensions

import android.graphics.Paint
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

/**
 * Shows the text as a link: underlined.
 */
fun TextView.applyLinkStyle() {
    // The OR keeps any flags already set; calling it again changes nothing.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Calls [listener] when the keyboard's done, go or send action is used in the field.
 */
fun EditText.setOnSubmitListener(listener: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        val submit = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_SEND
        if (submit) listener()
        // Returning true consumes the action. Any other action returns false, so the default
        // handling, such as moving to the next field, still runs.
        submit
    }
}
