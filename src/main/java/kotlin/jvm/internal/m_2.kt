package kotlin.jvm.internal


/**
 * Function type that also reports its arity, the number of parameters it takes.
 */
interface m_2<out R> : Function<R> {
    val arity: Int
}
