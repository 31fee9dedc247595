/*
 * Holds either QR code fields or, when built with type 1, a set of element records kept in the
 * same fields. For type 1, mode is an array of eight ChallengeState slots, maskPattern counts how
 * many of them are in use, matrix holds one separate element, and version and ecLevel hold record
 * and key state. findElement, recycle and isSimpleMode cast the fields to those types, so they
 * rely on a type 1 object.
 */
package app.qrcode2;

import app.codec.ChallengeState;
import app.codec.KeyConfig;
import app.codec.RecordState;

import crypto.CryptoUtils;

import java.io.Serializable;

public final class QRCode {
    public final int type;
    public int maskPattern;
    public Object ecLevel;
    public Serializable mode;
    public Object version;
    public Object matrix;

    // With type 1 the fields hold element state instead of QR code data.
    public QRCode(int type) {
        this.type = type;
        if (type != 1) {
            maskPattern = -1;
            return;
        }
        ecLevel = new KeyConfig();
        version = new RecordState();
        mode = new ChallengeState[8];
        matrix = new ChallengeState();
    }

    public final ChallengeState findElement(int getID) {
        // Id 100 is answered by the separate element in matrix, not by the slot search; on an
        // object of another type this returns null, since matrix is unset.
        if (getID == 100) {
            return (ChallengeState) matrix;
        }
        int i = 0;
        // Only the first maskPattern slots are searched, in order, and the first match wins; on an
        // object not of type 1, maskPattern is -1, so nothing is searched.
        while (i < maskPattern) {
            ChallengeState element = ((ChallengeState[]) mode)[i];
            if (element.slot == getID) {
                return element;
            }
            i++;
        }
        return null;
    }

    public final void recycle() {
        CryptoUtils.clear(((RecordState) version).buffer1);
        CryptoUtils.clear(((RecordState) version).buffer2);
        CryptoUtils.clear(((RecordState) version).buffer3);
        CryptoUtils.clear(((RecordState) version).buffer4);
        CryptoUtils.clear(((KeyConfig) ecLevel).key);
        CryptoUtils.clear(((RecordState) version).buffer5);
        CryptoUtils.clear(((RecordState) version).buffer6);
        CryptoUtils.clear(((RecordState) version).buffer7);
        CryptoUtils.clear(((RecordState) version).buffer8);
    }

    public final boolean isSimpleMode() {
        return ((RecordState) version).checksum == 1 || ((RecordState) version).checksum == 3;
    }

    @Override
    public final String toString() {
        switch (type) {
            case 0:
                StringBuilder result = new StringBuilder(200);
                result.append("<<\n");
                result.append(" mode: ");
                result.append(mode);
                result.append("\n ecLevel: ");
                result.append(ecLevel);
                result.append("\n version: ");
                result.append(version);
                result.append("\n maskPattern: ");
                result.append(maskPattern);
                if (matrix == null) {
                    result.append("\n matrix: null\n");
                } else {
                    result.append("\n matrix:\n");
                    result.append(matrix);
                }
                result.append(">>\n");
                return result.toString();
            default:
                return super.toString();
        }
    }
}
