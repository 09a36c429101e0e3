package app.ui.extensions

import com.bumptech.glide.Glide
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import timber.log.Timber

/**
 * Works with URIs of type:
 * - Local image (android.resource), set directly on the view
 * - Any other URI, loaded through the image loader
 */
fun ImageView.loadImageUri(imageUri: String?, @DrawableRes placeholder: Int = 0) {
    // An unparsable string is logged and treated as a null URI, so the placeholder is shown.
    val uri = imageUri?.let {
        try {
            Uri.parse(it)
        } catch (t: Exception) {
            Timber.d(t, "Failed to parse the image uri $it")
            null
        }
    }

    // An android.resource URI skips the image loader; null and other schemes go through the
    // loader.
    if (uri?.scheme == "android.resource") {
        setImageURI(uri)
    } else {
        Glide.with(this)
            .load(uri)
            .placeholder(placeholder)
            .into(this)
    }
}
