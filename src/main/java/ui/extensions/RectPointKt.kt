/*
 * Tests a Point against a Rect by its x and y; points on the right and bottom edges count as
 * outside.
 */
package ui.extensions

import android.graphics.Point
import android.graphics.Rect

fun Rect.containsPoint(point: Point) = contains(point.x, point.y)
