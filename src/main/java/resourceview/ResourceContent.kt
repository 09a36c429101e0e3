/*
 * A composable that wraps content in a Box shaped by modifier and hands it the state. Branching on
 * Idle, Loading, Success or Error is left to the caller's content.
 */
package resourceview

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import resource.Resource

/**
 * Shows the content for the current state of a loaded resource inside [modifier]'s bounds.
 */
@Composable
fun <T, E> ResourceContent(
    state: Resource<T, E>,
    modifier: Modifier = Modifier,
    content: @Composable (Resource<T, E>) -> Unit,
) {
    Box(modifier = modifier) {
        content(state)
    }
}
