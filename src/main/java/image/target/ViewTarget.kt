/*
 * DrawableCallback bound to a view, which getView may return as null.
 */
package image.target

import android.view.View

public interface ViewTarget<T : View> : DrawableCallback {

    public fun getView(): T?
}
