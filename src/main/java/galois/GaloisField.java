/*
 * Builds exponent and logarithm tables for a binary Galois field from a primitive polynomial and
 * multiplies through them. The constructor steps through successive powers of 2, reducing by the
 * polynomial whenever a power reaches size, and then inverts the first size-1 powers into
 * logTable. Only the 256-element field using 0x11D with generator base 0 is kept, in GF256.
 */
package galois;

public final class GaloisField {

    public static final GaloisField GF256;

    // The other fields are built but not kept.
    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        GF256 = new GaloisField(0x11D, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public final int size;
    public final int[] expTable;
    public final int[] logTable;

    public final int primitive;
    public final int generatorBase;

    public final GaloisPoly zero;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;

        int x = 1;

        final int[] expTable = new int[size];
        final int[] logTable = new int[size];

        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            // Example in GF(16) with 19: doubling 8 gives 16, then 16 ^ 19 = 3, which is kept by
            // the mask 15.
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }

        this.expTable = expTable;
        this.logTable = logTable;

        this.zero = new GaloisPoly(this, new int[]{0});

        new GaloisPoly(this, new int[]{1});
    }

    public final int multiply(int x, int y) {
        // Zero has no logarithm, so it is handled before the lookup. Example in GF256: 2 * 2 =
        // expTable[(1 + 1) % 255] = 4.
        return (x == 0 || y == 0) ?
                0 :
                expTable[(logTable[x] + logTable[y]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
