package accessibility

import androidx.compose.ui.Modifier
import app.modifiers.sectionTitle

/** Announces the element as a heading, so screen reader users can jump between sections. */
fun Modifier.asHeading(): Modifier = sectionTitle()

/** The role of a section's lead text: a heading (see [asHeading]). */
fun Modifier.semanticsRole(): Modifier = sectionTitle()
