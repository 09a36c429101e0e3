package app.theme2

import r0.q0_2

/**
 * Fixed colour values shared across screens of this theme.
 */
object AppColors {
    val colorOne = q0_2.d(4278220684)
    val colorTwo = q0_2.d(4278220742)
    val colorThree = q0_2.d(4287636121)
    val colorFour = q0_2.d(4281424825)
}
