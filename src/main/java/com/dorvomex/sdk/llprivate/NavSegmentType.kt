/*
 * Names the kinds of direction step and chooses each one's drawable icon. The up and down lookups
 * differ only for stairs, elevator, escalator and ramp, and otherwise delegate to the plain
 * lookup. A new type therefore needs its own up and down icons only if it changes level.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R

enum class NavSegmentType {
    Starting,
    Ending,
    Walk,
    Train,
    Bus,
    Stairs,
    Elevator,
    Escalator,
    Ramp,
    SecurityCheckpoint;

    companion object {
        /**
         * The step icon of a segment that stays on its level.
         */
        fun getResourceId(navSegmentType: NavSegmentType): Int = when (navSegmentType) {
            // The when has no else branch, so a new constant does not compile until it is given an
            // icon here.
            Starting -> R.drawable.ll_navigation_icon_start
            Ending -> R.drawable.ll_navigation_icon_end
            Walk -> R.drawable.ll_navigation_icon_walk
            Train -> R.drawable.ll_navigation_icon_train
            Bus -> R.drawable.ll_navigation_icon_bus
            Stairs -> R.drawable.ll_navigation_icon_stairs
            Elevator -> R.drawable.ll_navigation_icon_elevator
            Escalator -> R.drawable.ll_navigation_icon_escalator
            Ramp -> R.drawable.ll_navigation_icon_ramp
            SecurityCheckpoint -> R.drawable.ll_navigation_icon_security
        }

        /**
         * The step icon of a segment that goes up; types that cannot change level keep their icon.
         */
        fun getUpResourceId(navSegmentType: NavSegmentType): Int = when (navSegmentType) {
            // Stairs gives the stairs-up icon, while Walk falls back to the plain walk icon.
            Stairs -> R.drawable.ll_navigation_icon_stairs_up
            Elevator -> R.drawable.ll_navigation_icon_elevator_up
            Escalator -> R.drawable.ll_navigation_icon_escalator_up
            Ramp -> R.drawable.ll_navigation_icon_ramp_up
            else -> getResourceId(navSegmentType)
        }

        /**
         * The step icon of a segment that goes down; types that cannot change level keep their icon.
         */
        fun getDownResourceId(navSegmentType: NavSegmentType): Int = when (navSegmentType) {
            // Covers the same four types as the up lookup, with their down icons.
            Stairs -> R.drawable.ll_navigation_icon_stairs_down
            Elevator -> R.drawable.ll_navigation_icon_elevator_down
            Escalator -> R.drawable.ll_navigation_icon_escalator_down
            Ramp -> R.drawable.ll_navigation_icon_ramp_down
            else -> getResourceId(navSegmentType)
        }
    }
}
