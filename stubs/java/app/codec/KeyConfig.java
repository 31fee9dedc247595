// Stand-in for the vendor token SDK's key configuration of an unpacked token (the SDK is served by
// no registry): the fields TlvCodec reads from the static vector and ResponseGenerator and
// VascoDigipass consult.
package app.codec;

public final class KeyConfig {
    public byte mode;
    public String label = "";
    public byte[] key = new byte[16];
    public boolean active;
    public byte bitLength;
    public boolean decimal;
    public int digitCount;
    public boolean enabled;
    public byte startIndex;
    public byte endIndex;
    public boolean locked;
    public byte mask;
    public int minLength;
    public int maxLength;
    public int offsetBits;
    public boolean padded;
    public byte paddingType;
    public boolean ready;
    public byte rounding;
    public boolean shouldLog;
    public boolean strict;
    public boolean valid;
}
