// Stand-in for the vendor token SDK's licence activation (the SDK is served by no registry), as
// VascoStandardLicence calls it: the bank's static vector (the token template) is checked, then
// bound to the token's serial, its activation data (the token secret, hex) and the event counter,
// with the secret's key kept only encrypted under the PIN key of this device (ErrorResult's
// scheme). The result is the static vector and the first dynamic vector for secure storage.
package com.cyvevex.digipass.sdk.activation;

import app.codec.ChallengeState;
import app.codec.ErrorResult;
import app.codec.KeyConfig;
import app.codec.RecordState;
import app.protocol.TlvCodec;
import app.qrcode2.QRCode;
import com.cyvevex.digipass.sdk.models.d_2;
import crypto.CryptoUtils;

import java.util.Arrays;

public final class DigipassActivation {
    private DigipassActivation() {
    }

    /** The outcome of the static vector's form check: its code and, when 0, its bytes. */
    public static final class VectorCheck {
        public final int code;
        public final byte[] vector;

        public VectorCheck(int code, byte[] vector) {
            this.code = code;
            this.vector = vector;
        }
    }

    /** An activation's outcome: its code, the attempts left, and the two vectors to store. */
    public static final class Result {
        public final int code;
        public int count;
        public byte[] staticVector;
        public byte[] dynamicVector;

        public Result(int code) {
            this.code = code;
        }

        /** An unexpected failure: the SDK's internal error code. */
        public Result(Exception e) {
            this(-4999);
        }
    }

    public static VectorCheck checkStaticVector(int code, byte[] vector) {
        return new VectorCheck(code, code == 0 ? vector : null);
    }

    /**
     * Binds the template to the token: label = serial number, event counter on every application,
     * key seed (buffer2) = the secret's first 16 bytes AES-encrypted under the PIN key, PIN check in
     * buffer4. -4011 for activation data that is no such secret, -4012 for a counter that is not a
     * number.
     */
    public static Result activate(String serialNumber, String activationData, String eventCounter,
                                  byte[] pin, int pinLength, String fingerprint, byte[] staticVector) throws d_2 {
        // The token's OATH secret: its 16-byte key, or 20 bytes whose first 4 are zero (the engine
        // keys its HMAC with 4 zero bytes and the key).
        byte[] data = CryptoUtils.isHex(activationData) ? CryptoUtils.hexToBytes(activationData) : new byte[0];
        if (!(data.length == 16 || (data.length == 20 && ChallengeState.fromBytes(Arrays.copyOf(data, 4)) == 0))) {
            throw new d_2(-4011);
        }
        long counter;
        try {
            counter = Long.parseLong(eventCounter);
        } catch (NumberFormatException e) {
            throw new d_2(-4012);
        }
        QRCode model = TlvCodec.parse(staticVector);
        ((KeyConfig) model.ecLevel).label = String.format("%10s", serialNumber).replace(' ', '0');
        RecordState state = (RecordState) model.version;
        // A new record: simple mode (checksum 1), one PIN generation, the template's type.
        state.checksum = 1;
        state.length = 1;
        state.subType = 7;
        byte[] pinKey = ErrorResult.pinKey(pin, pinLength, fingerprint);
        byte[] secret = Arrays.copyOfRange(data, data.length - 16, data.length);
        state.buffer2 = (byte[]) CryptoUtils.encrypt((byte) 3, (byte) 2, pinKey, null, secret).value;
        state.buffer4 = ErrorResult.check(pinKey);
        for (int i = 0; i < model.maskPattern; i++) {
            ((ChallengeState[]) model.mode)[i].counter = counter;
        }
        Result result = new Result(0);
        result.staticVector = staticVector.clone();
        result.dynamicVector = TlvCodec.serialize(model);
        CryptoUtils.wipe(secret);
        CryptoUtils.wipe(pinKey);
        return result;
    }
}
