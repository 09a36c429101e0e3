package app.collapsing

/**
 * A single memberless ProgressListenerMode instance shared by every reference.
 */
object NoProgressListener : ProgressListenerMode
