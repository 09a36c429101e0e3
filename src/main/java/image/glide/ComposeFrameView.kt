/*
 * Hosts Compose content in a FrameLayout: one ComposeView child is attached during construction
 * and setContent forwards composables to it.
 */
package image.glide

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * A FrameLayout that hosts a ComposeView as its content.
 */
open class ComposeFrameView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val composeView = ComposeView(context)

    init {
        // Disposes the composition when detached from the window, or, inside a pooling container,
        // when released from its pool.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
        )
        addView(composeView)
    }

    fun setContent(content: @Composable () -> Unit) {
        composeView.setContent(content)
    }
}
