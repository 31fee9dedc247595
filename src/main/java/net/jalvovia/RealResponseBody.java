package net.jalvovia;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Content type and length are fixed at construction. source() returns the same buffer on every
 * call.
 */
public final class RealResponseBody extends ResponseBody {

    @Nullable
    public final MediaType contentType;
    public final long contentLength;

    @NotNull
    public final f00.i_2 source;

    /**
     * contentLength is stored exactly as given and is never checked against the buffer.
     */
    public RealResponseBody(@Nullable MediaType contentType, long contentLength, @NotNull f00.f_2 source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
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
    public f00.i_2 source() {
        return this.source;
    }
}
