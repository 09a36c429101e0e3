package app.pacing

import g1.x_2
import q0.f_2

/**
 * Every member has a default body, so an implementer overrides only the members it needs.
 */
interface QuotaSource {
    fun getAvailable(
        available: Long,
        source: Int,
    ) = f_2.b.c()

    fun consumeAvailable(
        consumed: Long,
        available: Long,
        source: Int,
    ) = f_2.b.c()

    suspend fun awaitAvailable(available: Long) = x_2.b.a()

    suspend fun awaitRemaining(
        consumed: Long,
        available: Long,
    ) = x_2.b.a()
}
