/*
 * Callbacks for a result, error or placeholder drawable; each default does nothing, so
 * implementers override only the ones they need.
 */
package image.target

import android.graphics.drawable.Drawable

public interface DrawableCallback {

    public fun onResourceReady(result: Drawable) {
        // Empty
    }

    public fun onError(error: Drawable?) {
        // Empty
    }

    public fun onPlaceholder(placeholder: Drawable?) {
        // Empty
    }
}
