/*
 * Lists the states an app bar is tracked in: collapsed, expanded or transitioning.
 */
package com.selnolin.generic.extensions

enum class AppBarState {
    COLLAPSED, EXPANDED, TRANSITIONING,
}
