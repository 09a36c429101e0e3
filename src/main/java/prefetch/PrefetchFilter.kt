package prefetch

/**
 * Decides whether a PrefetchItem matches, with the item as receiver.
 */
fun interface PrefetchFilter {
  fun PrefetchItem.matches(): Boolean
}
