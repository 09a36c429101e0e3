/*
 * Collects the text styles the theme exposes. Many fields are aliases whose defaults point at the
 * same few TextStyle values defined elsewhere in app.theme, so one style can be reached under
 * several names.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * Aliases are independent copies. For example, copy(body = x) leaves body1, bodyStyle, bodyText,
 * paragraph and input on BodyTextStyle. Defaults such as app.theme.titleLarge are qualified
 * because a parameter cannot read itself in its own default. For the same reason,
 * MediumBodyRegular and badgeLabel use the top-level styles even when bodyMedium or labelSmall are
 * overridden.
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
    val title: TextStyle = Title3TextStyle,
    val titleStyle: TextStyle = Title3TextStyle,
    val titleLarge: TextStyle = app.theme.titleLarge,
    val titleMedium: TextStyle = HeadlineTextStyle,
    val sectionTitle: TextStyle = Title3TextStyle,
    val itemTitle: TextStyle = HeadlineTextStyle,
    val headlineMedium: TextStyle = app.theme.headlineMedium,
    val h4: TextStyle = Title1TextStyle,
    val heading4: TextStyle = Title1TextStyle,
    val h5: TextStyle = Title2TextStyle,
    val h6: TextStyle = Title3TextStyle,
    val body1: TextStyle = BodyTextStyle,
    val bodyStyle: TextStyle = BodyTextStyle,
    val bodyText: TextStyle = BodyTextStyle,
    val paragraph: TextStyle = BodyTextStyle,
    val input: TextStyle = BodyTextStyle,
    val bodyLarge: TextStyle = app.theme.bodyLarge,
    val bodyMedium: TextStyle = app.theme.bodyMedium,
    val bodySmall: TextStyle = FootnoteTextStyle,
    val MediumBodyRegular: TextStyle = app.theme.bodyMedium,
    val MediumBodyBold: TextStyle = bodyMediumBold,
    val caption: TextStyle = FootnoteTextStyle,
    val label: TextStyle = SubheadlineTextStyle,
    val labelLarge: TextStyle = HeadlineTextStyle,
    val labelMedium: TextStyle = labelMediumBold,
    val labelSmall: TextStyle = app.theme.labelSmall,
    val badgeLabel: TextStyle = app.theme.labelSmall,
    val greetingLabel: TextStyle = Title3TextStyle,
    val greetingErrorLabel: TextStyle = SubheadlineTextStyle,
)
