/*
 * NO_HIDE_DESCENDANTS hides the children as well, while AUTO hands the decision back to the
 * system. Nothing happens before the view exists.
 */
package extensions

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Hides the fragment's view and everything in it from accessibility services, or shows it again.
 */
fun Fragment.setAccessibilityHidden(hidden: Boolean) {
    view?.importantForAccessibility =
        if (hidden) View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
}
