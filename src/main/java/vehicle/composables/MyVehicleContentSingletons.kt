/*
 * Keeps one composable lambda, created once in this object, that draws the vehicle_add_button
 * string in the theme's onPrimary colour and button style inside a row scope.
 */
package vehicle.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme3.AppThemeAccessor
import com.selnolin.R

internal object MyVehicleContentSingletons {

    @JvmField
    val contentLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.vehicle_add_button),
            color = AppThemeAccessor.colors.onPrimary,
            style = AppThemeAccessor.typography.button
        )
    }

    /**
     * Returns the same stored instance on every call.
     */
    fun getContent(): @Composable RowScope.() -> Unit {
        return contentLambda
    }
}
