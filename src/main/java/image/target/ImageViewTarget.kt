/*
 * Points the lifecycle-aware drawable target at one ImageView, so the base class sets and animates
 * that view's own image.
 */
package image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

public open class ImageViewTarget(
    private val view: ImageView,
) : LifecycleDrawableTarget<ImageView>() {

    override var drawable: Drawable?
        get() = getView().drawable
        set(value) = getView().setImageDrawable(value)

    override fun getView(): ImageView {
        return view
    }

    /**
     * Two targets that wrap the same view are equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageViewTarget && getView() == other.getView()
    }

    override fun hashCode(): Int {
        return getView().hashCode()
    }
}
