/*
 * Renders a call-to-action section as an Android view that hosts Compose: a title above rows of up
 * to two equal-width buttons, one per link. Callers set title, theme, the links (through setLinks)
 * and the click callback, and onBind then builds the content from those values. These are plain
 * properties, not Compose state, so changing them later does not by itself recompose the content.
 * The theme string picks both the section background and the button colors. The three gradient
 * theme names are checked separately in onBind and in ActionButton, so the two checks must stay in
 * step.
 */
package ui.genericcontent

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import app.theme2.AppDimens
import app.theme3.AppThemeAccessor
import base.BaseComposeView
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import com.selnolin.R

class CallToActionSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseComposeView(context, attrs, defStyleAttr) {
    companion object

    /**
     * Held as an immutable list, which Compose can treat as stable; it is replaced only through
     * setLinks.
     */
    private var links: ImmutableList<GenericContentLink> = persistentListOf()

    var title: String = ""
    /**
     * Only "green-blue", "purple-blue" and "blue-blue" give gradient styling; any other value,
     * including the empty default, gives a solid section background, a black title and blue
     * buttons with white text.
     */
    var theme: String = ""

    /**
     * Left null, button clicks do nothing, because each handler invokes it with a safe call.
     */
    var onLinkClicked: ((GenericContentLink) -> Unit)? = null

    @Composable
    private fun ActionButton(
        text: String,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        // Remembered so that the same instance feeds both the pressed-state flow and clickable; a
        // new one on each recomposition would lose track of the press.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        val buttonGradient = theme == "green-blue" ||
            theme == "purple-blue" ||
            theme == "blue-blue"

        // For example, a pressed button under "purple-blue" takes buttonPressedOnGradient, while
        // an unpressed button under an unknown theme takes primaryBlue.
        val buttonColor = if (isPressed) {
            if (buttonGradient) {
                colorResource(R.color.buttonPressedOnGradient)
            } else {
                colorResource(R.color.buttonPressed)
            }
        } else {
            if (buttonGradient) {
                colorResource(R.color.buttonOnGradient)
            } else {
                colorResource(R.color.primaryBlue)
            }
        }

        // The text color depends only on the theme, not on the press state.
        val buttonContentColor = if (buttonGradient) {
            Color.Black
        } else {
            Color.White
        }

        Box(
            modifier = modifier
                .height(dimensionResource(R.dimen.buttonHeight))
                .background(color = buttonColor)
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    onClick = onClick,
                ),
        ) {
            Text(
                text = text,
                color = buttonContentColor,
                modifier = Modifier.align(Alignment.Center),
                style = AppThemeAccessor.typography.button,
            )
        }
    }

    override fun onBind() {
        setContent {
            // Each gradient theme uses a linear gradient between two colors, and everything else
            // uses a solid brush, so background() always receives a Brush.
            val backgroundBrush: Brush = when (theme) {
                "green-blue" -> Brush.linearGradient(
                    colors = listOf(
                        AppThemeAccessor.colors.greenBlueStart,
                        AppThemeAccessor.colors.greenBlueEnd,
                    ),
                )

                "purple-blue" -> Brush.linearGradient(
                    colors = listOf(
                        AppThemeAccessor.colors.purpleBlueStart,
                        AppThemeAccessor.colors.purpleBlueEnd,
                    ),
                )

                "blue-blue" -> Brush.linearGradient(
                    colors = listOf(
                        colorResource(R.color.primaryBlue),
                        colorResource(R.color.secondaryBlue),
                    ),
                )

                else -> SolidColor(colorResource(R.color.sectionBackground))
            }

            val gradientTheme = theme == "green-blue" ||
                theme == "purple-blue" ||
                theme == "blue-blue"

            val titleColor = if (gradientTheme) {
                Color.White
            } else {
                Color.Black
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(brush = backgroundBrush)
                    .padding(AppDimens.spacing20),
            ) {
                Text(
                    text = title,
                    color = titleColor,
                    style = AppThemeAccessor.typography.title,
                )
                // Split the links into rows of two
                val splitList = remember(links) { links.chunked(2) }
                splitList.forEach { linkPairs ->
                    /** Holding up to two action buttons **/
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = AppDimens.spacing16),
                    ) {
                        // chunked never yields an empty chunk, so index 0 always exists.
                        ActionButton(
                            text = linkPairs[0].title,
                            modifier = Modifier.weight(1f),
                            onClick = { onLinkClicked?.invoke(linkPairs[0]) },
                        )

                        // A lone last link gets no spacer, and its weight of 1 lets it span the
                        // full row width.
                        if (linkPairs.size > 1) {
                            Spacer(Modifier.width(AppDimens.spacing16))

                            ActionButton(
                                text = linkPairs[1].title,
                                modifier = Modifier.weight(1f),
                                onClick = { onLinkClicked?.invoke(linkPairs[1]) },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Storing the list does not rebind by itself; the new links show up the next time onBind
     * builds the content.
     */
    fun setLinks(links: List<GenericContentLink>) {
        this.links = links.toImmutableList()
    }
}
