package app.collapsing

/**
 * Carries only a listener, with no collapsed or expanded positions.
 */
class ProgressOnlyNode(progressListener: ProgressListener?) : ProgressNode(progressListener)
