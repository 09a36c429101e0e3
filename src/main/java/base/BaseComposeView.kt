/*
 * setContent stores the composable in state and creates the composition when it can. Content reads
 * that state, so each later setContent recomposes in place.
 */
package base

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

/**
 * A Compose-backed view for Epoxy: the generated model sets the properties, then calls onBind,
 * where the subclass sets its content from them.
 */
abstract class BaseComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private val content = mutableStateOf<(@Composable () -> Unit)?>(null)

    private var hasContent = false

    /**
     * No composition is made on attach until content has been set, so a view that is attached but
     * not yet bound composes nothing.
     */
    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = hasContent

    abstract fun onBind()

    /**
     * Replaces what the view shows; the composition is made now if the view is attached, else when
     * it is.
     */
    fun setContent(content: @Composable () -> Unit) {
        hasContent = true
        this.content.value = content
        if (isAttachedToWindow) {
            // When the view is detached, the composition waits for the next attach, which
            // hasContent now allows.
            createComposition()
        }
    }

    @Composable
    override fun Content() {
        content.value?.invoke()
    }

    /**
     * Accessibility services see the concrete subclass's name rather than the Compose view's.
     */
    override fun getAccessibilityClassName(): CharSequence = javaClass.name
}
