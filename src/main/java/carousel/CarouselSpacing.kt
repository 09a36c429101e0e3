/*
 * Plain integers, so callers convert them to dp or pixels themselves.
 */
package carousel

/**
 * The content carousels' spacing, in dp: the padding at the carousel's sides and between its
 * items.
 */
object CarouselSpacing {
    const val HORIZONTAL_PADDING = 16
    const val MODEL_PADDING = 8
}
