package app.collapsing

import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment

/**
 * These are Modifier extensions, so callers need an implementation such as ToolbarModifiersImpl in
 * scope.
 */
interface ToolbarModifiers {
    /**
     * Attaches an [ExpandableNode] holding [whenCollapsed] and [whenExpanded] as parent data.
     */
    public fun Modifier.road(
        whenCollapsed: Alignment,
        whenExpanded: Alignment
    ): Modifier
    
    /**
     * Attaches a [ProgressOnlyNode] as parent data.
     */
    public fun Modifier.pin(): Modifier
}
