package app.collapsing

import position.ItemPosition

/**
 * Holds the item's positions for the collapsed and expanded toolbar states.
 */
class ExpandableNode(
    val whenCollapsed: ItemPosition,
    val whenExpanded: ItemPosition,
    progressListener: ProgressListener?
) : ProgressNode(progressListener)
