/*
 * Enumerates three values, Positive, Negative and Neutral, with no behaviour.
 */
package com.selnolin.loyalty.points

enum class PointsNet {
    Positive,
    Negative,
    Neutral
}
