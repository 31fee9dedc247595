// Stand-in for the vendor utilities SDK's white-box AES tables, as WbcCryptoHelper reads them
// (SecretKeys.cipher). The real tables embed the bank's key and come only with the vendor's SDK,
// which no registry serves; none of theirs is here. These tables have the shapes and value ranges
// that WhiteBoxAes.validateTables checks and encryptBlock indexes (nibble tables hold 0-15), and
// are filled from the device's setting "vasco.primary.key" (as crypto.KeyMaterial's salts are),
// expanded with SHA-256: the same setting gives the same tables at every start, so what the
// fingerprint vault (VascoFingerprintManager) stores at one start it reads at the next. Without
// the setting every read refuses, and WbcCryptoHelper reports -5553.
package com.cyvevex.digipass.sdk.utils.wbc;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import bitmatrix.BitMatrix;

public final class WhiteBoxTables {

    private static final int BYTE = 255;
    private static final int NIBBLE = 15;

    public BitMatrix getMatrixLeft() { return matrix("matrixLeft"); }
    public BitMatrix getMatrixRight() { return matrix("matrixRight"); }
    public byte[][][][] getRowTables0() { return (byte[][][][]) table("rowTables0", NIBBLE, 4, 4, 2, 16); }
    public byte[][][][] getRowTables1() { return (byte[][][][]) table("rowTables1", BYTE, 4, 4, 16, 256); }
    public byte[][][][][] getRowTables20() { return (byte[][][][][]) table("rowTables20", NIBBLE, 4, 4, 15, 16, 16); }
    public byte[][][][][] getRowTables40() { return (byte[][][][][]) table("rowTables40", BYTE, 9, 4, 4, 4, 256); }
    public byte[][][][][][] getRowTables60() { return (byte[][][][][][]) table("rowTables60", NIBBLE, 9, 4, 4, 3, 16, 16); }
    public byte[][][][][] getRowTables80() { return (byte[][][][][]) table("rowTables80", BYTE, 9, 4, 4, 4, 256); }
    public byte[][][][][][] getRowTables100() { return (byte[][][][][][]) table("rowTables100", NIBBLE, 9, 4, 4, 3, 16, 16); }
    public byte[][][][] getRowTables120() { return (byte[][][][]) table("rowTables120", BYTE, 4, 4, 16, 256); }
    public byte[][][][][] getRowTables180() { return (byte[][][][][]) table("rowTables180", NIBBLE, 4, 4, 15, 16, 16); }
    public byte[][][][] getRowTables200() { return (byte[][][][]) table("rowTables200", NIBBLE, 4, 4, 2, 16); }

    /** A 128 x 128 bit matrix (16 bytes in, 16 out) of the setting's bits for [name]. */
    private static BitMatrix matrix(String name) {
        Expansion bits = new Expansion(name);
        BitMatrix matrix = new BitMatrix(128, 128);
        for (int row = 0; row < 128; row++) {
            for (int col = 0; col < 128; col += 8) {
                int value = bits.next();
                for (int bit = 0; bit < 8; bit++) {
                    matrix.setBit(row, col + bit, (value >>> bit) & 1);
                }
            }
        }
        return matrix;
    }

    /** A byte table of the given dimensions, each entry the setting's next byte for [name] within [mask]. */
    private static Object table(String name, int mask, int... dimensions) {
        Object table = Array.newInstance(Byte.TYPE, dimensions);
        fill(table, new Expansion(name), mask);
        return table;
    }

    private static void fill(Object level, Expansion bytes, int mask) {
        if (level instanceof byte[]) {
            byte[] row = (byte[]) level;
            for (int i = 0; i < row.length; i++) {
                row[i] = (byte) (bytes.next() & mask);
            }
        } else {
            for (Object inner : (Object[]) level) {
                fill(inner, bytes, mask);
            }
        }
    }

    /** The setting expanded for one table: SHA-256 of the setting, the table's name and a block counter. */
    private static final class Expansion {
        private final MessageDigest sha;
        private final byte[] seed;
        private final byte[] name;
        private byte[] block = new byte[0];
        private int position;
        private int counter;

        Expansion(String table) {
            String setting = System.getProperty("vasco.primary.key");
            if (setting == null || setting.isEmpty()) {
                throw new UnsupportedOperationException("white-box tables need the vasco.primary.key setting");
            }
            try {
                sha = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            seed = setting.getBytes(StandardCharsets.UTF_8);
            name = table.getBytes(StandardCharsets.UTF_8);
        }

        int next() {
            if (position == block.length) {
                sha.update(seed);
                sha.update((byte) 0);
                sha.update(name);
                block = sha.digest(ByteBuffer.allocate(4).putInt(counter++).array());
                position = 0;
            }
            return block[position++] & 255;
        }
    }
}
