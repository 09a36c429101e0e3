/*
 * Lets Glide re-read one ByteBuffer from its start: rewindAndGet moves the position back to zero
 * and returns the very buffer it was given, leaving the limit unchanged. Factory creates one
 * rewinder per buffer and declares ByteBuffer as its data class.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A rewinder for {@link ByteBuffer}s.
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * The cast to Buffer binds the call to Buffer.position(int), which exists on every runtime,
     * rather than to the ByteBuffer override that newer Java versions add.
     */
    @Override public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override public void cleanup() {
        // Nothing to do.
    }

    public static class Factory implements DataRewinder.Factory<ByteBuffer> {

        @Override public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @Override public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
