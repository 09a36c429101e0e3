/*
 * Gives the search UI an image URI string for each search type, built from a drawable resource
 * through the context's resources.
 */
package app.search.ui

import android.content.Context
import com.jalsanix.dap.core.domain.search.model.SearchType
import app.ui.extensions.getResourceUri
import com.selnolin.R
import images.SearchTypeImageProvider

class SearchTypeLabelProvider(
    private val context: Context
) : SearchTypeImageProvider {

    // Every search type uses the same image.
    override fun imageFor(type: SearchType): String {
        return context.resources.getResourceUri(R.drawable.ph_cardboard_box).toString()
    }
}
