/*
 * Controls the POI photo section. Each populate installs a new pager adapter on the ViewPager2,
 * built from the selected POI's image ids mapped to URLs through getImageURL. The section is shown
 * only when the POI has images. applyLLUITheme must run before populateWidgets, because the
 * lateinit theme throws if it is read unset. The adapter calls back into showPOIImagesHint, which
 * passes the request to the once-per-process hinter.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.dorvomex.sdk.R

class POIImagesViewController(parentView: View, poiContentItemViewGroup: ViewGroup) :
    POIContentItemViewController(parentView, poiContentItemViewGroup) {
    private val poiImagesHinter: POIImagesHinter =
        POIImagesHinter(parentView.findViewById<View>(R.id.llPOIImagesHint))
    private lateinit var llUITheme: LLUITheme
    /**
     * Keeps the order of the ids and maps each one to a URL; an empty list gives an empty list.
     */
    private fun deriveImageURLsForImages(images: List<String>): List<String> {
        val imageURLs = mutableListOf<String>()
        for (id in images) {
            imageURLs.add(getImageURL(id))
        }
        return imageURLs
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
    }

    override fun depopulateWidgets(llState: LLState) {
    }

    override fun populateWidgets(llState: LLState) {
        val selectedPOI = llState.selectedPOI!!
        val imagesViewPager2 = parentView.findViewById<View>(R.id.llPOIImagesViewPager2) as ViewPager2
        // A new adapter is built on every populate, so pages from an earlier POI are dropped
        // rather than merged.
        imagesViewPager2.adapter = POIImagesPagerAdapter(this, llUITheme)
        (imagesViewPager2.adapter as POIImagesPagerAdapter).updateDataItems(deriveImageURLsForImages(selectedPOI.images))
    }

    override fun shouldShow(venue: Venue, poi: POI) = poi.images.isNotEmpty()
    fun showPOIImagesHint() {
        poiImagesHinter.show()
    }
}
