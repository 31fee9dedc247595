// Stand-in for the vendor utilities SDK's white-box AES tables, as WbcCryptoHelper reads them
// (SecretKeys.cipher). The real tables embed the bank's key and come only with the vendor's SDK,
// which no registry serves; none are made here. Every read refuses, so WbcCryptoHelper reports
// -5553 and the fingerprint vault (VascoFingerprintManager) stores and yields nothing.
package com.cyvevex.digipass.sdk.utils.wbc;

import bitmatrix.BitMatrix;

public final class WhiteBoxTables {

    private static <T> T absent() {
        throw new UnsupportedOperationException("white-box tables are the vendor SDK's; not in this build");
    }

    public BitMatrix getMatrixLeft() { return absent(); }
    public BitMatrix getMatrixRight() { return absent(); }
    public byte[][][][] getRowTables0() { return absent(); }
    public byte[][][][] getRowTables1() { return absent(); }
    public byte[][][][][] getRowTables20() { return absent(); }
    public byte[][][][][] getRowTables40() { return absent(); }
    public byte[][][][][][] getRowTables60() { return absent(); }
    public byte[][][][][] getRowTables80() { return absent(); }
    public byte[][][][][][] getRowTables100() { return absent(); }
    public byte[][][][] getRowTables120() { return absent(); }
    public byte[][][][][] getRowTables180() { return absent(); }
    public byte[][][][] getRowTables200() { return absent(); }
}
