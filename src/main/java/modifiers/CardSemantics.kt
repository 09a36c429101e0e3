package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

/** An instruction card reads as one element: its step number, title and text together. */
fun Modifier.asInstructionCard(): Modifier = semantics(mergeDescendants = true) {}

/** A loyalty tier's card reads as one element: the tier's name with its benefits. */
fun Modifier.tierItemContainer(): Modifier = semantics(mergeDescendants = true) {}
