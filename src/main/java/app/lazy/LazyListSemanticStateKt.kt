package app.lazy

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.lazy.LazyListSemanticState

@Composable
fun rememberLazyListSemanticState(
    state: LazyListState,
    reverseScrolling: Boolean,
): LazyListSemanticState {
    // Keyed on both inputs, so a new state or a new scroll direction builds a fresh semantic
    // state; otherwise the old one is reused.
    return remember(state, reverseScrolling) {
        createLazyListSemanticState(state, reverseScrolling)
    }
}
