/*
 * Finds a view's parent, falling back to the app_parent_view tag.
 */
package app.view

import android.view.View
import android.view.ViewParent
import com.selnolin.R

/**
 * Returns null when there is no parent and the tag is absent or not a ViewParent.
 */
fun View.findViewParent(): ViewParent? = this.parent ?: (this.getTag(R.id.app_parent_view) as? ViewParent)
