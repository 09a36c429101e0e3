/*
 * Completes an RxJava CompletableEmitter whenever Amplify delivers a success value, ignoring the
 * value itself.
 */
package auth

import io.reactivex.CompletableEmitter
import extensions.completeIfNotDisposed
import com.amplifyframework.core.Consumer

class EmitterConsumer<T : Any>(
    private val emitter: CompletableEmitter
) : Consumer<T> {

    override fun accept(it: T) = emitter.completeIfNotDisposed()
}
