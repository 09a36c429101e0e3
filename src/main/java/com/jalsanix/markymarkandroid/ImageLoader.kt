/*
 * Contract for implementations that fetch the image at url into targetImageView.
 */
package com.jalsanix.markymarkandroid

import android.widget.ImageView

interface ImageLoader {

    fun loadImage(targetImageView: ImageView, url: String)

}
