// Stand-in for the vendor token SDK's record state of an unpacked token (the SDK is served by no
// registry): the fields TlvCodec reads from and writes to the vectors, and that ResponseGenerator
// and VascoDigipass use (key buffers, PIN state).
package app.codec;

public final class RecordState {
    public byte type;
    public byte subType;
    public byte checksum;
    public byte format;
    public byte encoding;
    public byte[] prefix = new byte[4];
    public byte[] buffer1 = new byte[16];
    public byte[] buffer2 = new byte[16];
    public byte[] buffer3 = new byte[16];
    public byte[] buffer4 = new byte[16];
    public byte[] buffer5 = new byte[16];
    public byte[] buffer6 = new byte[16];
    public byte[] buffer7 = new byte[16];
    public byte[] buffer8 = new byte[16];
    public byte[] versionBuffer = new byte[4];
    public boolean hasExtra;
    public byte length;
    public boolean enabled;
    public boolean supported;
    public byte offset;
    public byte radix;
    public byte shift;
    public boolean hasPrefix;
    public boolean pinChanged;
    public boolean derivationGenerated;
}
