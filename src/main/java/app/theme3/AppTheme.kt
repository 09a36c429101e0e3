/*
 * Provides the app's colors, typography and shimmer theme to Compose through composition locals,
 * then wraps the content in MaterialTheme. AppTheme defaults its arguments to the values already
 * in scope, read through AppThemeAccessor, so a nested call keeps the outer theme unless given new
 * values. Shapes are not provided here, so LocalShapes keeps its default. The setThemedContent
 * extensions apply the theme to Fragment and ComposeView content.
 */
package app.theme3

import android.view.View
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppTypography
import app.theme.LocalFragment
import com.valentinilk.shimmer.LocalShimmerTheme
import compose.composeView

/**
 * These are static locals, so changing a provided value recomposes the whole subtree beneath it.
 * Outside any provider, each one yields a freshly built default.
 */
val LocalColors = staticCompositionLocalOf { createDefaultColors() }
val LocalTypography = staticCompositionLocalOf { createDefaultTypography() }
val LocalShapes = staticCompositionLocalOf { createDefaultShapes() }

private fun createDefaultColors(): AppColors = AppColors()
private fun createDefaultTypography(): AppTypography = AppTypography()
private fun createDefaultShapes(): AppShapes = AppShapes()

@Composable
fun AppTheme(
    colors: AppColors = AppThemeAccessor.colors,
    typography: AppTypography = AppThemeAccessor.typography,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalShimmerTheme provides shimmerTheme,
    ) {
        MaterialTheme(content = content)
    }
}

/**
 * Also exposes the hosting fragment through LocalFragment, so themed content can reach it.
 */
fun Fragment.setThemedContent(content: @Composable () -> Unit): View =
    composeView {
        val fragment = this@setThemedContent

        CompositionLocalProvider(
            LocalFragment provides fragment,
        ) {
            AppTheme(content = content)
        }
    }

fun ComposeView.setThemedContent(content: @Composable () -> Unit) {
    setContent {
        AppTheme(content = content)
    }
}
