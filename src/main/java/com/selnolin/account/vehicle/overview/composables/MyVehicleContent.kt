/*
 * Shows a vehicle list screen driven by a Resource state. MyVehicleContent picks loading, error or
 * loaded content. The loaded branch then splits into an empty prompt or a scrolling list of
 * vehicle cards. Callbacks pass down unchanged, except that the add-vehicle callback gets true
 * when fired from the empty state and false when fired from the button under the list. headerState
 * is used only to pad the empty state.
 */
package com.selnolin.account.vehicle.overview.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.buttons.PrimaryButton
import button.OutlinedButton
import com.selnolin.R
import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel
import com.selnolin.generic.compose.composables.CollapsingToolbarLayoutState
import com.selnolin.generic.compose.composables.withStatePadding
import kotlinx.collections.immutable.ImmutableList
import resource.Resource
import app.theme.AppSpacing
import vehicle.LoadingIndicator
import vehicle.composables.MyVehicleErrorOrEmpty
import vehicle.composables.VehicleCard

@Composable
fun MyVehicleContent(
    uiModel: Resource<ImmutableList<VehicleUIModel>, Throwable>,
    onRetryClick: () -> Unit,
    onAddVehicleClick: (Boolean) -> Unit,
    onVehicleClick: (VehicleUIModel) -> Unit,
    headerState: CollapsingToolbarLayoutState,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxSize()) {
        when (uiModel) {
            // Idle and Loading share the same indicator, so the screen looks the same before a
            // request starts and while it runs.
            Resource.Idle, Resource.Loading -> LoadingState()
            is Resource.Error -> ErrorState(onRetryClick)
            is Resource.Success -> NormalState(
                uiModel.data,
                onAddVehicleClick,
                onVehicleClick,
                headerState
            )
        }
    }
}


@Composable
private fun NormalState(
    items: ImmutableList<VehicleUIModel>,
    onAddVehicleClick: (Boolean) -> Unit,
    onVehicleClick: (VehicleUIModel) -> Unit,
    headerState: CollapsingToolbarLayoutState,
    modifier: Modifier = Modifier,
) {
    // An empty success shows the empty prompt instead of a blank list, so the user still has a way
    // to add a vehicle.
    if (items.isEmpty()) {
        // The parameter named onRetryClick carries the add action here: it calls
        // onAddVehicleClick(true) to mark that the request came from the empty state.
        EmptyState(
            onRetryClick = { onAddVehicleClick(true) },
            modifier = modifier.withStatePadding(headerState)
        )
    } else {
        // Horizontal padding is set on the LazyColumn so that the cards and the trailing button
        // share the same side insets.
        LazyColumn(modifier = modifier.padding(horizontal = AppSpacing.horizontalPadding)) {
            items(items) { model ->
                VehicleCard(
                    model = model,
                    actionText = stringResource(id = R.string.vehicles_list_item_country_prefix),
                    onVehicleClick = onVehicleClick,
                    modifier = Modifier.padding(bottom = AppSpacing.itemSpacing)
                )
            }

            // The add button is the last lazy item, so it scrolls below the final card rather than
            // staying pinned. It passes false to onAddVehicleClick.
            item {
                OutlinedButton(
                    text = stringResource(id = R.string.vehicles_add_button),
                    onClick = { onAddVehicleClick(false) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppSpacing.itemSpacing, bottom = AppSpacing.verticalPadding)
                )
            }
        }
    }
}

@Composable
private fun LoadingState(modifier: Modifier = Modifier) {
    // Only a top gap is added here; any further sizing is left to LoadingIndicator.
    LoadingIndicator(modifier.padding(top = AppSpacing.itemSpacing))

}

@Composable
private fun ErrorState(onRetryClick: () -> Unit, modifier: Modifier = Modifier) {
    // Only this state passes primaryButton = true, making the whole error block the retry target.
    MyVehicleErrorOrEmpty(
        title = stringResource(id = R.string.vehicles_error_headline),
        description = stringResource(id = R.string.vehicles_error_description),
        icon = R.drawable.ic_error_gray,
        primaryButton = true,
        modifier = modifier.padding(top = AppSpacing.stateTopPadding),
        onButtonClick = onRetryClick
    )
}

@Composable
private fun EmptyState(onRetryClick: () -> Unit, modifier: Modifier = Modifier) {
    // A Box lets the message sit at the top while the button is pinned to the bottom of the filled
    // area, overlaying it if space runs short.
    Box(
        modifier
            .padding(top = AppSpacing.stateTopPadding)
            .fillMaxSize()
    ) {
        MyVehicleErrorOrEmpty(
            title = stringResource(id = R.string.vehicles_empty_headline),
            description = stringResource(id = R.string.vehicles_empty_description),
            icon = R.drawable.ic_vehicle_gray,
            primaryButton = false,
        )

        // The two padding calls stack, adding side and vertical insets before the button is
        // aligned to the bottom centre of the Box.
        PrimaryButton(
            onClick = onRetryClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.horizontalPadding)
                .padding(vertical = AppSpacing.verticalPadding)
                .align(Alignment.BottomCenter),
            content = { Text(text = stringResource(id = R.string.vehicles_add_button)) },
        )
    }
}
