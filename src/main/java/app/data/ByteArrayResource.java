package app.data;

import util.ResourcesHolder;

import resource.Resource2;

/**
 * Reported size is the array length, e.g. 1024 for a 1 KiB array. Recycling keeps the array.
 */
public class ByteArrayResource implements Resource2<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = ResourcesHolder.checkNotNull(bytes);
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
