/*
 * Does nothing when the host is not an AppCompatActivity or has no support action bar.
 */
package fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Hides or shows the hosting activity's action bar, if it has one. */
fun Fragment.setToolbarHidden(hidden: Boolean) {
    val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
    if (hidden) actionBar.hide() else actionBar.show()
}
