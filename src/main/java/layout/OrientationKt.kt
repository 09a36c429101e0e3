package layout

import android.view.View
import android.widget.LinearLayout

/**
 * Lays a linear view's children out along [orientation] (LinearLayout.HORIZONTAL or VERTICAL).
 * Views that are not linear layouts have no orientation and are left as they are.
 */
fun View.applyOrientation(orientation: Int) {
    (this as? LinearLayout)?.orientation = orientation
}
