/*
 * Reads the default UI theme JSON from assets, and the dark theme JSON only when dark mode is
 * configured, then parses both together.
 */
package com.dorvomex.sdk.llprivate

fun loadLLUIThemeFromAssets(): LLUITheme {
    val llUIThemeDefaultFilePathRelativeToAssetsDir = llConfig().llUIThemeDefaultFilePathRelativeToAssetsDir
    val defaultTheme = readAssetFromAssetsDirectoryAsString(llConfig().requireApplicationContext(), llUIThemeDefaultFilePathRelativeToAssetsDir)
    val darkTheme = if (llConfig().darkMode) {
        val llUIThemeDarkFilePathRelativeToAssetsDir = llConfig().llUIThemeDarkFilePathRelativeToAssetsDir
        readAssetFromAssetsDirectoryAsString(llConfig().requireApplicationContext(), llUIThemeDarkFilePathRelativeToAssetsDir)
    } else {
        // Without dark mode, the parser receives null for the dark theme.
        null
    }
    return parseLLUIThemeJson(defaultTheme, darkTheme)
}
