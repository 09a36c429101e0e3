/*
 * Defines shared Compose text styles for the app. Headline and title styles use the bundled brand
 * font, while body and label styles use the device sans-serif family. Several line heights are 1.2
 * times the font size, but the headline medium, headline small, title large and label small styles
 * do not follow that ratio.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.selnolin.R

/**
 * Loaded from a font resource packaged with the app.
 */
private val brandFontFamily = FontFamily(Font(R.font.saira_normal))

/**
 * Resolved by name from the fonts installed on the device, so its look depends on the device.
 */
private val sansSerifFontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif")))

val headlineLarge = TextStyle(
    fontSize = 34.sp,
    lineHeight = 40.8.sp,
    fontFamily = brandFontFamily,
)

val headlineMedium = TextStyle(
    fontSize = 28.sp,
    lineHeight = 34.sp,
    fontFamily = brandFontFamily,
)

val headlineSmall = TextStyle(
    fontSize = 22.sp,
    lineHeight = 28.8.sp,
    fontFamily = brandFontFamily,
)

val titleLarge = TextStyle(
    fontSize = 18.sp,
    lineHeight = 25.sp,
    fontFamily = brandFontFamily,
)

/**
 * 17 times 1.2 gives the 20.4 line height; body large keeps the same metrics without bold.
 */
val bodyLargeBold = TextStyle(
    fontSize = 17.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.4.sp,
    fontFamily = sansSerifFontFamily,
)

val bodyMediumBold = TextStyle(
    fontSize = 15.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 18.sp,
    fontFamily = sansSerifFontFamily,
)

val bodyLarge = TextStyle(
    fontSize = 17.sp,
    lineHeight = 20.4.sp,
    fontFamily = sansSerifFontFamily,
)

val bodyMedium = TextStyle(
    fontSize = 15.sp,
    lineHeight = 18.sp,
    fontFamily = sansSerifFontFamily,
)

val labelMediumBold = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 15.6.sp,
    fontFamily = sansSerifFontFamily,
)

/**
 * Its line height is 1.5 times the size, looser than the other label style.
 */
val labelSmall = TextStyle(
    fontSize = 12.sp,
    lineHeight = 18.sp,
    fontFamily = sansSerifFontFamily,
)

val bodyEmphasis = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
    lineHeight = 19.2.sp,
    fontFamily = sansSerifFontFamily,
)
