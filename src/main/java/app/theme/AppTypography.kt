package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * Text styles for the app theme. Each field defaults to a shared style constant, so a copy can
 * override a single style and keep the rest.
 */
data class AppTypography(
    val largeTitle: TextStyle = LargeTitleTextStyle,
    val title1: TextStyle = Title1TextStyle,
    val title2: TextStyle = Title2TextStyle,
    val title3: TextStyle = Title3TextStyle,
    val headline: TextStyle = HeadlineTextStyle,
    val subheadline: TextStyle = SubheadlineTextStyle,
    val body: TextStyle = BodyTextStyle,
    val body2: TextStyle = Body2TextStyle,
    val footnote: TextStyle = FootnoteTextStyle,
    val tabbar: TextStyle = TabbarTextStyle,
    val button: TextStyle = ButtonTextStyle,
)
