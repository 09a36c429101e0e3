/*
 * Asks a list of ImageHeaderParser instances, in list order, for an image's orientation or type,
 * reading from one of three sources: a rewindable file descriptor, an InputStream or a ByteBuffer.
 * Each public method wraps its source in a small reader callback (g_2 for orientation, h_2 for
 * type) and passes it to d or h. Those two helpers try each parser in turn and return the first
 * answer that is not -1 or UNKNOWN. The stream variants mark the stream once and reset it after
 * every parser, so each parser starts at the same position. The descriptor variants instead open a
 * fresh stream for each parser and rewind the descriptor around each read.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {
    /**
     * Each parser gets a new stream over the descriptor. parcelFileDescriptorRewinder.rewindAndGet() is
     * called before the stream is built and again after reading, whether the parser succeeded or
     * threw.
     */
    public static int a(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                InputStream inputStream = null;
                int orientation;
                try {
                    inputStream = new RecyclableBufferedInputStream(
                            new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool
                    );
                    orientation = parser.getOrientation(inputStream, arrayPool);
                } catch (Throwable th) {
                    // If building the stream throws, inputStream is still null, so close is
                    // skipped, but the descriptor is still rewound before the exception is
                    // rethrown.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                // A failure to close is swallowed, so an orientation that was read successfully is
                // still returned.
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                parcelFileDescriptorRewinder.rewindAndGet();
                return orientation;
            }
        });
    }

    public static int b(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        // A null stream gives -1 without asking any parser, which is the same value d returns when
        // no parser recognizes the data.
        if (inputStream == null) {
            return -1;
        }
        // The per-parser reset below needs mark support, so a stream without it is wrapped in a
        // RecyclableBufferedInputStream that borrows its buffer from arrayPool.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Each parser resets the stream back to this mark after reading.
        inputStream.mark(5242880);
        final InputStream markedStream = inputStream;
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markedStream, arrayPool);
                } finally {
                    // The reset runs in finally, so the stream is rewound to the mark even when a
                    // parser throws, and the next parser, if any, starts from the same bytes.
                    markedStream.reset();
                }
            }
        });
    }

    public static int c(List<ImageHeaderParser> list, final ByteBuffer buffer, final ArrayPool arrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        }
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                // Every parser gets the same buffer object, and nothing here restores its position
                // between parsers.
                return parser.getOrientation(buffer, arrayPool);
            }
        });
    }

    /**
     * Reads one orientation from one parser, which keeps d independent of the data source.
     */
    private interface g_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Scans in list order and stops at the first parser that answers. For parsers [A, B], where A
     * returns -1 and B returns 6, the result is 6 and no later parser is called. An empty list, or
     * all parsers returning -1, gives -1. An exception from the reader ends the scan and
     * propagates.
     */
    private static int d(List<ImageHeaderParser> list, g_2 orientationReader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int parse = orientationReader.a(list.get(i));
            if (parse != -1) {
                return parse;
            }
        }
        return -1;
    }

    /**
     * Same pattern as the orientation version. parcelFileDescriptorRewinder.rewindAndGet() is called before
     * each read and again after it, on both the success and the failure path.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool arrayPool) throws IOException {
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                InputStream inputStream = null;
                ImageHeaderParser.ImageType type;
                try {
                    inputStream = new RecyclableBufferedInputStream(
                            new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), arrayPool
                    );
                    type = parser.getType(inputStream);
                } catch (Throwable th) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                    throw th;
                }
                // As in a, a close failure is ignored so that a type already read is still
                // returned.
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                parcelFileDescriptorRewinder.rewindAndGet();
                return type;
            }
        });
    }

    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> list, InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        // A null stream short-circuits to UNKNOWN, matching h's result when no parser recognizes
        // the data.
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        // Each parser resets the stream back to this mark after reading.
        inputStream.mark(5242880);
        final InputStream markedStream = inputStream;
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Unlike c, no ArrayPool is taken, because getType reads the buffer directly.
     */
    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> list, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                return parser.getType(buffer);
            }
        });
    }

    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Same first-answer scan as d, but with UNKNOWN as the no-answer value. For parsers [A, B],
     * where A returns UNKNOWN and B returns a known type, B's type is returned.
     */
    private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> list, h_2 typeReader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType parse = typeReader.a(list.get(i));
            if (parse != ImageHeaderParser.ImageType.UNKNOWN) {
                return parse;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
