package modifiers

import androidx.compose.ui.Modifier

/** Applies [modifier] on top of this one only while [condition] is true. */
fun Modifier.conditionalModifier(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this
