/*
 * A response body backed by an in-memory buffer, with its media type and byte length fixed when it
 * is built.
 */
package net.jalvovia;

import okhttp3.MediaType;
import okio.Buffer;
import okio.BufferedSource;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealResponseBody extends ResponseBody {

    @Nullable
    public final MediaType contentType;
    /**
     * Returned as given; the constructor does not check it against the buffer size.
     */
    public final long contentLength;

    @NotNull
    public final BufferedSource source;

    public RealResponseBody(@Nullable MediaType contentType, long contentLength, @NotNull Buffer source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        // The Buffer is stored as a BufferedSource, so reading it through source() consumes its
        // bytes.
        this.source = source;
    }

    @Override // net.jalvovia.ResponseBody
    public long contentLength() {
        return this.contentLength;
    }

    @Override // net.jalvovia.ResponseBody
    @Nullable
    public MediaType contentType() {
        return this.contentType;
    }

    @Override // net.jalvovia.ResponseBody
    @NotNull
    public BufferedSource source() {
        return this.source;
    }
}
