/*
 * Glide Resource over a byte array that must be non-null at construction. get returns that same
 * array and getSize reports its length; recycle does nothing, so the array is never pooled or
 * cleared.
 */
package app.data;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override public byte[] get() {
        return bytes;
    }

    @Override public int getSize() {
        return bytes.length;
    }

    @Override public void recycle() {
        // Do nothing.
    }
}
