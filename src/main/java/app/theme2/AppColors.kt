/*
 * Four fixed colors, each built from a packed ARGB Long value.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

object AppColors {
    val colorOne = Color(4278220684)
    val colorTwo = Color(4278220742)
    val colorThree = Color(4287636121)
    val colorFour = Color(4281424825)
}
