/*
 * Binds text with an optional strikethrough; without strikethrough, a null text or a false flag
 * sets the plain text.
 */
@file:JvmName("TextViewKt")

package ui.extensions2

import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.databinding.BindingAdapter
import ui.extensions.strikeThrough

@BindingAdapter(value = ["android:text", "strikeThroughText"])
fun TextView.setStrikeThroughText(newText: String?, strikeThrough: Boolean?) {
    if (strikeThrough == true && newText != null) {
        text = SpannableStringBuilder(newText).strikeThrough(context, newText)
    } else {
        // Comparing first avoids reassigning equal text each time binding runs.
        if (text != newText) {
            text = newText
        }
    }
}
