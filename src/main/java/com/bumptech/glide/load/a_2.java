/*
 * Detects an image's type or orientation by asking header parsers in list order and returning the
 * first answer that is not the unknown value, UNKNOWN or -1. The byte-buffer path just loops. The
 * two stream paths first wrap a stream without mark support in a RecyclableBufferedInputStream
 * built from the given pool, mark the start, and reset after every parser so each one sees the
 * same bytes. A null input or an empty parser list yields the unknown value.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import e4.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {

    /**
     * Earlier parsers win when several could recognize the same buffer.
     */
    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = list.get(i).a(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType b(b_2 pool, InputStream inputStream, List<ImageHeaderParser> list) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // After wrapping, the local variable points at the buffering wrapper, which supplies mark
        // and reset and holds the bytes the parsers read.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // Each parser reads from the marked start and the stream is reset afterwards.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            try {
                ImageHeaderParser.ImageType type = list.get(i).c(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Runs even when a type was found, so the stream is rewound before returning; a
                // parser that reads past the 5,242,880-byte (5 MiB) mark limit may make this reset
                // throw.
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int a(b_2 pool, InputStream inputStream, List<ImageHeaderParser> list) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // Each parser reads from the marked start and the stream is reset afterwards.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            try {
                // Orientation parsers also receive the pool, and a result of -1 means the parser
                // could not tell, so the next one is tried.
                int orientation = list.get(i).d(inputStream, pool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                inputStream.reset();
            }
        }
        return -1;
    }
}
