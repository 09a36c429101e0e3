/*
 * A Box wrapper that passes a state value of any type to content. Unlike ResourceContent, it is
 * not tied to Resource.
 */
package states

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Shows [content] for the current [state] (loading, error or loaded) inside [modifier]. */
@Composable
fun <T> StateContent(
    state: T,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit,
) {
    Box(modifier = modifier) {
        content(state)
    }
}
