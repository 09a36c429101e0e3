/*
 * Declares two positions, Left and Right, as plain enum constants.
 */
package com.selnolin.parking.details.composables

enum class SegmentedPosition {
    Left, Right
}
