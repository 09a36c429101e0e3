/*
 * Works with any Context; LENGTH_SHORT keeps the message on screen only briefly.
 */
package extensions

import android.content.Context
import android.widget.Toast

/** Shows a short toast with the given text. */
fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
