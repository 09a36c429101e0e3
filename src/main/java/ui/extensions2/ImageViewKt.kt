/*
 * Loads an image URL into an ImageView with Glide, doing nothing for a null URL, and maps a
 * nullable flag to the activated state, with null meaning false.
 */
@file:JvmName("ImageViewKt")

package ui.extensions2

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

@BindingAdapter(value = ["imageUrl"])
fun ImageView.loadImage(url: String?) {
    url?.let {
        Glide.with(this).load(it).into(this)
    }
}

@BindingAdapter(value = ["activatedState"])
fun ImageView.setActivatedState(activated: Boolean?) {
    isActivated = activated == true
}
