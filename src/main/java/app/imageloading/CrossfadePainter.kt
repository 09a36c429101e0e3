package app.imageloading

import android.os.SystemClock
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times
import kotlin.math.max

/**
 * A [Painter] that draws two painters and crossfades between the two over [durationMillis].
 *
 * @param start: The [Painter] to draw at the beginning of the crossfade.
 * @param end: The [Painter] to draw at the end of the crossfade.
 * @param contentScale: How each painter is scaled into the draw bounds.
 * @param fadeStart: If true, the start fades out while the end fades in.
 * @param preferExactIntrinsicSize: If true, a single known intrinsic size is used when the other is unknown.
 */
class CrossfadePainter(
    private var start: Painter?,
    private val end: Painter?,
    private val contentScale: ContentScale,
    private val durationMillis: Int,
    private val fadeStart: Boolean,
    private val preferExactIntrinsicSize: Boolean
) : Painter() {
    /**
     * Once true, only the end painter is drawn and start has been released.
     */
    private var isDone = false

    /**
     * Scales [size] into [scaledSize] using [contentScale];
     *  returns [scaledSize] when either size is unspecified or empty.
     */
    private fun computeScaledSize(size: Size, scaledSize: Size): Size = when {
        // An unknown or empty intrinsic size fills the layout. For example, a 100x50 painter with
        // Fit in a 200x200 layout scales by 2 to 200x100.
        size == Size.Unspecified ||
                size.isEmpty() -> scaledSize
        scaledSize == Size.Unspecified ||
                scaledSize.isEmpty() -> scaledSize
        else -> size * contentScale.computeScaleFactor(size, scaledSize)
    }

    /**
     * A null painter counts as Size.Zero, which is a specified size, so a missing painter never
     * makes the result Unspecified.
     */
    private fun computeIntrinsicSize(): Size {
        val start = start?.intrinsicSize ?: Size.Zero
        val end = end?.intrinsicSize ?: Size.Zero
        val startSpecified = start != Size.Unspecified
        val endSpecified = end != Size.Unspecified
        //region Handle any Unspecified dimensions
        return when {
            //Both have a valid (known) size
            startSpecified && endSpecified -> Size(
                width = max(
                    start.width,
                    end.width
                ),
                height = max(
                    start.height,
                    end.height
                )
            )

            // With one size Unspecified, the known size is used only when preferExactIntrinsicSize
            // is set. Otherwise the result is Unspecified.
            preferExactIntrinsicSize && startSpecified -> start
            preferExactIntrinsicSize && endSpecified -> end

            else -> Size.Unspecified
        }
    }

    private fun DrawScope.drawPainter(
        painter: Painter?,
        alpha: Float
    ) {
        if (painter == null || alpha <= 0f) return

        val layoutSize = size
        val paintedSize = computeScaledSize(
            size = painter.intrinsicSize,
            scaledSize = layoutSize
        )
        // With no usable layout size there is nothing to centre within, so the painter is drawn at
        // its scaled size from the origin.
        if (layoutSize == Size.Unspecified || layoutSize.isEmpty()) {
            with(painter) {
                draw(
                    size = paintedSize,
                    alpha = alpha,
                    colorFilter = colorFilter
                )
            }
        } else {
            // Insets by half the spare space on each side to centre the painter. A 200x100 painter
            // in a 200x200 layout gets a vertical inset of 50.
            inset(
                horizontal = (layoutSize.width - paintedSize.width) / 2,
                vertical = (layoutSize.height - paintedSize.height) / 2
            ) { // Draw centered within the inset bounds
                with(painter) {
                    draw(
                        size = paintedSize,
                        alpha = alpha,
                        colorFilter = colorFilter
                    )
                }
            }
        }
    }

    override fun DrawScope.onDraw() {
        // If we're done crossfading only the end painter is valid.
        if (isDone) {
            drawPainter(end, currentAlpha)
            return
        }

        // Compute the linear progress of the fade and convert it to a fraction.
        val now = SystemClock.uptimeMillis()
        // The clock starts on the first draw rather than at construction, so time before the first
        // frame does not shorten the fade.
        if (startTimeMillis == -1L) {
            startTimeMillis = now
        }
        // For example, 150 ms into a 300 ms fade gives 0.5.
        val fraction = ((now - startTimeMillis).toFloat() / durationMillis)
            .coerceIn(0f, 1f)

        // Update the start/end alphas and isDone flag.
        val endAlpha = fraction * currentAlpha
        // Both alphas are scaled by currentAlpha so the alpha from applyAlpha still applies. With
        // alpha 0.8 and fraction 0.25, end is 0.2 and a fading start is 0.6. Without fadeStart,
        // the start stays fully drawn beneath the end.
        val startAlpha = if (fadeStart) currentAlpha - endAlpha else currentAlpha
        isDone = fraction >= 1f

        // Draw the start and end painters with these alphas.
        drawPainter(start, startAlpha)
        // End is drawn second so it sits on top of start.
        drawPainter(end, endAlpha)

        if (isDone) {
            // The start painter is no longer needed after the final frame.
            start = null
        } else {
            // This draw reads and writes snapshot state, which invalidates it and schedules the
            // next frame. Without this step the fade would not advance.
            frameCount++
        }
    }

    //region Animation State
    private var startTimeMillis = -1L
    private var frameCounter = mutableIntStateOf(0)
    private var frameCount: Int
        get() = frameCounter.intValue
        set(value) {
            frameCounter.intValue = value
        }

    /**
     * Kept in snapshot state so a new alpha triggers a redraw.
     */
    private var currentAlpha: Float
        get() = alphaState.floatValue
        set(value) {
            alphaState.floatValue = value
        }
    private val alphaState = mutableFloatStateOf(1f)

    // Color filter used when drawing both painters.
    private var colorFilterState = mutableStateOf<ColorFilter?>(null)
    private var colorFilter: ColorFilter?
        get() = colorFilterState.value
        set(value) {
            colorFilterState.value = value
        }
    //endregion

    //region Master Painter Overrides
    override val intrinsicSize: Size
        get() = computeIntrinsicSize()

    /**
     * Returning true tells Compose this painter applies alpha itself while drawing.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        currentAlpha = alpha
        return true
    }

    /**
     * Returning true tells Compose this painter applies the filter itself while drawing.
     */
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }
    //endregion
}
