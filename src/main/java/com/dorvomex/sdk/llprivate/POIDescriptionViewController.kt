/*
 * Shows a POI's description in a TextView that starts limited to a resource-defined number of
 * lines, ending in an ellipsis, with a second TextView acting as a show more / show less toggle.
 * populateWidgets sets the text, applies the abbreviated mode, then queues a check after layout
 * that hides the toggle when the laid-out text matches the description. Clicking the toggle flips
 * isDescriptionAbbreviated and applies the matching mode. shouldShow limits this item to POIs
 * whose description is non-null and not blank.
 */
package com.dorvomex.sdk.llprivate

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvomex.sdk.R

internal class POIDescriptionViewController(parentView: View,
                                            poiContentItemViewGroup: ViewGroup)
    : POIContentItemViewController(parentView, poiContentItemViewGroup) {


    private val llPOIViewDescriptionTextView: TextView = parentView.findViewById(R.id.llPOIViewDescriptionTextView)
    private val llPOIViewDescriptionShowMoreOrLessTextView: TextView = parentView.findViewById(R.id.llPOIViewDescriptionShowMoreOrLessTextView)

    /**
     * Each toggle click inverts this flag first, then applies the mode it names.
     */
    private var isDescriptionAbbreviated: Boolean = true

    init {
        llPOIViewDescriptionShowMoreOrLessTextView.setOnClickListener(
            LLFaultTolerantClickListener { view ->
                isDescriptionAbbreviated = !isDescriptionAbbreviated
                if (isDescriptionAbbreviated) {
                    showAbbreviatedDescription()
                } else {
                    showFullDescription()
                }
            }
        )
    }

    // The check is queued with the TextView's post(Runnable) so that it runs on the UI thread
    // after the next layout pass, when the TextView's layout reflects the new text.
    private fun maybeHideShowMoreOrLessTextView(poi: POI) {
        // Checking immediately would read the old layout or none at all.
        llPOIViewDescriptionTextView.post {
            // The TextView may not have been laid out yet
            if (llPOIViewDescriptionTextView.layout != null) {
                val displayedDescription = llPOIViewDescriptionTextView.layout.text.toString()
                val description = poi.description
                // With a null description the toggle's visibility is left as it was.
                if (description != null) {
                    // Case is ignored. When the laid-out text equals the whole description,
                    // nothing was cut off, so the toggle is hidden. Any difference shows it.
                    if (displayedDescription.equals(description, ignoreCase = true)) {
                        llPOIViewDescriptionShowMoreOrLessTextView.visibility = View.GONE
                    } else {
                        llPOIViewDescriptionShowMoreOrLessTextView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun showAbbreviatedDescription() {
        // The line limit comes from an integer resource, and the toggle's label switches to the
        // show-more string.
        llPOIViewDescriptionTextView.maxLines = llPOIViewDescriptionShowMoreOrLessTextView.resources.getInteger(R.integer.ll_poi_description_short_max_lines)
        llPOIViewDescriptionTextView.ellipsize = TextUtils.TruncateAt.END
        llPOIViewDescriptionShowMoreOrLessTextView.text = llPOIViewDescriptionShowMoreOrLessTextView.resources.getText(R.string.ll_show_more)
    }

    private fun showFullDescription() {
        // Int.MAX_VALUE removes the line limit, and a null ellipsize clears the end truncation.
        llPOIViewDescriptionTextView.maxLines = Int.MAX_VALUE
        llPOIViewDescriptionTextView.ellipsize = null
        llPOIViewDescriptionShowMoreOrLessTextView.text = llPOIViewDescriptionShowMoreOrLessTextView.resources.getText(R.string.ll_show_less)
    }

    override fun depopulateWidgets(llState: LLState) {}

    override fun populateWidgets(llState: LLState) {
        // The !! throws if no POI is selected, so this must only run with a selection set.
        val selectedPOI = llState.selectedPOI!!
        llPOIViewDescriptionTextView.text = selectedPOI.description
        showAbbreviatedDescription()
        maybeHideShowMoreOrLessTextView(selectedPOI)
    }

    override fun shouldShow(venue: Venue, poi: POI) : Boolean {
        // A description of only whitespace, such as "  ", counts as blank and hides this item.
        return poi.description != null && !poi.description.isBlank()
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToTextView(llUITheme.h2Light, llUITheme.globalPrimaryText, llPOIViewDescriptionTextView)
        applyLLUIThemeToTextView(llUITheme.h2Light, llUITheme.globalPrimaryButton, llPOIViewDescriptionShowMoreOrLessTextView)
        llPOIViewDescriptionShowMoreOrLessTextView.paint.isUnderlineText = true
    }

}
