/*
 * Two shared text styles. One is 20 sp in the bundled primary font with a 26 sp line height. The
 * other is 16 sp, normal style and weight, in the device sans-serif family.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import fonts.AppFonts

object AppTypography {
    val largeStyle: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontFamily = FontFamily(Font(AppFonts.primary)),
        lineHeight = 26.sp
    )

    /**
     * The font is looked up by family name among the fonts installed on the device, not loaded
     * from a bundled resource.
     */
    val smallStyle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif"), FontWeight.Normal))
    )
}
