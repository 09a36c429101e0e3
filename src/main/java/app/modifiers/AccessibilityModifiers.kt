/*
 * sectionTitle, sectionModifier and sectionStyle all set the same heading semantics and differ
 * only in name; itemModifier merges its descendants' semantics into one node and sets nothing
 * else.
 */
package app.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/**
 * Accessibility structure for screen readers: a section's title is announced as a heading, so
 * users can jump between sections; an item is read as one element.
 */
fun Modifier.sectionTitle(): Modifier = semantics { heading() }

fun Modifier.sectionModifier(): Modifier = semantics { heading() }

fun Modifier.sectionStyle(): Modifier = semantics { heading() }

fun Modifier.itemModifier(): Modifier = semantics(mergeDescendants = true) {}
