/*
 * Holds the theme's whole colour set as one immutable value whose defaults all come from the
 * private palette near the end of the file, except the two gradient starts, which are literals.
 * Many fields share a palette entry, so changing a palette value recolours every field that
 * defaults to it. Overriding a field in a copy touches only that field. The palette is private to
 * this file, so other code reaches these colours only through an AppColors instance.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app theme's colours, read through AppThemeAccessor.colors. Each field defaults to one of the
 * palette values below, so a copy can override a single colour and keep the rest.
 */
data class AppColors(
    val primary: Color = Navy,
    val primaryBrand: Color = Navy,
    val primaryGray: Color = Gray,
    val primaryOnBackground: Color = Navy,
    val onPrimary: Color = White,
    val onPrimaryVariant: Color = PaleBlue,
    val secondary: Color = Blue,
    val accent: Color = Blue,
    val action: Color = Blue,
    val actionText: Color = White,
    val link: Color = Blue,
    val background: Color = White,
    val backgroundSecondary: Color = PaleGray,
    val surface: Color = White,
    val onSurface: Color = Ink,
    val onSurfaceVariant: Color = Gray,
    val g_surface: Color = White,
    val g_on_surface: Color = Ink,
    val foreground: Color = Ink,
    val container: Color = PaleGray,
    val onContainer: Color = Ink,
    val selectedContainer: Color = PaleBlue,
    val onSelectedContainer: Color = Navy,
    val selectedBorder: Color = Blue,
    val headerContainer: Color = Navy,
    val cardBackground: Color = White,
    val cardBorder: Color = LightGray,
    val dialogBackground: Color = White,
    val blockBackground: Color = PaleGray,
    val onBlockBackground: Color = Ink,
    val onBanner: Color = White,
    val text: Color = Ink,
    val textMain: Color = Ink,
    val textPrimary: Color = Ink,
    val primaryText: Color = Ink,
    val textSecondary: Color = Gray,
    val secondaryText: Color = Gray,
    val secondaryTextColor: Color = Gray,
    val textDisabled: Color = LightGray,
    val textButton: Color = Blue,
    val textOnImage: Color = White,
    val placeholder: Color = Gray,
    val icon: Color = Navy,
    val divider: Color = LightGray,
    val outline: Color = LightGray,
    val border: Color = LightGray,
    val strikethrough: Color = Gray,
    val ripple: Color = PaleBlue,
    val highlightColor: Color = PaleBlue,
    val trackColor: Color = LightGray,
    val progressColor: Color = Blue,
    val error: Color = Red,
    val errorText: Color = Red,
    val errorBackground: Color = PaleRed,
    val warningText: Color = Amber,
    val warningBackground: Color = PaleAmber,
    val onStatus: Color = White,
    val badgeBackground: Color = Blue,
    val badgeContent: Color = White,
    val offerContent: Color = White,
    val pointsBackground: Color = PaleBlue,
    val tierName: Color = Navy,
    val tierBackground: Color = PaleBlue,
    val greetingBackground: Color = Navy,
    val greetingContent: Color = White,
    val lavenderGrey: Color = LavenderGrey,
    val greenBlueStart: Color = Color(0xFF00A88E),
    val greenBlueEnd: Color = Blue,
    val purpleBlueStart: Color = Color(0xFF6A3FB5),
    val purpleBlueEnd: Color = Blue,
)

/**
 * The palette is read only by AppColors' defaults. As top-level values they are initialised when
 * the file's class first loads, so their place below AppColors does not matter to its defaults.
 * MinervaR600Black holds the same value as Ink but is a separate public value, so changing Ink
 * leaves it as it is.
 */
private val Navy = Color(0xFF1A3B6E)
private val Blue = Color(0xFF0067C5)
private val PaleBlue = Color(0xFFE3EEF9)
private val Ink = Color(0xFF1B1B1F)
private val Gray = Color(0xFF5F6368)
private val LightGray = Color(0xFFD5D8DC)
private val PaleGray = Color(0xFFF3F4F6)
private val White = Color(0xFFFFFFFF)
private val Red = Color(0xFFB00020)
private val PaleRed = Color(0xFFFDECEE)
private val Amber = Color(0xFF8A5A00)
private val PaleAmber = Color(0xFFFFF4DC)
/**
 * Read only by the lavenderGrey field, unlike the shared entries above.
 */
private val LavenderGrey = Color(0xFFC4C3D0)

/** The snackbar's content colour. */
val MinervaR600Black = Color(0xFF1B1B1F)
