/*
 * Spacing steps in dp from 2 to 80. Only spacing16 and spacing20 are public; every other step is
 * private to this object.
 */
package app.theme2

import androidx.compose.ui.unit.dp

object AppDimens {
    private val spacing2 = 2.dp
    private val spacing4 = 4.dp
    private val spacing8 = 8.dp
    private val spacing12 = 12.dp
    val spacing16 = 16.dp
    val spacing20 = 20.dp
    private val spacing24 = 24.dp
    private val spacing32 = 32.dp
    private val spacing40 = 40.dp
    private val spacing48 = 48.dp
    private val spacing56 = 56.dp
    private val spacing64 = 64.dp
    private val spacing72 = 72.dp
    private val spacing80 = 80.dp
}
