/*
 * Parent data for a toolbar child that aligns one way when collapsed and another when expanded.
 */
package app.collapsing

import androidx.compose.ui.Alignment
import me.onebone.toolbar.ProgressListener

class ExpandableNode(
    val whenCollapsed: Alignment,
    val whenExpanded: Alignment,
    progressListener: ProgressListener?
) : ProgressNode(progressListener)
