/*
 * The base for HTTP response bodies, where subclasses supply the byte source, media type and
 * length. asString decodes the whole source using the charset from the media type, defaulting to
 * UTF-8, then closes the source. BodyReader offers a lazily opened character stream over a source.
 * BodyFactory.create encodes a string into a buffer-backed body whose media type always names a
 * charset when one is given.
 */
package net.jalvovia;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import kotlin.text.Charsets;
import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSource;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

public abstract class ResponseBody implements Closeable {

    /**
     * Shared stateless factory; create is static, so the instance is not needed to call it.
     */
    @NotNull
    public static final BodyFactory FACTORY = new BodyFactory();

    @Nullable
    public BodyReader reader;

    /**
     * Opens its InputStreamReader only on the first read, choosing the charset through
     * readBomAsCharset on the source. Once closed, every later read throws IOException.
     */
    public static final class BodyReader extends Reader {

        @NotNull
        public final Charset charset;
        public boolean closed;

        @NotNull
        public final BufferedSource source;

        @Nullable
        public InputStreamReader streamReader;

        public BodyReader(@NotNull BufferedSource source, @NotNull Charset charset) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(charset, "charset");
            this.source = source;
            this.charset = charset;
        }

        @Override // java.io.Reader, java.io.Closeable, java.lang.AutoCloseable
        public void close() throws IOException {
            // The flag is set first, so reads fail even if closing the underlying stream throws.
            this.closed = true;
            Reader reader = this.streamReader;
            // Closing the stream reader closes the source beneath it; the source is closed
            // directly only when no read ever happened.
            if (reader != null) {
                reader.close();
            } else {
                this.source.close();
            }
        }

        @Override // java.io.Reader
        public int read(@NotNull char[] cbuf, int offset, int length) throws IOException {
            Intrinsics.checkNotNullParameter(cbuf, "cbuf");
            if (!this.closed) {
                InputStreamReader reader = this.streamReader;
                if (reader == null) {
                    reader = new InputStreamReader(this.source.inputStream(), Util.readBomAsCharset(this.source, this.charset));
                    this.streamReader = reader;
                }
                return reader.read(cbuf, offset, length);
            }
            throw new IOException("Stream closed");
        }
    }

    public static final class BodyFactory {
        public BodyFactory() {
        }

        /**
         * A null mediaType gives UTF-8 and a null content type. A type without a charset gets ";
         * charset=utf-8" appended, so "text/plain" becomes "text/plain; charset=utf-8". A type
         * that declares a charset keeps it and that charset is used for encoding.
         */
        public static RealResponseBody create(String content, MediaType mediaType) {
            Intrinsics.checkNotNullParameter(content, "$this$toResponseBody");
            Charset charset = Charsets.UTF_8;
            MediaType contentType = mediaType;
            if (contentType != null) {
                Charset declaredCharset = contentType.charset(null);
                if (declaredCharset == null) {
                    contentType = MediaType.get(mediaType + "; charset=utf-8");
                } else {
                    charset = declaredCharset;
                }
            }
            Buffer buffer = new Buffer();
            Intrinsics.checkNotNullParameter(charset, "charset");
            buffer.writeString(content, 0, content.length(), charset);
            // The length is the encoded byte count, not the character count. For example, "é" in
            // UTF-8 gives length 2.
            return new RealResponseBody(contentType, buffer.size(), buffer);
        }
    }

    public final String asString() throws IOException {
        BufferedSource source = source();
        String result;
        try {
            MediaType contentType = contentType();
            Charset charset;
            // The charset falls back to UTF-8 when there is no media type or it declares no
            // charset.
            if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                charset = Charsets.UTF_8;
            }
            // readBomAsCharset consumes a leading byte-order mark if present and picks its
            // charset, overriding the declared one.
            result = source.readString(Util.readBomAsCharset(source, charset));
        } catch (Throwable e) {
            // The source is closed whether or not reading failed
            try {
                throw e;
            } finally {
                // closeFinally closes the source and, if closing also fails, keeps the original
                // exception as the one thrown.
                CloseableKt.closeFinally(source, e);
            }
        }
        CloseableKt.closeFinally(source, null);
        return result;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        // Exceptions from closing are swallowed, so close never throws.
        Util.closeQuietly(source());
    }

    @NotNull
    public abstract BufferedSource source();

    @Nullable
    public abstract MediaType contentType();

    public abstract long contentLength();
}
