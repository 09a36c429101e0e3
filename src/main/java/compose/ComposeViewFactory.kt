/*
 * Builds a fragment's view as a ComposeView holding the given content. requireContext throws when
 * the fragment is not attached, so call it from onCreateView or later.
 */
package compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/**
 * A ComposeView for a fragment's content; its composition is disposed with the fragment's view
 * (not just on detach), so it survives the fragment being on the back stack without a view.
 */
fun Fragment.composeView(content: @Composable () -> Unit): View =
    ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent(content)
    }
