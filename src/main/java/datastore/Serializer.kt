package datastore

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Interface for reading and writing typed data from an InputStream/OutputStream.
 */
public interface Serializer<T> {
    /**
     * Default value of the data.
     */
    public val defaultValue: T

    /**
     * Reads a new T from the given input stream and returns it.
     *
     * @param input The stream to read from.
     */
    public suspend fun readFrom(input: InputStream): T

    /**
     * Writes t to the given output stream.
     *
     * @param t The data to write.
     * @param output The stream to write to.
     */
    @Throws(IOException::class)
    public suspend fun writeTo(t: T, output: OutputStream)
}
