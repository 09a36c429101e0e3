package util.exception

import util.exception.impl.ExceptionSuppressorImpl

/**
 * Holder class for the shared [ExceptionSuppressor] instance.
 */
object ExceptionSuppressorHolder {
    /**
     * Created once and shared by every caller of this holder.
     */
    val instance: ExceptionSuppressor = ExceptionSuppressorImpl()
}
