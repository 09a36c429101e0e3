/*
 * Keeps one composable lambda, built once, that shows PersonalDetailsScreen without arguments.
 */
package details

import androidx.compose.runtime.Composable
import com.selnolin.parking.details.composables.PersonalDetailsScreen

object ComposableSingletons {

    val composableLambda: @Composable () -> Unit = {
        PersonalDetailsScreen()
    }

}
