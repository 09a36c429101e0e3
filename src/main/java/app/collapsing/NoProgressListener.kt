package app.collapsing

import me.onebone.toolbar.CollapsingToolbarScaffoldScope

/**
 * The single CollapsingToolbarScaffoldScope instance the scaffold runs its body in.
 */
object NoProgressListener : CollapsingToolbarScaffoldScope
