/*
 * Wraps a stream so that available() reports a large count until the wrapped stream signals end of
 * stream, and zero after that.
 */
package app.image.decode

import java.io.InputStream

internal class LimitedInputStream(private val wrapped: InputStream) : InputStream() {

    // Reports a large number of available bytes until the end of the stream has been read.
    private var remaining: Int = 1024 * 1024 * 1024

    override fun read(): Int {
        return updateRemaining(wrapped.read())
    }

    override fun read(b: ByteArray): Int {
        return updateRemaining(wrapped.read(b))
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return updateRemaining(wrapped.read(b, off, len))
    }

    /**
     * Every read passes its result through here. A -1 result drops remaining to zero, while byte
     * counts leave it unchanged, and skip never changes it.
     */
    private fun updateRemaining(bytesRead: Int): Int {
        if (bytesRead == -1) {
            remaining = 0
        }
        return bytesRead
    }

    override fun available(): Int {
        return remaining
    }

    override fun close() {
        wrapped.close()
    }

    override fun skip(n: Long): Long {
        return wrapped.skip(n)
    }
}
