package app.ui.helpers

/**
 * Each helper below switches downstream emissions onto the scheduler returned by Of.a_2.a().
 */
fun Lf.a_2.observeOnMainCompletable(): Lf.a_2 {
    return y(Of.a_2.a())
}

fun <T> Lf.g_2<T>.observeOnMainObservable(): Lf.g_2<T> {
    return V(Of.a_2.a())
}

fun <T> Lf.p_2<T>.observeOnMainSingle(): Lf.p_2<T> {
    return z(Of.a_2.a())
}

fun <T> Lf.t_2<T>.observeOnMainMaybe(): Lf.t_2<T> {
    return s(Of.a_2.a())
}
