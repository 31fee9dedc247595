/*
 * Wraps one white-box AES CBC encryption call so that failures reach the caller as a
 * WBCSDKException. encrypt reads the matrix and row-table references out of the given
 * WhiteBoxTables and passes them, with the IV and data, to WhiteBoxAes.encryptCbc. A non-zero
 * result code from that call becomes an exception code of this helper's own.
 */
package app.crypto.wbc;

import app.crypto.model.CryptoResult;
import app.crypto.whitebox.WhiteBoxAes;
import bitmatrix.BitMatrix;

import com.cyvevex.digipass.sdk.utils.wbc.WBCSDKException;
import com.cyvevex.digipass.sdk.utils.wbc.WhiteBoxTables;

public final class WbcCryptoHelper {

    /** Runs the white-box cipher over the data; the tables are read under a class-wide lock. */
    public static byte[] encrypt(WhiteBoxTables dimensionUtils, byte[] data, byte[] iv) throws WBCSDKException {
        try {
            // Null tables are reported with the same code as a failure while reading the tables
            // below.
            if (dimensionUtils == null) {
                throw new WBCSDKException(-5553);
            }
            BitMatrix matrixLeft;
            byte[][][][] rowTables0, rowTables1, rowTables120, rowTables200;
            byte[][][][][] rowTables20, rowTables40, rowTables80, rowTables180;
            byte[][][][][][] rowTables60, rowTables100;
            BitMatrix matrixRight;
            // The lock is on the class object, so concurrent calls wait on each other only while
            // the tables are read; the cipher call below runs outside the lock.
            synchronized (WbcCryptoHelper.class) {
                try {
                    matrixLeft = dimensionUtils.getMatrixLeft();
                    rowTables0 = dimensionUtils.getRowTables0();
                    rowTables1 = dimensionUtils.getRowTables1();
                    rowTables20 = dimensionUtils.getRowTables20();
                    rowTables40 = dimensionUtils.getRowTables40();
                    rowTables60 = dimensionUtils.getRowTables60();
                    rowTables80 = dimensionUtils.getRowTables80();
                    rowTables100 = dimensionUtils.getRowTables100();
                    rowTables120 = dimensionUtils.getRowTables120();
                    rowTables180 = dimensionUtils.getRowTables180();
                    matrixRight = dimensionUtils.getMatrixRight();
                    rowTables200 = dimensionUtils.getRowTables200();
                } catch (Exception e) {
                    // Any exception from a getter is replaced by the same code used for null
                    // tables, so callers cannot tell the two cases apart.
                    throw new WBCSDKException(-5553);
                }
            }
            // The argument order must match encryptCbc: left matrix, row tables 0 to 180, right
            // matrix, the 200 tables, then the IV before the data.
            CryptoResult result = WhiteBoxAes.encryptCbc(matrixLeft,
                rowTables0, rowTables1, rowTables20, rowTables40,
                rowTables60, rowTables80, rowTables100, rowTables120,
                rowTables180, matrixRight, rowTables200, iv, data);
            int resultCode = result.code;
            if (resultCode != 0) {
                // Each listed cipher code maps to one exception code, for example -4201 becomes
                // -5551, while -4231 shares -5553 with the table failures above.
                if (resultCode == -4201) throw new WBCSDKException(-5551);
                else if (resultCode == -4202) throw new WBCSDKException(-5552);
                else if (resultCode == -4207) throw new WBCSDKException(-5555);
                else if (resultCode == -4232) throw new WBCSDKException(-5554);
                else if (resultCode == -4206) throw new WBCSDKException(-5557);
                else if (resultCode == -4205) throw new WBCSDKException(-5556);
                else if (resultCode == -4231) throw new WBCSDKException(-5553);
                // Any other non-zero result code falls through to this generic code.
                throw new WBCSDKException(-5550);
            }
            // Reached only with a zero code; if the value is not a byte[], the cast throws
            // ClassCastException, which the last handler turns into the generic code.
            return (byte[]) result.value;
        } catch (WBCSDKException e) {
            // Rethrown unchanged so that the specific codes chosen above are not replaced by the
            // generic one in the next handler.
            throw e;
        } catch (Exception e) {
            throw new WBCSDKException(-5550);
        }
    }
}
