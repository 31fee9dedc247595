/*
 * Base for lite protobuf messages, with a memoized hash code field and an abstract Builder whose
 * mergeFrom forwards to the subclass's mergeFromInternal. The nested LimitedInputStream wraps a
 * byte-array stream and counts down a byte budget on every read and skip. AbstractParser uses it
 * to keep a delimited message's parse inside its length prefix.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public abstract class AbstractMessageLite implements MessageLite {
    public int memoizedHashCode = 0;

    public abstract static class Builder<BuilderType extends Builder> implements MessageLite.Builder {

        // Stream that lets at most the remaining limit of bytes be read or skipped.
        public static final class LimitedInputStream extends FilterInputStream {

            public int limit;

            public LimitedInputStream(int i, ByteArrayInputStream byteArrayInputStream) {
                super(byteArrayInputStream);
                this.limit = i;
            }

            @Override
            public final int available() throws IOException {
                // With 10 bytes buffered and a limit of 4, available reports 4.
                return Math.min(super.available(), this.limit);
            }

            @Override
            public final int read() throws IOException {
                // At a limit of 0 the stream reports end of data even if the underlying stream has
                // more bytes.
                if (this.limit <= 0) {
                    return -1;
                }
                int iRead = super.read();
                if (iRead >= 0) {
                    // Only a byte actually read lowers the limit; end of stream leaves it
                    // unchanged.
                    this.limit--;
                }
                return iRead;
            }

            @Override
            public final long skip(long j) throws IOException {
                // skip(100) with a limit of 5 skips at most 5, and the limit drops by the count
                // actually skipped.
                long jSkip = super.skip(Math.min(j, this.limit));
                if (jSkip >= 0) {
                    this.limit = (int) (this.limit - jSkip);
                }
                return jSkip;
            }

            @Override
            public final int read(byte[] bArr, int i, int i2) throws IOException {
                int i3 = this.limit;
                if (i3 <= 0) {
                    return -1;
                }
                // Asking for 8 bytes with a limit of 3 reads at most 3, leaving the limit at 0
                // when all 3 arrive.
                int i4 = super.read(bArr, i, Math.min(i2, i3));
                if (i4 >= 0) {
                    this.limit -= i4;
                }
                return i4;
            }
        }

        public abstract BuilderType mergeFromInternal(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

        @Override
        public MessageLite.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return mergeFromInternal(codedInputStream, extensionRegistryLite);
        }
    }
}
