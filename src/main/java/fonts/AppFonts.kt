/*
 * Keeps font resource ids in one object so they can be reused.
 */
package fonts

import com.selnolin.R

/** The app's bundled fonts. */
object AppFonts {
    val primary = R.font.saira_normal
}
