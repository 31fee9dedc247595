/*
 * Base parser whose parseDelimitedFrom reads a varint length prefix from a byte-array stream, then
 * hands exactly that many bytes, through a LimitedInputStream and a CodedInputStream, to the
 * subclass's parsePartialFrom. The result goes to checkMessageInitialized, which rejects a message
 * whose a() returns false. An empty stream gives a size of -1, skips parsing and returns null.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public abstract class AbstractParser<MessageType extends MessageLite> implements Parser<MessageType> {

    static {
        int unused = ExtensionRegistryLite.b;
    }

    public static void checkMessageInitialized(MessageLite messageLite) throws InvalidProtocolBufferException {
        if (messageLite == null || messageLite.a()) {
            return;
        }
        UninitializedMessageException uninitializedMessageException = messageLite instanceof AbstractMessageLite ? new UninitializedMessageException() : new UninitializedMessageException();
        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(uninitializedMessageException.getMessage());
        // The partly built message travels with the exception so a caller can still inspect it.
        invalidProtocolBufferException.setUnfinishedMessage(messageLite);
        throw invalidProtocolBufferException;
    }

    public final MessageLite parseDelimitedFrom(ByteArrayInputStream byteArrayInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        MessageLite messageLite = null;
        int size;
        try {
            size = byteArrayInputStream.read();
            // A first byte without the high bit is the whole size, so 0x05 gives 5; bytes 0xAC
            // 0x02 give 0x2C | (0x02 << 7) = 44 + 256 = 300.
            if (size != -1 && (size & 128) != 0) {
                int result = size & 0x7f;
                int shift = 7;
                varint:
                while (true) {
                    // Shifts 7, 14, 21 and 28 fill the int from five bytes in all; up to five more
                    // continuation bytes are consumed and discarded, and a tenth byte that still
                    // has the high bit set throws the malformed-varint exception.
                    if (shift >= 32) {
                        // Bits beyond 32 are read and dropped.
                        while (shift < 64) {
                            int nextByte = byteArrayInputStream.read();
                            if (nextByte == -1) {
                                throw InvalidProtocolBufferException.c();
                            }
                            if ((nextByte & 128) == 0) {
                                break varint;
                            }
                            shift += 7;
                        }
                        throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
                    }
                    int nextByte = byteArrayInputStream.read();
                    // Running out of bytes inside the varint throws rather than returning a
                    // truncated size.
                    if (nextByte == -1) {
                        throw InvalidProtocolBufferException.c();
                    }
                    result |= (nextByte & 0x7f) << shift;
                    if ((nextByte & 128) == 0) {
                        break;
                    }
                    shift += 7;
                }
                size = result;
            }
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        if (size != -1) {
            // The limit stops the parse at the end of this message, so any following delimited
            // message stays unread in the source stream.
            AbstractMessageLite.Builder.LimitedInputStream limitedInputStream = new AbstractMessageLite.Builder.LimitedInputStream(size, byteArrayInputStream);
            CodedInputStream codedInputStream = new CodedInputStream(limitedInputStream);
            MessageLite parsedMessage = (MessageLite) parsePartialFrom(codedInputStream, extensionRegistryLite);
            try {
                // If a(0) throws, the parsed message is attached to the exception before it is
                // rethrown.
                codedInputStream.a(0);
                messageLite = parsedMessage;
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(parsedMessage);
                throw e;
            }
        }
        checkMessageInitialized(messageLite);
        return messageLite;
    }
}
