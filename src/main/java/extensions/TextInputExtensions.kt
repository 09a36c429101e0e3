/*
 * Reads and watches a TextInputLayout through its inner EditText. If the layout has no EditText,
 * inputText is empty and neither listener is attached.
 */
package extensions

import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputLayout

/**
 * The text typed into the layout's field ("" while it has none).
 */
val TextInputLayout.inputText: String
    get() = editText?.text?.toString().orEmpty()

/**
 * Calls [listener] with the field's whole text after each change.
 */
fun TextInputLayout.onTextChanged(listener: (String) -> Unit) {
    editText?.addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // Forwards only afterTextChanged, and passes the whole current text rather than the
        // changed range.
        override fun afterTextChanged(s: android.text.Editable?) = listener(s?.toString().orEmpty())
    })
}

/**
 * Calls [action] when the keyboard's Done key is pressed in the layout's field.
 */
fun TextInputLayout.onEditorDone(action: () -> Unit) {
    editText?.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            // Returning true consumes Done; other actions return false, so their default handling
            // still runs.
            true
        } else false
    }
}
