package kotlin.jvm.internal

import functions.GenericFunction

interface m_2<out R> : GenericFunction<R> {
    /**
     * Implementers must supply arity alongside the GenericFunction members.
     */
    val arity: Int
}
