package we

import androidx.annotation.DrawableRes

/**
 * An image the app hands to a framework screen, as a drawable resource.
 */
data class Image(@DrawableRes val resId: Int)
