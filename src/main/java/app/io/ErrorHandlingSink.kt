/*
 * Wraps an Okio sink so that an IOException from writing, flushing or closing goes to a callback
 * instead of being thrown. After any such failure, later writes quietly discard their bytes, so
 * the caller can keep streaming without more errors.
 */
package app.io

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class ErrorHandlingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {

    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // The bytes are still consumed from the source buffer, as a sink must, so the caller's
            // buffer does not keep growing.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
