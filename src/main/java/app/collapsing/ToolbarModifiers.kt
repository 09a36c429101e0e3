package app.collapsing

import androidx.compose.ui.Modifier
import position.ItemPosition

/**
 * These are Modifier extensions, so callers need an implementation such as ToolbarModifiersImpl in
 * scope.
 */
interface ToolbarModifiers {
    /**
     * Attaches an [ExpandableNode] holding [whenCollapsed] and [whenExpanded] as parent data.
     */
    public fun Modifier.collapsingToolbarWithLayouts(
        whenCollapsed: ItemPosition,
        whenExpanded: ItemPosition
    ): Modifier
    
    /**
     * Attaches a [ProgressOnlyNode] as parent data.
     */
    public fun Modifier.collapsingToolbar(): Modifier
}
