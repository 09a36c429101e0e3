package auth

import Lf.b_2
import extensions.disposeIfNotDisposed
import com.amplifyframework.core.Consumer

/**
 * Completes the emitter on success and drops the value passed in.
 */
class EmitterConsumer<in T>(
    private val emitter: b_2
) : Consumer<T> {

    override fun accept(it: T) = emitter.disposeIfNotDisposed()
}
