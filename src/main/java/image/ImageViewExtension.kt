/*
 * Sets the image's resource id on the view synchronously, through setImageResource.
 */
package image

import android.widget.ImageView
import we.Image

fun ImageView.setImage(image: Image) = setImageResource(image.resId)
