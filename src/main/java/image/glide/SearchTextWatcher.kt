/*
 * Leaves only afterTextChanged abstract, so a lambda can implement this TextWatcher.
 */
package image.glide

import android.text.TextWatcher

fun interface SearchTextWatcher : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
