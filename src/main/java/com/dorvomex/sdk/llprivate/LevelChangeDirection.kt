/*
 * Whether a move between levels goes up, goes down or stays on one level.
 */
package com.dorvomex.sdk.llprivate

enum class LevelChangeDirection {
    Up,
    Down,
    Same
}
