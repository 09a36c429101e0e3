/*
 * Wraps the text-button label content in one composable lambda instance, shared for the whole
 * process and typed to take a RowScope receiver, a Composer and an Int.
 */
package app.details.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the composable slot shared by the vehicle details section.
 */
internal object ComposableSingletons {
    /**
     * Built once when the object is first used; the false argument marks the lambda as not
     * tracked.
     */
    val lambda1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -691576334,
            false,
            ComposableSingletonsLambda1.segControlLabels
        ) as Function3<RowScope, Composer, Int, Unit>
}
