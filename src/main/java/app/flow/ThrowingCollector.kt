package app.flow

/**
 * Throws a provided [e] when [emit] attempts to emit a flow value.
 */
internal class ThrowingCollector(@JvmField val e: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every call rethrows the same stored instance.
        throw e
    }
}
