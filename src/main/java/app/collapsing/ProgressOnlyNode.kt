/*
 * Parent data that carries only a progress listener, with no alignments.
 */
package app.collapsing

import me.onebone.toolbar.ProgressListener

class ProgressOnlyNode(progressListener: ProgressListener?) : ProgressNode(progressListener)
