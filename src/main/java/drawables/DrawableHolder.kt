/*
 * Lets code read back the drawable a target currently shows; it is null when the target shows
 * none.
 */
package drawables

import android.graphics.drawable.Drawable

/**
 * A target that shows a drawable and lets it be read back, as Coil's TransitionTarget does for its
 * view targets.
 */
interface DrawableHolder {
    val drawable: Drawable?
}
