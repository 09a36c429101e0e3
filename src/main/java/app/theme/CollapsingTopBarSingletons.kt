/*
 * Supplies shared no-op lambdas for the navigationIcon and actions slots of CollapsingTopBar; each
 * one calls an empty composable function.
 */
package app.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Default slot contents for [CollapsingTopBar]; both draw nothing.
 */
internal object CollapsingTopBarSingletons {
    val emptyTopBarLambda: @Composable () -> Unit = { EmptyTopBarLambda.renderEmptyTopBar() }

    object EmptyTopBarLambda {
        @Composable
        fun renderEmptyTopBar() {
        }
    }

    /**
     * The RowScope receiver is passed on as an argument, but renderTopBarScope does not use it.
     */
    val topBarScopeLambda: @Composable RowScope.() -> Unit = { TopBarScopeLambda.renderTopBarScope(this) }

    object TopBarScopeLambda {
        @Composable
        fun renderTopBarScope(scope: RowScope) {
        }
    }
}
