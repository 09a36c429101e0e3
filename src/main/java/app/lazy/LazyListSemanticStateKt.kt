/*
 * Builds a LazyLayoutSemanticState for a LazyListState and a scroll direction, remembered so that
 * recomposition reuses it until either input changes; the file-level suppressions let it use
 * library-internal declarations.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.lazy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState

@Composable
fun rememberLazyListSemanticState(
    state: LazyListState,
    reverseScrolling: Boolean,
): LazyLayoutSemanticState {
    return remember(state, reverseScrolling) {
        LazyLayoutSemanticState(state, reverseScrolling)
    }
}
