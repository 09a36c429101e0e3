/*
 * Sealed base for toolbar parent data, holding an optional progress listener.
 */
package app.collapsing

import me.onebone.toolbar.ProgressListener

sealed class ProgressNode(val progressListener: ProgressListener?)
