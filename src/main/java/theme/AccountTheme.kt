/*
 * Lowercase nested objects act as namespaces, read as AccountTheme.colors.neutralDark and so on.
 */
package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The account (loyalty) screens' colours, type and shapes, as the account header reads them.
 */
object AccountTheme {

    /**
     * Colours are ARGB hex, and the leading FF makes each one fully opaque.
     */
    object colors {
        val neutralWhite = Color(0xFFFFFFFF)
        val neutralDark = Color(0xFF1B1D21)
        val secondaryGreen = Color(0xFF7ED9A5)
    }

    /**
     * The styles set only size, line height and sometimes weight. Font family and colour stay
     * unspecified, so they fall back where each style is used.
     */
    object typography {
        val h7_strong = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)
        val body_small = TextStyle(fontSize = 13.sp, lineHeight = 18.sp)
        val body_intermediate_strong = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
    }

    /**
     * Corner radii: 8dp for the small shape and 12dp for the default one.
     */
    object shapes {
        val small = RoundedCornerShape(8.dp)
        val default = RoundedCornerShape(12.dp)
    }
}
