/*
 * Stores composable lambdas as fields of one object, so each is created once. They are the retry
 * button label used by MyVehicleErrorOrEmpty, plus ready-made error and empty states that call
 * MyVehicleErrorOrEmpty with fixed string resources and icons.
 */
package vehicle.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import com.selnolin.R

internal object MyVehicleErrorOrEmptySingletons {

    /**
     * Horizontal padding spaces the label away from the button's edges.
     */
    @JvmField
    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.vehicle_error_retry),
            modifier = Modifier.padding(horizontal = AppSpacing.spacingMd16),
            color = AppThemeAccessor.colors.onPrimary,
            style = AppThemeAccessor.typography.button
        )
    }

    /**
     * In the error state primaryButton is true, so MyVehicleErrorOrEmpty shows the button labelled
     * by primaryButtonLambda.
     */
    @JvmField
    val errorLambda: @Composable () -> Unit = {
        MyVehicleErrorOrEmpty(
            title = stringResource(R.string.vehicle_error_title),
            description = stringResource(R.string.vehicle_error_description),
            icon = R.drawable.ic_vehicle_warning,
            primaryButton = true,
            onButtonClick = {}
        )
    }

    /**
     * In the empty state no button is composed, so onButtonClick stays at its null default.
     */
    @JvmField
    val emptyLambda: @Composable () -> Unit = {
        MyVehicleErrorOrEmpty(
            title = stringResource(R.string.vehicle_empty_title),
            description = stringResource(R.string.vehicle_empty_description),
            icon = R.drawable.ic_vehicle_gray,
            primaryButton = false
        )
    }

    fun getPrimaryButtonLambda(): @Composable RowScope.() -> Unit {
        return primaryButtonLambda
    }
}
