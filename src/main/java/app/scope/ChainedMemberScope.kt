package app.scope

import app.scope.k_2

/**
 * [ChainedMemberScope] is a special scope that delegates
 * method invocations to internally held scopes.
 */
@Suppress("SpellCheckingInspection")
class ChainedMemberScope private constructor(
    private val debugName: String,
    private val scopes: Array<k_2>
) : k_2 {

    /**
     * A union in scope order. LinkedHashSet drops duplicates and keeps the first-seen order.
     */
    override fun b(): Set<jh.e_2> {
        val result = LinkedHashSet<jh.e_2>()
        for (scope in scopes) result.addAll(scope.b())
        return result
    }

    override fun d(): Set<jh.e_2> {
        val result = LinkedHashSet<jh.e_2>()
        for (scope in scopes) result.addAll(scope.d())
        return result
    }

    override fun g(): Set<jh.e_2>? {
        return rh.m_2.a(scopes.asIterable())
    }

    /**
     * Zero scopes gives an empty list. One scope returns its result unwrapped. With more, the
     * results are merged pairwise with Fh.a_2.a, and a null outcome becomes an empty set.
     */
    override fun a(name: jh.e_2, location: Vg.b_2): Collection<Og.N_2> {
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].a(name, location)
            else -> scopes.fold(null as Collection<Og.N_2>?) { result, scope ->
                Fh.a_2.a(result, scope.a(name, location))
            } ?: emptySet()
        }
    }

    override fun c(
        name: jh.e_2,
        location: Vg.b_2
    ): Collection<kotlin.reflect.jvm.internal.impl.descriptors.h_2> {
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].c(name, location)
            else -> scopes.fold(null as Collection<kotlin.reflect.jvm.internal.impl.descriptors.h_2>?) { result, scope ->
                Fh.a_2.a(result, scope.c(name, location))
            } ?: emptySet()
        }
    }

    /**
     * The first match that is not an Og.e_2 with K() true returns at once. Matches with K() true
     * are held only as a fallback, keeping the earliest, so scope order decides the winner.
     */
    override fun e(name: jh.e_2, location: Vg.b_2): Og.d_2? {
        var result: Og.d_2? = null

        scopes.forEach {
            val classifier = it.e(name, location)
            if (classifier != null) {
                if (classifier is Og.e_2 && classifier.K()) {
                    if (result == null) result = classifier
                } else return classifier
            }
        }

        return result
    }

    override fun f(
        kindFilter: rh.d_2,
        nameFilter: Ag.l_2<jh.e_2, Boolean>
    ): Collection<Og.h_2> {
        return when (scopes.size) {
            0 -> emptyList()
            1 -> scopes[0].f(kindFilter, nameFilter)
            else -> scopes.fold(null as Collection<Og.h_2>?) { result, scope ->
                Fh.a_2.a(result, scope.f(kindFilter, nameFilter))
            } ?: emptySet()
        }
    }

    override fun toString(): String {
        return debugName
    }

    companion object Factory {
        /**
         * Skips k_2.b_2.b and flattens nested chains, so a chain never contains another chain.
         */
        fun createScope(debugName: String, scopes: Iterable<k_2>): k_2 {
            val list = Gh.k_2<k_2>()
            for (scope in scopes) {
                when {
                    scope === k_2.b_2.b -> continue
                    scope is ChainedMemberScope -> list.addAll(scope.scopes)
                    else -> list.add(scope)
                }
            }

            return createChainedScope(debugName, list)
        }

        /**
         * Zero scopes yields k_2.b_2.b and one yields that scope itself. Only two or more create a
         * wrapper.
         */
        fun createChainedScope(debugName: String, scopes: List<k_2>): k_2 {
            return when (scopes.size) {
                0 -> k_2.b_2.b
                1 -> scopes[0]
                else -> ChainedMemberScope(debugName, scopes.toTypedArray())
            }
        }
    }
}
