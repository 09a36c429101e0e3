/*
 * A RecyclerView adapter that feeds a ViewPager2 of POI photos, with one image URL string per
 * page. Each holder is themed once when it is created. bind resets the holder to a loading state
 * and starts a Glide load with rounded corners, and the GlideListener then moves it to the loaded
 * or error state. For a set with more than one image, each page shows an "x of y" label. Once the
 * first page has loaded, it asks the controller to show the swipe hint.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dorvomex.sdk.R

internal class POIImagesPagerAdapter(
    private val poiImagesViewController: POIImagesViewController,
    private val llUITheme: LLUITheme
) :
    LLFaultTolerantRecyclerViewAdapter<POIImagesPagerAdapter.POIImageViewHolder, String>() {

    override fun llFaultTolerantOnBindViewHolder(
        holder: POIImageViewHolder,
        position: Int
    ) {
        // dataItems and itemCount come from the base adapter, and itemCount is passed in as the
        // total shown in the label.
        holder.bind(dataItems[position], position, itemCount)
    }

    override fun llFaultTolerantOnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): POIImageViewHolder {
        val itemView =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.ll_poi_view_image_item_layout, parent, false) as ViewGroup

        val poiImageViewHolder =
            POIImageViewHolder(
                itemView
            )
        // The theme is applied once per holder, not in bind, because holders are reused across
        // positions.
        poiImageViewHolder.applyLLUITheme(llUITheme)
        return poiImageViewHolder
    }

    inner class POIImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val llPOIPhotoImageView: ImageView =
            itemView.findViewById<View>(R.id.llPOIPhotoImageView) as ImageView
        private val llPOIImageLoadingSpinner: ProgressBar =
            itemView.findViewById<View>(R.id.llPOIImageLoadingSpinner) as ProgressBar
        private val llPOIImageErrorView: ImageView =
            itemView.findViewById<View>(R.id.llPOIImageErrorView) as ImageView
        private val llPOIImageLoadingText: TextView =
            itemView.findViewById<View>(R.id.llPOIImageLoadingText) as TextView
        private val llPOIImagesLabel: TextView =
            itemView.findViewById<View>(R.id.llPOIImagesLabel) as TextView
        private val poiImagesLabelFader: Fader = Fader(llPOIImagesLabel)

        fun applyLLUITheme(llUITheme: LLUITheme) {
            applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llPOIImageLoadingSpinner)
            applyLLUIThemeToImageView(llUITheme.globalBackground, llPOIImageErrorView)
            applyLLUIThemeToTextView(
                llUITheme.h6Medium,
                llUITheme.globalPrimaryText,
                llPOIImageLoadingText
            )
            applyLLUIThemeToTextView(
                llUITheme.h6Medium,
                llUITheme.mapNavText,
                llPOIImagesLabel
            )
            applyLLUIThemeToRoundedView(llUITheme.mapNavBackground, llPOIImagesLabel)
        }

        fun bind(imageURL: String, position: Int, totalNumberOfImages: Int) {
            // conditionally trigger a hint for multi-item view, but only when first loading a multi-item set
            val isFirstItem = position == 0
            val isMultiItem = totalNumberOfImages > 1
            // Example: position 0 of 3 gives a hint; position 1 of 3, or the only image, gives
            // none.
            val showHint = isFirstItem && isMultiItem
            val glideListener =
                GlideListener(
                    showHint
                )

            // Reset the widgets to the loading state
            llPOIPhotoImageView.visibility = View.INVISIBLE
            // The reset is needed because a reused holder may still show the loaded or error state
            // from its previous position.
            llPOIImageLoadingText.visibility = View.VISIBLE
            llPOIImageLoadingText.setText(R.string.ll_poi_photo_loading)
            llPOIImageLoadingSpinner.visibility = View.VISIBLE
            llPOIImageErrorView.visibility = View.GONE
            // An empty URL skips Glide and goes straight to the error state.
            if (imageURL.isNotEmpty()) {
                val metrics = itemView.resources.displayMetrics
                // This divides horizontal dpi by 160. Example: xdpi 320 gives 2.0, so the corner
                // radius is 24 px.
                val densityDpi = metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT
                val roundedCornerRadius = Math.round((12 * densityDpi))
                val repairedImageURL = repairInvalidURL(imageURL)
                val placeholderId = R.drawable.ll_poi_view_photo_na
                // The same drawable is used as both the placeholder and the error image. The
                // listener returns false, so Glide still applies them.
                Glide
                    .with(itemView.context)
                    .load(repairedImageURL)
                    .apply(RequestOptions.placeholderOf(placeholderId))
                    .apply(RequestOptions.errorOf(placeholderId))
                    .transform(RoundedCorners(roundedCornerRadius))
                    .listener(glideListener)
                    .into(llPOIPhotoImageView)
            } else {
                errorLoadingPhoto()
            }

            // set 1 of 3 or 2 of 5 text
            populatePoiImageLabel(position, itemCount)
        }

        private fun errorLoadingPhoto() {
            llPOIImageErrorView.visibility = View.VISIBLE
            val context = itemView.context
            // The message depends on whether the network is up, so an offline failure reads
            // differently from missing photos.
            if (!isNetworkAvailable(context)) {
                llPOIImageLoadingText.setText(R.string.ll_no_internet)
            } else {
                llPOIImageLoadingText.setText(R.string.ll_no_photos)
            }
            llPOIImageLoadingSpinner.visibility = View.GONE
        }

        /**
         * Populate label for POI photos
         */
        private fun populatePoiImageLabel(position: Int, totalNumberOfImages: Int) {
            // the label is hidden for a single image
            if (totalNumberOfImages > 1) {
                // The position is 0-based, so position 1 of 5 formats the label with 2 and 5.
                val labelText =
                    itemView.resources.getString(
                        R.string.ll_poi_photo_x_of_y,
                        position + 1,
                        totalNumberOfImages
                    )
                llPOIImagesLabel.setText(labelText)
                poiImagesLabelFader.show()
            } else {
                poiImagesLabelFader.hide()
            }
        }

        private inner class GlideListener(private val showHint: Boolean) : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                errorLoadingPhoto()
                // Returning false lets Glide go on to set the error drawable on the target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // This is the only place the photo view becomes visible again after bind hid it.
                llPOIPhotoImageView.visibility = View.VISIBLE
                if (showHint) {
                    poiImagesViewController.showPOIImagesHint()
                }

                llPOIImageLoadingText.visibility = View.GONE
                llPOIImageLoadingSpinner.visibility = View.GONE
                llPOIImageErrorView.visibility = View.GONE
                // Returning false lets Glide put the loaded drawable into the image view.
                return false
            }

        }
    }
}
