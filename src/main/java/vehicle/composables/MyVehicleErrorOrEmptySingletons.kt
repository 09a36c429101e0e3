package vehicle.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor

internal object MyVehicleErrorOrEmptySingletons {

    /**
     * Kept as shared fields, so composables that use them receive the same lambda instances each
     * time.
     */
    @JvmField
    val primaryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2132017271),
            modifier = Modifier.padding(horizontal = AppSpacing.spacingMd16),
            color = AppThemeAccessor.colors.onPrimary,
            style = AppThemeAccessor.typography.button
        )
    }

    /**
     * The error state shows the primary button, but its click handler does nothing here.
     */
    @JvmField
    val errorLambda: @Composable () -> Unit = {
        MyVehicleErrorOrEmpty(
            title = stringResource(2132017268),
            description = stringResource(2132017269),
            icon = 2131231495,
            primaryButton = true,
            onButtonClick = {}
        )
    }

    /**
     * The empty state omits the button, so onButtonClick is left at its default of null.
     */
    @JvmField
    val emptyLambda: @Composable () -> Unit = {
        MyVehicleErrorOrEmpty(
            title = stringResource(2132017266),
            description = stringResource(2132017264),
            icon = 2131231494,
            primaryButton = false
        )
    }

    fun getPrimaryButtonLambda(): @Composable RowScope.() -> Unit {
        return primaryButtonLambda
    }
}
