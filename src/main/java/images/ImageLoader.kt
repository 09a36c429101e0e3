/*
 * Adapts Glide to the ImageLoader interface the rest of the code expects. Each call starts a Glide
 * request bound to the given context, and that request replaces any earlier load into the same
 * view.
 */
package images

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads remote images into views with Glide, for the views that are handed an image URL.
 */
class ImageLoader(private val context: Context) : com.jalsanix.markymarkandroid.ImageLoader {

    override fun loadImage(targetImageView: ImageView, url: String) {
        Glide.with(context).load(url).into(targetImageView)
    }
}
