/*
 * Keeps an Animatable drawable running only while a lifecycle is started. The result, error and
 * placeholder callbacks all go through replaceDrawable, and subclasses decide where the drawable
 * is stored. The started flag changes only when onStart and onStop arrive from a lifecycle this
 * observer is registered on.
 */
package image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import drawables.DrawableHolder

public abstract class LifecycleDrawableTarget<T : View> : ViewTarget<T>, DrawableHolder, DefaultLifecycleObserver {

    /**
     * Starts false, so a drawable set before onStart is not started.
     */
    private var started = false

    abstract override var drawable: Drawable?

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    override fun onResourceReady(result: Drawable) {
        replaceDrawable(result)
    }

    override fun onError(error: Drawable?) {
        replaceDrawable(error)
    }

    override fun onPlaceholder(placeholder: Drawable?) {
        replaceDrawable(placeholder)
    }

    /**
     * Does nothing for drawables that are not Animatable, and also does nothing when no drawable
     * is set.
     */
    protected fun updateAnimation() {
        val drawable = drawable
        if (drawable is Animatable) {
            if (started) {
                drawable.start()
            } else {
                drawable.stop()
            }
        }
    }

    /**
     * Stops the outgoing drawable before the swap so it does not keep animating after being
     * replaced, then applies the current started state to the new one; null clears the image.
     */
    protected fun replaceDrawable(drawable: Drawable?) {
        (this.drawable as? Animatable)?.stop()
        this.drawable = drawable
        updateAnimation()
    }
}
