package app.viewext

import android.util.AttributeSet
import com.selnolin.generic.view.CollapsableSearchToolbar
import com.selnolin.generic.view.CollapsableSearchToolbarAttributes

/**
 * Builds a fresh attributes helper per call; a null attrs is passed on unchanged.
 */
fun CollapsableSearchToolbar.applyAttributes(attrs: AttributeSet?) {
    CollapsableSearchToolbarAttributes(this).applyAttributes(attrs)
}
