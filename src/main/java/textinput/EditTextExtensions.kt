/*
 * A callback-style wrapper around core-ktx's doAfterTextChanged.
 */
package textinput

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/**
 * Calls [listener] with the field's whole text after each change.
 */
fun EditText.onTextChanged(listener: (String) -> Unit) {
    // A null Editable becomes an empty string, so listener always receives non-null text.
    doAfterTextChanged { listener(it?.toString().orEmpty()) }
}
