package app.theme2

import W0.d_2
import W0.e_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.o_2
import androidx.compose.ui.text.font.r_2
import fonts.AppFonts
import g1.v_2

/**
 * Text styles for this theme.
 */
object AppTypography {
    /**
     * Line height 26 over size 20 gives a spacing of 1.3 times the font size.
     */
    val largeStyle: TextStyle = TextStyle(
        fontSize = v_2.f(20),
        fontFamily = e_2.a(Font(AppFonts.primary)),
        lineHeight = v_2.f(26)
    )

    /**
     * Uses the platform "sans-serif" family rather than the app's bundled font, unlike largeStyle.
     */
    val smallStyle: TextStyle = TextStyle(
        fontSize = v_2.f(16),
        fontStyle = o_2.c(o_2.b.b()),
        fontFamily = e_2.a(androidx.compose.ui.text.font.e_2.b(d_2.a("sans-serif"), r_2.d.c(), 0, null, 12, null))
    )
}
