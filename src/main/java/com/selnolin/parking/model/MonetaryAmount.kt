/*
 * Wraps a BigDecimal as a serializable money value. Its arithmetic returns new instances, and it
 * compares against a raw BigDecimal.
 */
package com.selnolin.parking.model

import java.io.Serializable
import java.math.BigDecimal

class MonetaryAmount(val amount: BigDecimal) : Serializable, Comparable<BigDecimal> {
    companion object {
        val zero = MonetaryAmount(BigDecimal.ZERO)
    }

    /**
     * Equality uses BigDecimal.equals, so scale matters: 1.0 and 1.00 are not equal, though
     * compareTo treats them as the same. A null argument passes the nullable type check but still
     * gives false.
     */
    override fun equals(other: Any?) = when (other) {
        is MonetaryAmount? -> {
            when (amount) {
                other?.amount -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
        else -> false
    }

    override operator fun compareTo(other: BigDecimal) = amount.compareTo(other)

    override fun hashCode() = amount.hashCode()

    override fun toString() = "MonetaryAmount(amount=$amount)"

    infix operator fun minus(decrement: MonetaryAmount) = MonetaryAmount(amount - decrement.amount)

    infix operator fun plus(increment: MonetaryAmount) = MonetaryAmount(amount + increment.amount)

    /**
     * What has to be added to this amount to reach [other]; negative when [other] is smaller.
     */
    fun differenceTo(other: MonetaryAmount) = other - this
}
