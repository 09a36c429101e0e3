/*
 * Fixed text styles, each giving a size, a line height and, for some, a weight. A style that gives
 * no weight leaves it unset, so the weight comes from the style it is merged into, or the normal
 * weight.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The text styles AppTypography's fields default to (line heights at 1.2 times the size, as in
 * AppTypography2).
 */
val LargeTitleTextStyle = TextStyle(fontSize = 34.sp, lineHeight = 40.8.sp, fontWeight = FontWeight.Bold)
val Title1TextStyle = TextStyle(fontSize = 28.sp, lineHeight = 33.6.sp, fontWeight = FontWeight.Bold)
val Title2TextStyle = TextStyle(fontSize = 22.sp, lineHeight = 26.4.sp, fontWeight = FontWeight.Bold)
val Title3TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
val HeadlineTextStyle = TextStyle(fontSize = 17.sp, lineHeight = 20.4.sp, fontWeight = FontWeight.SemiBold)
/**
 * SubheadlineTextStyle and Body2TextStyle are equal, as are HeadlineTextStyle and ButtonTextStyle,
 * but they are separate values, so changing one leaves its twin unchanged.
 */
val SubheadlineTextStyle = TextStyle(fontSize = 15.sp, lineHeight = 18.sp)
val BodyTextStyle = TextStyle(fontSize = 17.sp, lineHeight = 20.4.sp)
val Body2TextStyle = TextStyle(fontSize = 15.sp, lineHeight = 18.sp)
val FootnoteTextStyle = TextStyle(fontSize = 13.sp, lineHeight = 15.6.sp)
val TabbarTextStyle = TextStyle(fontSize = 10.sp, lineHeight = 12.sp, fontWeight = FontWeight.Medium)
val ButtonTextStyle = TextStyle(fontSize = 17.sp, lineHeight = 20.4.sp, fontWeight = FontWeight.SemiBold)
