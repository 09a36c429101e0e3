/*
 * Draws one selectable vehicle entry as a themed card. The top row has a tinted car icon, the
 * vehicle description and license plate, and a favorite tag when the model is flagged. A divider
 * and a centered action label follow. A tap anywhere on the card hands the same model back through
 * the callback. The isSelected flag adds a border and is exposed as the selected state of a single
 * merged accessibility node.
 */
package vehicle.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import modifiers.conditionalModifier
import app.theme.AppSpacing
import app.theme3.AppThemeAccessor
import com.selnolin.R
import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel

/**
 * The caller supplies actionText already resolved. The modifier parameter is applied before the
 * card's own background, border, click and semantics, so caller padding falls outside the
 * clickable area.
 */
@Composable
fun VehicleCard(
    model: VehicleUIModel,
    actionText: String,
    onVehicleClick: (VehicleUIModel) -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .background(
                color = AppThemeAccessor.colors.cardBackground,
                shape = AppThemeAccessor.shapes.medium
            )
            // Selected cards get a highlighted border
            .conditionalModifier(isSelected) {
                // Wrapping the border in composed gives its factory a composition context, where
                // the theme's border color and shape are read. The border is chained after the
                // background, so it draws on top of the filled shape.
                composed {
                    border(
                        BorderStroke(2.dp, AppThemeAccessor.colors.cardBorder),
                        AppThemeAccessor.shapes.medium
                    )
                }
            }
            .clickable { onVehicleClick(model) }
            .semantics(mergeDescendants = true) {
                // mergeDescendants folds the texts below into this one node, so accessibility
                // services read the description, plate, tag and action together with the selected
                // state.
                selected = isSelected
            }
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(AppSpacing.spacingMd16)

        ) {

            // contentDescription is null because the icon is decorative and the merged texts
            // already describe the vehicle.
            Image(
                painter = painterResource(R.drawable.ic_main_car),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = AppThemeAccessor.colors.icon)
            )
            // weight(1f) gives this column all the row width left after the icon, so the favorite
            // tag is pushed to the trailing edge.
            Column(
                modifier = Modifier
                    .padding(start = AppSpacing.spacingMd16, top = AppSpacing.spacingXxxs)
                    .weight(1f)

            ) {
                Text(
                    text = model.description,
                    style = AppThemeAccessor.typography.titleLarge
                )
                // The plate is passed as the format argument of the prefix string resource.
                Text(
                    text = stringResource(R.string.vehicle_number_prefix, model.licensePlate),
                    style = AppThemeAccessor.typography.bodyMedium,
                    color = AppThemeAccessor.colors.secondaryText,
                    modifier = Modifier.padding(top = AppSpacing.spacingXxxs)
                )
            }
            // With no favorite flag the tag is not composed at all, and the text column still
            // fills the row.
            if (model.isFavorite) {
                Text(
                    text = stringResource(R.string.vehicle_tag_favorite),
                    style = AppThemeAccessor.typography.bodyMedium,
                    color = AppThemeAccessor.colors.secondaryText,
                    modifier = Modifier.padding(top = AppSpacing.spacingXxxs)
                )
            }
        }
        Divider(
            modifier = Modifier,
            color = AppThemeAccessor.colors.divider,
        )
        // align centers only this label, while the rest of the column stays start-aligned.
        Text(
            text = actionText,
            style = AppThemeAccessor.typography.labelLarge,
            color = AppThemeAccessor.colors.primaryText,
            modifier = Modifier
                .padding(vertical = AppSpacing.spacingMd16)
                .align(Alignment.CenterHorizontally),
        )
    }
}
