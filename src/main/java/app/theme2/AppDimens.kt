package app.theme2

import g1.h_2

/**
 * Spacing scale in steps of 2 up to 80. Only 16 and 20 are visible outside this object.
 */
object AppDimens {
    private val spacing2 = h_2.s(2)
    private val spacing4 = h_2.s(4)
    private val spacing8 = h_2.s(8)
    private val spacing12 = h_2.s(12)
    val spacing16 = h_2.s(16)
    val spacing20 = h_2.s(20)
    private val spacing24 = h_2.s(24)
    private val spacing32 = h_2.s(32)
    private val spacing40 = h_2.s(40)
    private val spacing48 = h_2.s(48)
    private val spacing56 = h_2.s(56)
    private val spacing64 = h_2.s(64)
    private val spacing72 = h_2.s(72)
    private val spacing80 = h_2.s(80)
}
