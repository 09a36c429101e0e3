/*
 * Applies XML attributes to a CollapsableSearchToolbar, building a fresh
 * CollapsableSearchToolbarStyle each time.
 */
package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.CollapsableSearchToolbar
import com.selnolin.generic.view.CollapsableSearchToolbarStyle

fun CollapsableSearchToolbar.applyAttributes(attrs: AttributeSet?) {
    CollapsableSearchToolbarStyle(this).apply(attrs)
}
