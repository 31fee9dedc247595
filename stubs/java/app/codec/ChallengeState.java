// Stand-in for the vendor token SDK's application entry of an unpacked token (the SDK is served by
// no registry): the fields TlvCodec, ResponseGenerator, QRCode and VascoDigipass read and write,
// and the SDK's byte helpers they call (big-endian numbers, flags, copies).
package app.codec;

import app.protocol.CardData;
import app.protocol.DataParameters;

import java.util.Arrays;

public final class ChallengeState {
    public byte slot;
    public int type;
    public boolean active;
    public boolean enabled;
    public boolean required;
    public boolean hidden;
    public boolean locked;
    public boolean flagged;
    public boolean formatted;
    public boolean fullCheck;
    public boolean secondary;
    public boolean reversed;
    public boolean valid;
    public boolean checkDigit;
    public int codeFormat;
    public String label = "";
    public CardData cardData = new CardData();
    public DataParameters card = new DataParameters();
    public RecordState state = new RecordState();
    public byte maxTries;
    public byte mode;
    public byte kind;
    public byte encoding;
    public int variant;
    public int level;
    public int pinLength;
    public int digits;
    public int splitA;
    public int splitB;
    public int maxAnswers;
    public byte[] minLengths = new byte[8];
    public byte[] maxLengths = new byte[8];
    public byte[] lower = new byte[8];
    public byte[] upper = new byte[8];
    public long serial;
    public long counter;
    public long lastTime;

    /** Whether any bit of mask is set in value. */
    public static boolean hasFlag(long value, long mask) {
        return (value & mask) != 0;
    }

    /** The big-endian unsigned number in bytes (at most 8). */
    public static long fromBytes(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    /** value as 4 big-endian bytes. */
    public static byte[] toBytes(long value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** A key's bytes as they are stored: a copy. */
    public static byte[] toBytes(byte[] value) {
        return copyOf(value);
    }

    /** The low 32 bits of value as 4 big-endian bytes (counters and sums are 32 bits wide). */
    public static byte[] longToBytes(long value) {
        return toBytes(value);
    }

    public static long toLong(byte[] bytes) {
        return fromBytes(bytes);
    }

    /** length bytes of source from start. */
    public static byte[] subarray(int start, int length, byte[] source) {
        return Arrays.copyOfRange(source, start, start + length);
    }

    /** A copy, or null for null. */
    public static byte[] copyOf(byte[] source) {
        return source == null ? null : source.clone();
    }

    public static byte[] copy(byte[] source) {
        return copyOf(source);
    }

    /** The hex value of a check digit sum: its low nibble. */
    public static byte checkValue(byte checksum) {
        return (byte) (checksum & 0x0f);
    }

    /** A 16-byte key: the key itself when it has 16 bytes, else the first 16 bytes of its SHA-256. */
    public static byte[] normalizeKey(byte[] key) {
        if (key.length == 16) {
            return key.clone();
        }
        try {
            return Arrays.copyOf(java.security.MessageDigest.getInstance("SHA-256").digest(key), 16);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
