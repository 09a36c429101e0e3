package spacing

import android.view.View

/** Sets the same padding, in pixels, on both horizontal sides, keeping top and bottom. */
fun View.setHorizontalPadding(padding: Int) {
    setPaddingRelative(padding, paddingTop, padding, paddingBottom)
}

/** Sets the same padding, in pixels, at the top and bottom, keeping the sides. */
fun View.setVerticalPadding(padding: Int) {
    setPaddingRelative(paddingStart, padding, paddingEnd, padding)
}
