/*
 * Single access point that returns the shared color and typography objects.
 */
package app.theme2

object AppTheme {
    val colors: AppColors
        get() = AppColors
    val typography: AppTypography
        get() = AppTypography
}
