/*
 * Computes a response string for one element of an unpacked session, or an error code. validate
 * unpacks the session with TlvCodec and checks the mode, index, PIN, password and challenge or
 * answers. It also writes a key derived from the password into the session's RecordState buffers.
 * buildResponse mixes time, counter, password material and answers into a 16-byte signature
 * buffer, MACs it with chainEncrypt, and encodes it through postProcess, encodeDigits and
 * formatOutput before adding check digits. generateResponse calls validate before buildResponse,
 * because buildResponse reads the key buffers that validate fills. buildResponse changes shared
 * session state (key buffers, counter, lastTime and the element's DataParameters flags), and each
 * response carries the session serialized after those changes.
 */
package app.codec;

import app.barcode.ViewInflater;
import parcel.ParcelWriter;
import app.protocol.DataParameters;
import app.protocol.TlvCodec;
import h1.BaseResult;
import app.qrcode2.QRCode;
import crypto.CryptoUtils;
import response.SerializedResponse;
import response.TextResponse;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * ResponseGenerator validates the parameters of a respond or action
 * call through {@link InputValidator} and computes the response string.
 */
public final class ResponseGenerator {

    /** Byte-substitution table applied in the six-round scramble of the response digits. */
    public static final int[] substitutionTable = {
            0x92, 0x82, 0x55, 0x23, 0x90, 0x71, 0x22, 0x63,
            0x37, 0x25, 0xFE, 0xFF, 0xFA, 0xFB, 0xFC, 0xFD,
            0x59, 0x53, 0x06, 0x44, 0x79, 0x75, 0x88, 0x13,
            0x64, 0x36, 0xEF, 0xEA, 0xEB, 0xEC, 0xED, 0xEE,
            0x34, 0x46, 0x35, 0x21, 0x57, 0x27, 0x20, 0x65,
            0x77, 0x03, 0xDA, 0xDB, 0xDC, 0xDD, 0xDE, 0xDF,
            0x10, 0x78, 0x81, 0x49, 0x84, 0x01, 0x32, 0x96,
            0x11, 0x02, 0xCB, 0xCC, 0xCD, 0xCE, 0xCF, 0xCA,
            0x04, 0x24, 0x00, 0x54, 0x45, 0x72, 0x87, 0x09,
            0x73, 0x83, 0xBC, 0xBD, 0xBE, 0xBF, 0xBA, 0xBB,
            0x76, 0x98, 0x12, 0x42, 0x38, 0x33, 0x94, 0x05,
            0x91, 0x86, 0xAD, 0xAE, 0xAF, 0xAA, 0xAB, 0xAC,
            0x28, 0x39, 0x68, 0x47, 0x15, 0x56, 0x60, 0x17,
            0x99, 0x07, 0x9E, 0x9F, 0x9A, 0x9B, 0x9C, 0x9D,
            0x26, 0x18, 0x50, 0x74, 0x93, 0x89, 0x70, 0x61,
            0x31, 0x58, 0x8F, 0x8A, 0x8B, 0x8C, 0x8D, 0x8E,
            0x16, 0x69, 0x30, 0x08, 0x43, 0x85, 0x67, 0x62,
            0x95, 0x48, 0x7A, 0x7B, 0x7C, 0x7D, 0x7E, 0x7F,
            0x52, 0x66, 0x14, 0x29, 0x19, 0x97, 0x51, 0x40,
            0x80, 0x41, 0x6B, 0x6C, 0x6D, 0x6E, 0x6F, 0x6A,
            0xE5, 0xF4, 0xA3, 0xB2, 0xC1, 0xD0, 0xE9, 0xF8,
            0xA7, 0xB6, 0x5C, 0x5D, 0x5E, 0x5F, 0x5A, 0x5B,
            0xF5, 0xA4, 0xB3, 0xC2, 0xD1, 0xE0, 0xF9, 0xA8,
            0xB7, 0xC6, 0x4D, 0x4E, 0x4F, 0x4A, 0x4B, 0x4C,
            0xA5, 0xB4, 0xC3, 0xD2, 0xE1, 0xF0, 0xA9, 0xB8,
            0xC7, 0xD6, 0x3E, 0x3F, 0x3A, 0x3B, 0x3C, 0x3D,
            0xB5, 0xC4, 0xD3, 0xE2, 0xF1, 0xA0, 0xB9, 0xC8,
            0xD7, 0xE6, 0x2F, 0x2A, 0x2B, 0x2C, 0x2D, 0x2E,
            0xC5, 0xD4, 0xE3, 0xF2, 0xA1, 0xB0, 0xC9, 0xD8,
            0xE7, 0xF6, 0x1A, 0x1B, 0x1C, 0x1D, 0x1E, 0x1F,
            0xD5, 0xE4, 0xF3, 0xA2, 0xB1, 0xC0, 0xD9, 0xE8,
            0xF7, 0xA6, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F, 0x0A
    };

    /** Outcome of the parameter validation, with the unpacked session and the answers to use. */
    public static final class ValidationResult extends BaseResult {
        /**
         * Set on every result, error or not, so generateResponse can always serialize and recycle
         * the session.
         */
        public QRCode session;
        /**
         * Null on any error and when neither a challenge nor a selection was requested; otherwise
         * it holds the single challenge or the selection array as passed in.
         */
        public String[] answers;
        /**
         * Non-zero only when password processing fails; it then carries the count from
         * ErrorResult.process.
         */
        public int extra;

        public ValidationResult(int code, QRCode session, String[] answers, int extra) {
            super(code, 3);
            this.session = session;
            this.answers = answers;
            this.extra = extra;
        }
    }

    /** Check digit taken from the time or calendar value. */
    public static final class CheckResult {
        /**
         * In calendar mode this is the last signature byte; with a time step it is the step count
         * modulo 10; otherwise it is 0. postProcess writes it into the encoded output.
         */
        public byte checkDigit;

        public CheckResult(byte checkDigit, byte[] checkByteMap) {
            this.checkDigit = checkDigit;
        }
    }

    // The first part of a split response.
    public static final class SplitResult {
        public String head;

        public SplitResult(String head, String tail) {
            this.head = head;
        }
    }

    /** Validates the common respond/action parameters and unpacks the session. */
    public static ValidationResult validate(byte[] dpcData, byte[] aes3key, int cid,
                                            byte[] password0, int len, String chalStr,
                                            boolean hasChal, String[] selection,
                                            boolean hasSel, String useCtkpin) {
        // Check the input buffers.
        TlvCodec.verify(dpcData, aes3key);

        // Generate a context to work with.
        QRCode qrcode = TlvCodec.createContext(dpcData, aes3key);

        // Return an error for non-simple mode if needed.
        if (!qrcode.isSimpleMode()) {
            // The context is created before any check, so every error result can still carry a
            // session to serialize.
            return new ValidationResult(-4031, qrcode, null, 0);
        }

        // Check the index.
        if ((cid != 100) &&
                ((cid <= 0) || (cid > qrcode.maskPattern))) {
            // Index 100 always passes; any other index must lie in 1..maskPattern, so with
            // maskPattern 3 only 1, 2, 3 and 100 get through.
            return new ValidationResult(-4032, qrcode, null, 0);
        }

        // Get the ChallengeState for the identifier to respond.
        ChallengeState ca = qrcode.findElement(cid);
        if (!ca.valid) {
            return new ValidationResult(-4033, qrcode, null, 0);
        }

        // Check if an end user PIN is needed but not entered.
        if (((KeyConfig) qrcode.ecLevel).decimal && CryptoUtils.isEmpty(useCtkpin)) {
            // The decimal flag on the session's KeyConfig means a user PIN is required; it is
            // checked before the password, so a missing PIN fails without processing the password.
            return new ValidationResult(-4064, qrcode, null, 0);
        }

        // Process the password.
        SerializedResponse passwordRes = ErrorResult.process(password0, len, qrcode, useCtkpin);
        // ErrorResult.process returns the processed password in value; on failure its code is
        // returned and its count is passed back in the result's extra field.
        if (passwordRes.code != 0) {
            return new ValidationResult(passwordRes.code, qrcode, null, passwordRes.count);
        }
        // Derive a key from the processed password.
        byte[] bytes = ChallengeState.normalizeKey((byte[]) passwordRes.value);

        // Select the key buffers of the identifier.
        byte[] containerKey = null;
        // This buffer choice matches the key choice in chainEncrypt: secondary elements use
        // buffers 3 and 4, variant 0x64 uses 5 and 6, and the rest use 1 and 2, so the 16 bytes
        // written below become the key chainEncrypt later reads.
        byte[] keyCalcContext = ((RecordState) qrcode.version).buffer1;
        byte[] keyCalcSeed = ((RecordState) qrcode.version).buffer2;
        if (ca.secondary) {
            keyCalcContext = ((RecordState) qrcode.version).buffer3;
            keyCalcSeed = ((RecordState) qrcode.version).buffer4;
        } else if (ca.variant == 0x64) {
            keyCalcContext = ((RecordState) qrcode.version).buffer5;
            keyCalcSeed = ((RecordState) qrcode.version).buffer6;
        }

        // Replace the key with the first 16 bytes of the result.
        containerKey = (byte[]) CryptoUtils.process(
                (byte) 3,
                (byte) 2,
                bytes,
                null,
                keyCalcSeed).value;
        // The write lands in the session's own buffer, so the new key persists into buildResponse
        // and into the session serialized by either method.
        System.arraycopy(containerKey, 0, keyCalcContext, 0, 16);
        // The derived and normalized arrays are cleared once copied, so only the session buffer
        // keeps the key bytes.
        CryptoUtils.clear(containerKey);

        // Clean the normalized key from memory.
        CryptoUtils.clear(bytes);

        // Check if data were sent when expected.
        if ((ca.kind == 2) && !hasChal && !hasSel) {
            // Kinds 2 and 3 need a challenge or a selection; this check runs after key derivation,
            // so even this error follows the buffer overwrite above.
            return new ValidationResult(-4034, qrcode, null, 0);
        } else if ((ca.kind == 3) && !hasChal && !hasSel) {
            return new ValidationResult(-4038, qrcode, null, 0);
        }

        // Validate the challenge.
        String[] answers = null;
        // A challenge is one string, checked against the first length slot and the character rules
        // of isValidChallenge.
        if (hasChal) {
            if (chalStr == null) {
                return new ValidationResult(-4034, qrcode, null, 0);
            }

            // Check its length.
            if ((chalStr.length() < ca.minLengths[0]) ||
                    (chalStr.length() > ca.maxLengths[0])) {
                // Both bounds are inclusive: with minLengths[0] 4 and maxLengths[0] 8, lengths 4
                // to 8 pass.
                return new ValidationResult(-4035, qrcode, null, 0);
            }

            // Check its characters.
            if (!isValidChallenge(ca, chalStr)) {
                return new ValidationResult(-4044, qrcode, null, 0);
            }

            // Set the result.
            answers = new String[]{chalStr};
        }

        // Validate the answers.
        if (hasSel) {
            // If both a challenge and a selection are given, the selection replaces the challenge
            // as the answers.
            if (selection == null) {
                return new ValidationResult(-4036, qrcode, null, 0);
            }

            // Check the number of provided answers.
            if (selection.length > ca.maxAnswers) {
                // Too many answers and a missing required answer share the code -4037.
                return new ValidationResult(-4037, qrcode, null, 0);
            }

            // Check if the use of empty answers is correct.
            boolean isLastAnswerEmpty = false;

            // Now check each answer.
            for (int i = 0; i < ca.maxAnswers; i++) {
                // Check if the answer was set.
                if (i < selection.length) {
                    // Check the answer's integrity.
                    String answer = selection[i];
                    if (answer == null) {
                        return new ValidationResult(-4038, qrcode, null, 0);
                    }

                    // Check its size.
                    if ((answer.length() < ca.minLengths[i]) ||
                            (answer.length() > ca.maxLengths[i])) {
                        // Each slot has its own inclusive length range; a zero minimum allows an
                        // empty answer.
                        return new ValidationResult(-4039, qrcode, null, 0);
                    }

                    // Check its characters.
                    if (!isValidChallenge(ca, answer)) {
                        return new ValidationResult(-4044, qrcode, null, 0);
                    }

                    // An empty answer must end the answer list.
                    if (isLastAnswerEmpty && !CryptoUtils.isEmpty(answer)) {
                        // With three slots, {"12", "", ""} passes, while {"12", "", "34"} fails
                        // here on the third answer because the second was empty.
                        return new ValidationResult(-4065, qrcode, null, 0);
                    }

                    // Register if the current answer is empty.
                    isLastAnswerEmpty = CryptoUtils.isEmpty(answer);
                }

                // The question was not set. Check if that was allowed.
                else if (ca.minLengths[i] > 0) {
                    // Slots past the end of the array must have a zero minimum length; with
                    // minLengths {1, 2}, a one-element selection fails here at slot 1.
                    return new ValidationResult(-4037, qrcode, null, 0);
                }
            }

            // set the result.
            answers = selection;
        }

        // Success returns the session with its key buffer already rewritten, ready for
        // buildResponse.
        return new ValidationResult(0, qrcode, answers, 0);
    }

    /** Builds and returns the final response as a TextResponse. */
    public static TextResponse buildResponse(QRCode qrcode, int cid, String[] answers,
                                             String useCtkpin, long timeOffset, boolean isUseCtkpin) {
        // Generate what we need for the response generation.
        ChallengeState ca = qrcode.findElement(cid);

        // Adjust the parameters when an answer may be longer than 8 characters.
        DataParameters signatureInput = ca.card;
        // This applies only to unchained elements that XOR into the first half. When any answer
        // slot allows more than 8 characters, the flags are widened in ca.card itself, so
        // chainEncrypt, postProcess and the content steps below all see the new values.
        if (!signatureInput.chained && signatureInput.xorFirst) {
            boolean tmp = false;
            for (int i = 0; i < ca.maxAnswers; i++) {
                if (ca.maxLengths[i] > 8) {
                    tmp = true;
                    break;
                }
            }
            if (tmp) {
                long cipher = signatureInput.keyType;
                // Key types 0 and 3 gain the second-half XOR, so up to 16 packed digits reach the
                // signature instead of 8.
                if (((cipher == 0x00) || (cipher == 0x03)) && !signatureInput.xorSecond) {
                    signatureInput.xorSecond = true;
                    signatureInput.updateRecord = true;
                }

                // Key types 1 and 2 take at most 8 characters in XOR mode. When their second half
                // is already on, they switch to chained mode with one zero pad byte between
                // answers and fill nibble 13 on both sides (fill byte 0xDD). The first branch
                // fires only for types 0 and 3, so at most one branch applies.
                if (((cipher == 0x01) || (cipher == 0x02)) && signatureInput.xorSecond) {
                    signatureInput.chained = true;
                    signatureInput.padCount = 1;

                    signatureInput.updateRecord = true;

                    signatureInput.fillHigh = 13;
                    signatureInput.fillLow = 13;
                }
            }
        }

        // Only primary elements are re-keyed here; secondary elements and variants 0x01 and 0x64
        // keep buffer1 as validate left it.
        if (!ca.secondary &&
                (ca.variant != 0x01) &&
                (ca.variant != 0x64)) {
            KeyConfig sc = (KeyConfig) qrcode.ecLevel;
            // buffer1 is re-keyed when the session is locked or needs a PIN; the PIN case takes
            // the decimal branch even when locked is also set.
            if (sc.locked || sc.decimal) {
                byte[] bytes = null;
                if (!sc.decimal) {
                    // Prepare a buffer for the key lock.
                    ByteArrayOutputStream batch = new ByteArrayOutputStream();

                    // Fill a buffer with the info.
                    batch.write(((RecordState) qrcode.version).buffer1, 0, 16);
                    // The KeyConfig label must supply at least 10 bytes and ca.label at least 12,
                    // or ByteArrayOutputStream.write throws IndexOutOfBoundsException; the buffer
                    // holds 16 + 10 + 12 = 38 bytes.
                    batch.write(((KeyConfig) qrcode.ecLevel).label.getBytes(), 0, 10);
                    batch.write(ca.label.getBytes(), 0, 12);

                    // Hash the buffer.
                    byte[] batchBuff = batch.toByteArray();
                    // Hash type 3 over the 38-byte buffer; only the first 16 bytes of the result
                    // are copied back into buffer1 below.
                    byte[] key = (byte[]) CryptoUtils.hash((byte) 3, batchBuff).value;

                    // Clean the buffer
                    batch.reset();
                    CryptoUtils.clear(batchBuff);
                    bytes = key;
                } else {
                    // Builds a 12-character block from the first 10 label characters and the
                    // two-digit radix (radix 7 gives the suffix "07"), then pads it to 16 bytes.
                    StringBuffer sb = new StringBuffer();

                    sb.append(ca.label.substring(0, 10));
                    byte d = ((RecordState) qrcode.version).radix;
                    if (d < 10) {
                        sb.append('0');
                    }
                    sb.append(d);

                    byte[] b = sb.toString().getBytes();
                    byte[] k = ((RecordState) qrcode.version).buffer1;
                    byte[] p = new byte[16];
                    System.arraycopy(b, 0, p, 0, b.length);
                    // Every pad byte equals the pad count, so a 12-byte block gets four bytes of
                    // value 4.
                    byte c = (byte) (16 - b.length);
                    for (int i = b.length; i < 16; i++) {
                        p[i] = c;
                    }

                    // The padded block is transformed together with the current buffer1, and the
                    // result replaces buffer1's first 16 bytes, so the new key depends on both the
                    // old key and the label.
                    bytes = (byte[]) CryptoUtils.transform(
                            (byte) 3,
                            (byte) 1,
                            k,
                            null,
                            p).value;
                }

                // Both branches write in place in the session, before deriveKey and chainEncrypt
                // read it.
                System.arraycopy(bytes, 0, ((RecordState) qrcode.version).buffer1, 0, 16);
                CryptoUtils.clear(bytes);
            }
        }

        // Do this here otherwise the signature step and time step will conflict
        byte[] container = CodecUtils.deriveKey(qrcode, ca, useCtkpin, isUseCtkpin);
        // Most paths mix and MAC only the first 8 bytes, but all 16 bytes reach postProcess and
        // encodeDigits, where encoding 2 takes the first half.
        byte[] signature = new byte[16];
        // timeOffset is added in seconds, so a positive offset moves both the calendar fields and
        // the time-step counts forward.
        long time = (System.currentTimeMillis() / 1000) + timeOffset;

        if (!signatureInput.hashMode) {
            // Chain a zero block first when the check digit mode is on.
            if (signatureInput.checkDigitMode) {
                // An all-zero 8-byte block is run through chainEncrypt with chainingOnly true,
                // which seeds signature with a key-dependent value before anything else is mixed
                // in.
                byte[] tmp = new byte[8];
                tmp[7] = 0;
                chainEncrypt(qrcode, ca, signature, tmp, true);
            }

            // Do we have a password?
            if (container != null) {
                // XORs the first 4 bytes of the password container into signature bytes 4..7;
                // xorInto offsets only the source, so the bytes are copied out and back.
                byte[] b1 = new byte[4];

                System.arraycopy(signature, 4, b1, 0, 4);
                xorInto(0, 4, b1, container);
                System.arraycopy(b1, 0, signature, 4, 4);
            }

            // Do time chaining?
            if (signatureInput.updateRecord && signatureInput.usesTime && signatureInput.timeLeft) {
                // Re-chains the first 8 bytes so the password bits are encrypted before the time
                // value is mixed in below.
                byte[] b3 = new byte[8];
                System.arraycopy(signature, 0, b3, 0, 8);
                chainEncrypt(qrcode, ca, signature, b3, true);
            }
        }

        // Stays 0 unless the calendar path or a time step sets it.
        byte checkByte = 0;
        if (signatureInput.calendarMode) {
            byte[] timeArr = new byte[8];
            // Using GMT makes the calendar fields the same whatever the device time zone is.
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            cal.setTime(new Date(time * 1000));

            // Change time into a specific set of bytes.
            int year = cal.get(Calendar.YEAR) - 1900;
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);

            minute *= 60;
            second += minute;
            // Minutes and seconds become hundredths of an hour: 30 min 45 s gives (1800 + 45) / 36
            // = 51.
            second /= 36;

            // Each field is written as two decimal nibbles, e.g. hour 9 becomes 0x09 and the value
            // 51 becomes 0x51; bytes 0 to 2 stay zero.
            timeArr[3] = (byte) (((year / 10) << 4) + (year % 10));
            timeArr[4] = (byte) (((month / 10) << 4) + (month % 10));
            timeArr[5] = (byte) (((day / 10) << 4) + (day % 10));
            timeArr[6] = (byte) (((hour / 10) << 4) + (hour % 10));
            timeArr[7] = (byte) (((second / 10) << 4) + (second % 10));

            // Add the time to the response if necessary (right before TAN computation)
            if (signatureInput.timeLeft) {
                // timeLeft puts month, day, hour and hundredths into signature 4..7; timeRight
                // puts bytes 0..3 (three zeros and the year) into signature 0..3.
                System.arraycopy(timeArr, 4, signature, 4, 4);
            }
            if (signatureInput.timeRight) {
                System.arraycopy(timeArr, 0, signature, 0, 4);
            }
            // mirror copies the hour into the last byte, overwriting the hundredths value there.
            if (signatureInput.mirror) {
                signature[7] = signature[6];
            }

            // In calendar mode the check byte is the raw last signature byte; postProcess later
            // writes it into prepared[6].
            checkByte = signature[7];
        } else {
            // Update the counter (if available, and update it first in case we use it)
            if (signatureInput.counter) {
                // The counter is 32 bits wide, so 4294967295 wraps to 0.
                long increment = ca.counter + 1;
                if (increment == 4294967296L) {
                    increment = 0;
                }

                // Add the counter to the response if necessary (right before any obfuscation)
                if (!signatureInput.noCounter && !signatureInput.hashMode) {
                    // The counter is XORed into signature 0..3 only outside hash mode; hash mode
                    // appends the counter to the content instead.
                    byte[] counterBuffer = ChallengeState.longToBytes(increment);
                    xorInto(0, 4, signature, counterBuffer);
                }
                // The new value is stored on the element even when it is not mixed in, so the
                // serialized session carries it.
                ca.counter = increment;
            }

            // Update the time (if available, and update it right before TAN computation)
            if (signatureInput.usesTime) {
                // timeStep holds a period code, not a number of seconds; the three branches below
                // read it differently.
                long div = signatureInput.timeStep;
                long rotation8 = 0;
                // With timeDivide, codes above 7 divide time by 15 and shift by code mod 8 (code 9
                // gives time / 30); lower codes shift by code + 3 (code 2 gives time / 32). The
                // step count lands in signature 0..3.
                if (signatureInput.timeDivide) {
                    long shift = 0;
                    if (div > 7) {
                        time /= 15L;
                        shift = (div % 8);
                    } else {
                        shift = (div + 3);
                    }
                    rotation8 = time >> (int) shift;

                    signature[0] ^= (byte) ((rotation8 >> 24) & 0xFF);
                    signature[1] ^= (byte) ((rotation8 >> 16) & 0xFF);
                    signature[2] ^= (byte) ((rotation8 >> 8) & 0xFF);
                    signature[3] ^= (byte) (rotation8 & 0xFF);
                } else {
                    if (signatureInput.hashMode) {
                        // Map the step setting to a number of seconds.
                        long timeStep = 1;
                        // Codes 0 to 5 map to 1, 8, 16, 30, 32 and 60 seconds; any other code
                        // keeps 1.
                        if (div != 0) {
                            if (div == 1) {
                                timeStep = 8;
                            } else {
                                if (div == 2) {
                                    timeStep = 16;
                                } else {
                                    if (div == 3) {
                                        timeStep = 30;
                                    } else {
                                        if (div == 4) {
                                            timeStep = 32;
                                        } else {
                                            if (div == 5) {
                                                timeStep = 60;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (timeStep == 0) {
                            timeStep = 1;
                        }
                        // Hash mode puts the step count into signature 4..7, e.g. time 90 with
                        // code 3 gives 3.
                        rotation8 = time / timeStep;

                        signature[4] ^= (byte) ((rotation8 >> 24) & 0xFF);
                        signature[5] ^= (byte) ((rotation8 >> 16) & 0xFF);
                        signature[6] ^= (byte) ((rotation8 >> 8) & 0xFF);
                        signature[7] ^= (byte) (rotation8 & 0xFF);

                    } else {
                        // A shift right by 3 divides the value by 8.
                        rotation8 = time >> (int) (div + 3);
                        // Outside hash mode only power-of-two periods are used: code 0 gives 8 s
                        // and code 2 gives 32 s.
                        signature[4] ^= (byte) ((rotation8 >> 24) & 0xFF);
                        signature[5] ^= (byte) ((rotation8 >> 16) & 0xFF);
                        signature[6] ^= (byte) ((rotation8 >> 8) & 0xFF);
                        signature[7] ^= (byte) (rotation8 & 0xFF);
                    }
                }
                // Taken from the step count in every time branch, e.g. a step count of 1234567
                // gives check byte 7.
                checkByte = (byte) (rotation8 % 10);
            }
        }

        // Chain the updated time part.
        if (signatureInput.updateRecord &&
                (signatureInput.timeRight || signatureInput.usesTime || signatureInput.timeLeft) &&
                (signatureInput.chained || signatureInput.xorFirst || signatureInput.xorSecond)) {
            // Re-chains the first 8 bytes after the time or calendar value is mixed in, but only
            // for elements that take a challenge.
            byte[] in = new byte[8];
            System.arraycopy(signature, 0, in, 0, 8);
            chainEncrypt(qrcode, ca, signature, in, true);
        }

        // Register the time when the last Compute() or Action() was done.
        ca.lastTime = System.currentTimeMillis() / 1000;

        // For the challenge part
        CheckResult checkRes = new CheckResult(checkByte, signature);
        // Collects the bytes that the final chainEncrypt call below MACs into signature.
        ByteArrayOutputStream content = new ByteArrayOutputStream();

        // Are we doing any challenge?
        boolean isChallengedPurposed = (signatureInput.xorFirst ||
                signatureInput.xorSecond ||
                signatureInput.chained);

        // Use a single empty answer when none were given.
        if (isChallengedPurposed && (answers == null)) {
            // With no answers given, a challenge-based element still processes one empty answer,
            // so the padding and fill rules below always run.
            answers = new String[]{""};
        }

        // In hash mode the content is the first 8 signature bytes when time is used, four counter
        // bytes, then the password container or four zero bytes, and finally the answers;
        // chainEncrypt hashes this together with the key.
        if (signatureInput.hashMode) {
            // Add the time to the content if necessary.
            if (signatureInput.usesTime) {
                content.write(signature, 0, 8);
            }

            // Add the counter.
            if (signatureInput.counter) {
                byte[] counterBuffer = ChallengeState.longToBytes(ca.counter);
                content.write(counterBuffer, 0, 4);
                CryptoUtils.clear(counterBuffer);
            }

            // Do we have a password?
            if (signatureInput.timeLeft) {
                // The container is written in full here, unlike the 4-byte XOR in the non-hash
                // path.
                if (container != null) {
                    content.write(container, 0, container.length);
                } else {
                    byte[] emptyContainer = new byte[4];
                    content.write(emptyContainer, 0, emptyContainer.length);
                }
            }

            // Add the answers up to the first empty one, separated by zero bytes.
            for (int offset = 0; (answers != null) && (offset < answers.length) && (offset < ca.maxAnswers) &&
                    (answers[offset].getBytes().length > 0); offset++) {
                // A zero byte separates consecutive answers; the loop stops at the first empty
                // answer, the end of the array or maxAnswers, so {"AB", "C", ""} gives 'A' 'B' 0
                // 'C'.
                if (offset > 0) {
                    content.write(0x0);
                }
                content.write(answers[offset].getBytes(), 0, answers[offset].getBytes().length);
            }
        } else if (isChallengedPurposed) {
            // Add the time to the response if necessary (right before TAN computation)
            if (signatureInput.timeDivide) {
                content.write(signature, 0, 8);
                CryptoUtils.clear(signature);
            }

            // noCounter builds a fixed-layout record: a text header ending in a zero byte, an
            // optional counter, a 128-byte answer area and an optional time tail.
            if (signatureInput.noCounter) {
                // Header order: a fixed 17-byte prefix, splitA, one of two fixed counter markers,
                // 'A' for key type 1 or 'N' otherwise, the two-digit first answer length, and with
                // time a fixed marker plus the period text.
                StringBuffer header = new StringBuffer();

                byte[] ramp = new byte[17];

                int[] key = {
                        79, 68, 84, 68, 49, 54, 64, 79,
                        87, 93, 90, 56, 95, 85, 79, 64, 61};
                for (int i = 0; i < 17; i++) {
                    // Each prefix byte is its table value minus its index.
                    ramp[i] = (byte) (key[i] - i);
                }
                header.append(new String(ramp));

                // Add the first split length.
                header.append(ca.splitA);

                // Add the counter indicator
                String counterCode = null;
                // The two markers differ only in whether the element keeps a counter.
                if (signatureInput.counter) {
                    byte[] counter = new byte[4];
                    int[] keyCounter = {
                            58, 68, 47, 84};
                    for (int i = 0; i < 4; i++) {
                        counter[i] = (byte) (keyCounter[i] - i);
                    }
                    counterCode = new String(counter);
                } else {
                    byte[] counter = new byte[2];
                    int[] keyCounter = {
                            186, 209};
                    for (int i = 0; i < 2; i++) {
                        counter[i] = (byte) (keyCounter[i] + 128);
                    }
                    counterCode = new String(counter);
                }
                header.append(counterCode);

                header.append((signatureInput.keyType == 0x01) ? 'A' : 'N');
                // Padded to two digits, so a length of 8 gives "08".
                byte answerLen = ca.maxLengths[0];
                if (answerLen < 10) {
                    header.append('0');
                }
                header.append(answerLen);

                // Save the time step information (if available)
                if (signatureInput.usesTime) {
                    // Codes above 7 give 15 << (code mod 8) seconds (code 9 gives 30); codes 0 to
                    // 2 give 8, 16 or 32; codes 3 to 7 give 0, which selects a fixed three-byte
                    // text instead.
                    long interval = 0;
                    if (signatureInput.timeStep > 7) {
                        interval = 15 << (int) (signatureInput.timeStep % 8);
                    } else {
                        if (signatureInput.timeStep < 3) {
                            interval = 8 << (int) signatureInput.timeStep;
                        }
                    }

                    String suffix = null;
                    if (interval == 0) {
                        byte[] sfx = new byte[3];
                        int[] key2 = {63, 63, 63};
                        for (int i = 0; i < 3; i++) {
                            sfx[i] = (byte) key2[i];
                        }
                        suffix = new String(sfx);
                    } else {
                        String t;

                        // Periods under 60 s print the number of seconds followed by a one-byte
                        // unit; longer periods print whole minutes (120 gives "2") followed by a
                        // different unit byte.
                        if (interval < 60) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(interval);
                            byte[] st = new byte[1];
                            int[] key2 = {190};
                            for (int i = 0; i <= 0; i++) {
                                st[i] = (byte) (key2[i] ^ 0xED);
                            }
                            t = new String(st);
                            sb.append(t);
                            t = sb.toString();
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append(interval / 60);
                            byte[] st = new byte[1];
                            int[] key2 = {5};
                            for (int i = 0; i <= 0; i++) {
                                st[i] = (byte) (key2[i] ^ 72);
                            }
                            t = new String(st);
                            sb.append(t);
                            t = sb.toString();
                        }
                        suffix = t;
                    }
                    byte[] sfx = new byte[2];
                    // Each marker byte is its table value rotated left by 3 bits within 8 bits.
                    int[] key2 = {165, 138};
                    for (int i = 0; i < 2; i++) {
                        int bb = key2[i];
                        sfx[i] = (byte) (((bb & 0xFF) << 3 | (bb & 0xFF) >> 5) & 0xFF);
                    }
                    header.append(new String(sfx));
                    header.append(suffix);
                }

                // The byte count written is header.length(), the character count; the two match
                // only when every header character encodes to a single byte.
                byte[] headerB = header.toString().getBytes();
                content.write(headerB, 0, header.length());
                // A zero byte ends the header.
                content.write(0x0);

                if (signatureInput.counter) {
                    // Add the counter for the TAN computation
                    byte[] counterBuffer = ChallengeState.longToBytes(ca.counter);
                    // The counter takes an 8-byte slot: four zero bytes, then four bytes from
                    // ChallengeState.longToBytes.
                    for (int i = 0; i < 4; i++) {
                        content.write(0x0);
                    }
                    content.write(counterBuffer, 0, 4);
                }

                // Only the first answer is used in this record.
                String answer0 = answers[0];
                byte[] t = null;

                // Key type 0 stores the decimal answer as a binary number, e.g. "1234" is 0x4D2; a
                // single hex digit such as "5" becomes "05", so the hex string holds whole bytes.
                if (signatureInput.keyType == 0x00) {
                    // Digits are stored in packed format when they are binary.
                    if (answer0.length() > 16) {
                        // Too long for the buffer; left null.
                        t = null;
                    } else {
                        if (answer0.length() == 0) {
                            t = new byte[16];
                        } else {
                            BigInteger bigAnswer = new BigInteger(answer0, 10);
                            String sequence = bigAnswer.toString(16).toUpperCase();
                            if (sequence.length() == 1) {
                                sequence = "0" + sequence;
                            }
                            // Other odd-length hex strings are passed to ParcelWriter.padLeft with
                            // "0" before conversion.
                            if ((sequence.length() % 2) != 0) {
                                sequence = ParcelWriter.padLeft(sequence, "0");
                            }
                            t = CryptoUtils.hexToBytes(sequence);
                            // The packed value is left-aligned in a 16-byte field, and the rest of
                            // the field stays zero.
                            byte[] t2 = new byte[16];
                            System.arraycopy(t, 0, t2, 0, t.length);
                            t = t2;
                        }
                    }
                } else {
                    // Format it into a string of ascii characters
                    byte[] destination = new byte[16];
                    // Other key types copy the answer's bytes unchanged into a 16-byte field.
                    System.arraycopy(answer0.getBytes(), 0, destination, 0, answer0.length());
                    t = destination;
                }

                // The field plus the zero fill always spans 128 bytes: 16 answer bytes and 112
                // zeros.
                content.write(t, 0, t.length);
                // Fill the remainder of space with zeros
                for (int i = 0; i < (128 - t.length); i++) {
                    content.write(0x0);
                }

                // With time, four zero bytes follow, then the first four content bytes, which are
                // the start of the header.
                if (signatureInput.usesTime) {
                    for (int i = 0; i < 4; i++) {
                        content.write(0x0);
                    }

                    // Append the first 4 bytes of the content again.
                    content.write(content.toByteArray(), 0, 4);
                }
            } else {
                // static2 carries up to 7 leftover bytes from one answer into the next, and off is
                // their count, so consecutive answers form one stream cut into 8-byte blocks.
                byte[] static2 = new byte[8];
                int off = 0;
                // Go through all the answers.
                for (int i = 0; i < answers.length; i++) {
                    String msg = answers[i];
                    // An empty later answer is skipped; an empty first answer still runs as "".
                    if (CryptoUtils.isEmpty(msg)) {
                        // Skip all challenges except the first one.
                        if (i != 0) {
                            continue;
                        } else {
                            msg = "";
                        }
                    }

                    // Uppercase for consistent results.
                    msg = msg.toUpperCase();

                    // 32 bytes hold the carried remainder (up to 7 bytes), the answer and its
                    // padding.
                    byte[] message = new byte[32];

                    // Chain with the static buffer if necessary.
                    if (signatureInput.chained) {
                        System.arraycopy(static2, 0, message, 0, off);
                        System.arraycopy(msg.getBytes(), 0, message, off, msg.length());

                        // Check if padding is required.
                        int byteCount = msg.length() + off;
                        int byt = 0;
                        // The last answer, or one followed by an empty answer, is padded to a
                        // multiple of 8 with the fill byte (fillLow << 4) + fillHigh; fill values
                        // 13 and 13 give 0xDD, and a 5-byte answer gets 3 fill bytes.
                        if ((i == answers.length - 1) ||
                                CryptoUtils.isEmpty(answers[i + 1])) {
                            // Pad up to a full block.
                            while (((byteCount + byt) % 8) != 0) {
                                message[byteCount + byt] =
                                        (byte) ((signatureInput.fillLow << 4) + signatureInput.fillHigh);
                                byt++;
                            }

                            // When the first answer is empty and nothing is carried, a whole block
                            // of fillHigh nibbles replaces it (13 gives eight 0xDD bytes). Setting
                            // byt to 8 makes that block count as one full block.
                            if (!signatureInput.timeDivide &&
                                    !signatureInput.calendarMode &&
                                    (signatureInput.padded ||
                                            signatureInput.reversed ||
                                            !ca.reversed) &&
                                    signatureInput.updateRecord &&
                                    (i == 0) &&
                                    (byteCount == 0)) {
                                for (int j = msg.length(); j < 16; j++) {
                                    if ((j & 1) == 1) // odd
                                    {
                                        message[j >> 1] += signatureInput.fillHigh;
                                    } else {
                                        message[j >> 1] = (byte) (signatureInput.fillHigh << 4);
                                    }
                                }
                                byt = 8;
                            }
                        } else {
                            // Padding in the middle
                            for (byt = 0; byt < signatureInput.padCount; byt++) {
                                // A middle answer gets padCount zero bytes appended, so with one
                                // pad byte "12345" becomes 6 bytes, and all 6 carry into the next
                                // answer.
                                message[byteCount + byt] = 0;
                            }
                        }

                        byteCount += byt;

                        // off is computed before the block loop and equals the number of bytes
                        // left over after it.
                        off = byteCount % 8;
                        // Each full block is XORed into signature and the result written out.
                        // signature is cleared after every write, so the next block is XORed into
                        // the cleared buffer, not into the previous result.
                        while (byteCount >= 8) {
                            // XOR in the new information.
                            for (int j = 0; j < 8; j++) {
                                signature[j] ^= message[j];
                            }

                            // Shift the remainder of the string to the left.
                            for (int j = 8; j < byteCount; j++) {
                                message[j - 8] = message[j];
                            }

                            // Update the remaining number of characters.
                            byteCount -= 8;

                            content.write(signature, 0, 8);
                            CryptoUtils.clear(signature);
                        }

                        if (off != 0) {
                            // Chain the remainder if it wasn't 0.
                            System.arraycopy(message, 0, static2, 0, byteCount);
                        }

                        // Write the block below only if nothing was produced yet.
                        if ((content.size() != 0) || (off != 0)) {
                            // An answer that produced blocks or a carry moves on to the next
                            // answer; only a pass with no output falls through to the single write
                            // below.
                            continue;
                        }
                    }

                    else if (signatureInput.xorFirst || signatureInput.xorSecond) {
                        // Get the characters to work with (digit values).
                        byte[] input = msg.getBytes();
                        // XOR mode packs each answer into 16 bytes and XORs its first or second
                        // half into signature.
                        message = new byte[16];

                        // Pack it according to the specified xor type.
                        switch ((int) signatureInput.keyType) {
                            case 0x00:
                                // Convert to a packed binary format.
                                for (int k = 0; k < input.length; k++) {
                                    // Packs two characters per byte, high nibble first; 0-9 map to
                                    // 0..9 and A-F to 10..15, so "3A" gives 0x3A.
                                    message[k >> 1] ^= (byte) ((input[k] -
                                            ((input[k] > 0x39) ? 0x37 : 0x30)) << (((k & 0x1) == 0) ? 4 : 0));
                                }

                                // Fill the unused nibbles.
                                for (int k = input.length; k < 16; k++) {
                                    // The remaining nibbles take fillHigh, so "123" with fillHigh
                                    // 15 gives 0x12 0x3F 0xFF and so on.
                                    byte initValue = (byte) (((k & 0x1) == 0) ? (signatureInput.fillHigh << 4) :
                                            (signatureInput.fillHigh));
                                    message[k >> 1] ^= initValue;
                                }

                                break;
                            case 0x01:
                            case 0x02:
                                // Key type 1 pads with fillHigh in both nibbles; type 2 pads with
                                // 0x30 OR fillHigh, so fillHigh 5 gives 0x35.
                                byte fill = (signatureInput.keyType == 0x01) ?
                                        (byte) (signatureInput.fillHigh << 4) : 0x30;
                                // Take the low 6 bits of the first 8 characters.
                                for (int k = 0; (k < input.length) && (k < 8); k++) {
                                    // Keeping the low 6 bits turns 'A' (0x41) into 0x01 and leaves
                                    // '5' (0x35) as 0x35.
                                    message[k] ^= (byte) (input[k] & 0x3F);
                                }
                                for (int k = input.length; k < 8; k++) {
                                    message[k] ^= (byte) (signatureInput.fillHigh | fill);
                                }

                                break;
                            // Key type 3 right-aligns the digits after the fill nibbles, so "12"
                            // leaves 14 fill nibbles and ends the first 8 bytes with 0x12.
                            case 0x03:
                                // Fill the leading nibbles.
                                for (int k = 0; k < (16 - input.length); k++) {
                                    message[k >> 1] ^= (byte) ((k & 0x1) == 0 ? (signatureInput.fillHigh << 4) :
                                            signatureInput.fillHigh);
                                }

                                // Pack the digits at the end.
                                for (int k = 16 - input.length; k < 16; k++) {
                                    byte digit = input[k - (16 - input.length)];
                                    message[k >> 1] ^= (byte) ((digit -
                                            ((digit > 0x39) ? 0x37 : 0x30)) << (((k & 0x1) == 0) ? 4 : 0));
                                }

                                break;
                        }

                        // Actually XOR in the new information.
                        if (signatureInput.xorFirst) {
                            // xorFirst mixes packed bytes 0..3 (the first 8 nibbles); xorSecond
                            // mixes bytes 4..7.
                            signature[0] ^= message[0];
                            signature[1] ^= message[1];
                            signature[2] ^= message[2];
                            signature[3] ^= message[3];
                        }
                        if (signatureInput.xorSecond) {
                            signature[4] ^= message[4];
                            signature[5] ^= message[5];
                            signature[6] ^= message[6];
                            signature[7] ^= message[7];
                        }
                    }

                    // XOR mode writes one 8-byte block per answer, and signature is cleared after
                    // each write, as in the chained path.
                    content.write(signature, 0, 8);
                    CryptoUtils.clear(signature);
                }

                // Masks the final block with a value derived from a zero block. This runs for
                // challenge elements with updateRecord, except when the element is reversed and
                // its card is neither padded nor reversed.
                if (signatureInput.updateRecord &&
                        (signatureInput.chained || signatureInput.xorFirst || signatureInput.xorSecond) &&
                        (signatureInput.padded ||
                                signatureInput.reversed ||
                                !ca.reversed)) {
                    byte[] MAC0 = new byte[8];
                    // MAC0 is both output and input: an all-zero block run through chainEncrypt
                    // with its final encryption step enabled.
                    chainEncrypt(qrcode, ca, MAC0, MAC0, false);

                    // Multiply by 2 in GF[2^64]
                    byte msb = MAC0[0];

                    // Left shift by 1 bit -- assume big endian architecture.
                    long octetVal = ((MAC0[0] & 0xFFL) << 56) +
                            ((MAC0[1] & 0xFFL) << 48) +
                            ((MAC0[2] & 0xFFL) << 40) +
                            ((MAC0[3] & 0xFFL) << 32) +
                            ((MAC0[4] & 0xFFL) << 24) +
                            ((MAC0[5] & 0xFFL) << 16) +
                            ((MAC0[6] & 0xFFL) << 8) +
                            ((MAC0[7] & 0xFFL) << 0);
                    // The 64-bit shift drops the top bit, which msb keeps; 0x80 followed by seven
                    // zero bytes becomes all zero and then gets 0x1B in its last byte.
                    octetVal <<= 1;

                    // Store the 64 bits back, most significant byte first.
                    MAC0[0] = (byte) (octetVal >> 56);
                    MAC0[1] = (byte) (octetVal >> 48);
                    MAC0[2] = (byte) (octetVal >> 40);
                    MAC0[3] = (byte) (octetVal >> 32);
                    MAC0[4] = (byte) (octetVal >> 24);
                    MAC0[5] = (byte) (octetVal >> 16);
                    MAC0[6] = (byte) (octetVal >> 8);
                    MAC0[7] = (byte) (octetVal);

                    // Check if the MSB was set.
                    if ((msb & 0x80) != 0) {
                        // If so, then +P(x) to the result in GF[2^64].
                        MAC0[7] ^= (byte) 0x1B;
                    }

                    // Mask the final block of the output buffer.
                    byte[] currentBuffer = content.toByteArray();

                    byte[] finalBlock = new byte[8];
                    // The content must hold at least 8 bytes; its last 8 are replaced by their XOR
                    // with the doubled value, and the rest stays unchanged.
                    System.arraycopy(currentBuffer, currentBuffer.length - 8, finalBlock, 0, 8);

                    // XOR the doubled value into the final block.
                    xorInto(0, 8, finalBlock, MAC0);

                    // A ByteArrayOutputStream cannot replace bytes in place, so it is reset and
                    // rewritten with the masked last block.
                    content.reset();
                    content.write(currentBuffer, 0, currentBuffer.length - 8);
                    content.write(finalBlock, 0, 8);
                }
            }
        } else {
            // Without a challenge, the content is just the first 8 signature bytes.
            content.write(signature, 0, 8);
            CryptoUtils.clear(signature);
        }

        // Get the content to the signature and clear the temporary buffers
        byte[] contentB = content.toByteArray();
        // container is cleared here, after its last use in the content.
        CryptoUtils.clear(container);
        // This is the final MAC: chainingOnly is false, so the element's final encryption applies,
        // and the result overwrites signature.
        chainEncrypt(qrcode, ca, signature, contentB, false);
        CryptoUtils.clear(contentB);

        // Perform the encoding of the parameters.
        byte[] prepared = postProcess(ca, signature, checkRes);

        // Clear the signature buffer.
        CryptoUtils.clear(signature);

        // Only the head part of the split is used as the answer string.
        SplitResult r = formatOutput(ca, prepared);

        // Clear the serialized challenge/signature buffer.
        CryptoUtils.clear(prepared);

        // Compute checksum digit.
        String answer = r.head;

        // Replace the third character with a checksum of the other digits.
        if (ca.card.checkDigitMode) {
            // For example, "12745" sums 1+2+4+5 = 12 (skipping the third character), which is 2
            // mod 10, giving "12245". The modulus is 10 for encodings 0 and 2 and 16 otherwise,
            // and the answer needs at least 3 characters.
            int b = 0;

            for (int i = 0; i < answer.length(); i++) {
                if (i == 2) {
                    continue;
                }
                b += Integer.parseInt(answer.substring(i, i + 1), 16);
            }

            b += 0;
            byte z = ca.encoding;
            b = b % ((z == 0) || (z == 2) ? 10 : 16);
            answer = answer.substring(0, 2) + Integer.toHexString(b).toUpperCase() + answer.substring(3, answer.length());
        }

        // Append the checksum digit.
        answer = appendCheckDigit(ca, answer);

        // Return the response code.
        return new TextResponse(0,
                ((RecordState) qrcode.version).checksum,
                TlvCodec.serialize(qrcode),
                0,
                answer);
    }

    // High level method for respond() and action().
    public static TextResponse generateResponse(byte[] dpcData, byte[] aes3key, long timeOffset,
                                                int cid, byte[] password0, int len,
                                                String[] ep, boolean isUseCtkpin, String useCtkpin) {
        // Object we will return.
        TextResponse response;

        // validate gets no challenge, and isUseCtkpin is passed as hasSel, so ep is checked and
        // used as the answers only when it is true; buildResponse is then always called with
        // isUseCtkpin false.
        try {
            // Declares the SDK exception as possibly thrown here.
            if (false) {
                throw (com.cyvevex.digipass.sdk.models.d_2) null;
            }

            // Check the password.
            ErrorResult.checkInput(len, password0);

            // Perform common parameter validations.
            ValidationResult valRes = validate(dpcData, aes3key, cid, password0, len, null, false, ep, isUseCtkpin, useCtkpin);
            // On a validation error the response still carries the session checksum, the
            // serialized session and extra, so the count from a failed password check reaches the
            // caller.
            if (valRes.code != 0) {
                response = new TextResponse(valRes.code,
                        ((RecordState) valRes.session.version).checksum,
                        TlvCodec.serialize(valRes.session),
                        valRes.extra,
                        null);
                // The session is recycled only after TlvCodec.serialize has read it.
                valRes.session.recycle();
                // Return the response code.
                return response;
            }

            // Generate the response.
            response = ResponseGenerator.buildResponse(valRes.session, cid, valRes.answers, useCtkpin, timeOffset, false);

            // Clean the temp DpxContext.
            valRes.session.recycle();

        } catch (com.cyvevex.digipass.sdk.models.d_2 ex) {
            // SDK exception carrying an error code.
            response = new TextResponse(ex.a());
        } catch (Exception ex) {
            // Any other exception becomes a TextResponse built from the exception itself.
            response = new TextResponse(ex);
        }

        // Return the response code and the generated response.
        return response;
    }

    /*
     * Encrypt the passed in buffer with the use of the chaining key.
     */
    public static void chainEncrypt(QRCode qrcode, ChallengeState ca, byte[] MAC, byte[] msg,
                                    boolean chainingOnly) {
        // Get the ChallengeState parameters.
        DataParameters param = ca.card;

        // Set up the key to use.
        byte[] key = ((RecordState) qrcode.version).buffer1;

        // Same key choice as validate: buffer3 for secondary elements, buffer5 for variant 0x64
        // and buffer1 otherwise, so this is the key that validate or buildResponse wrote.
        if (ca.secondary) {
            key = ((RecordState) qrcode.version).buffer3;
        } else if (ca.variant == 0x64) {
            key = ((RecordState) qrcode.version).buffer5;
        }

        // Hash mode: key followed by message, zero-padded to at least 32 bytes and hashed with
        // type 4.
        if (param.hashMode) {
            // Set up the chaining input.
            byte[] input1 = new byte[msg.length + key.length < 32 ?
                    32 :
                    msg.length + key.length];
            // A 16-byte key and an 8-byte message make a 24-byte input, padded with 8 zero bytes;
            // a 16-byte key and a 20-byte message fill 36 bytes with no padding.
            System.arraycopy(key, 0, input1, 0, key.length);
            System.arraycopy(msg, 0, input1, key.length, msg.length);

            // Hash the key and the message.
            byte[] HashBuffer = (byte[]) CryptoUtils.hash((byte) 4, input1).value;
            CryptoUtils.clear(input1);
            byte[] MACt = new byte[4];
            byte[] macRevAppendix = new byte[32];
            // The hash output must be at least 32 bytes. Each word below is built as a signed int,
            // so a word with its top bit set adds a negative value; the first word is cast to
            // long, so the sum is done in long arithmetic.
            System.arraycopy(HashBuffer, 0, macRevAppendix, 0, 32);
            // Sum the eight big-endian 32-bit words of the hash.
            byte[] sumBytes = ChallengeState.longToBytes(
                    (long) (((macRevAppendix[0] & 0xFF) << 24) | ((macRevAppendix[0 + 1] & 0xFF) << 16) |
                            ((macRevAppendix[0 + 2] & 0xFF) << 8) | ((macRevAppendix[0 + 3] & 0x00FF) << 0)) + /*0*/
                            (((macRevAppendix[0 + 4] & 0xFF) << 24) | ((macRevAppendix[0 + 5] & 0xFF) << 16) |
                                    ((macRevAppendix[0 + 6] & 0xFF) << 8) |
                                    ((macRevAppendix[0 + 7] & 0x00FF) << 0)) + /*4*/
                            (((macRevAppendix[0 + 8] & 0xFF) << 24) | ((macRevAppendix[0 + 9] & 0xFF) << 16) |
                                    ((macRevAppendix[0 + 10] & 0xFF) << 8) |
                                    ((macRevAppendix[0 + 11] & 0x00FF) << 0)) + /*8*/
                            (((macRevAppendix[0 + 12] & 0xFF) << 24) | ((macRevAppendix[0 + 13] & 0xFF) << 16) |
                                    ((macRevAppendix[0 + 14] & 0xFF) << 8) |
                                    ((macRevAppendix[0 + 15] & 0x00FF) << 0)) + /*12*/
                            (((macRevAppendix[0 + 16] & 0xFF) << 24) | ((macRevAppendix[0 + 17] & 0xFF) << 16) |
                                    ((macRevAppendix[0 + 18] & 0xFF) << 8) |
                                    ((macRevAppendix[0 + 19] & 0x00FF) << 0)) + /*16*/
                            (((macRevAppendix[0 + 20] & 0xFF) << 24) | ((macRevAppendix[0 + 21] & 0xFF) << 16) |
                                    ((macRevAppendix[0 + 22] & 0xFF) << 8) |
                                    ((macRevAppendix[0 + 23] & 0x00FF) << 0)) + /*20*/
                            (((macRevAppendix[0 + 24] & 0xFF) << 24) | ((macRevAppendix[0 + 25] & 0xFF) << 16) |
                                    ((macRevAppendix[0 + 26] & 0xFF) << 8) |
                                    ((macRevAppendix[0 + 27] & 0x00FF) << 0)) + /*24*/
                            (((macRevAppendix[0 + 28] & 0xFF) << 24) | ((macRevAppendix[0 + 29] & 0xFF) << 16) |
                                    ((macRevAppendix[0 + 30] & 0xFF) << 8) |
                                    ((macRevAppendix[0 + 31] & 0x00FF) << 0))/*28*/
            );
            // Keep the first 4 bytes of the sum.
            System.arraycopy(sumBytes, 0, MACt, 0, 4);

            CryptoUtils.clear(macRevAppendix);
            CryptoUtils.clear(sumBytes);
            CryptoUtils.clear(HashBuffer);
            // MAC is cleared and only bytes 4..7 get the result; the early return skips the final
            // encryption step.
            CryptoUtils.clear(MAC);

            System.arraycopy(MACt, 0, MAC, 4, 4);
            CryptoUtils.clear(MACt);
            return;
        } else if (param.timeDivide) { // Start by doing a MAC over the input.
            // Compute the part that needs to be signed.
            byte[] part = null;

            // An 8-byte message has its first 4 bytes moved to the end of a zeroed block; a longer
            // message drops its first 8 bytes, so 12 bytes leave a 4-byte part.
            if (msg.length == 8) // Place the first 4 bytes of the message at the end of an 8-byte block.
            {
                byte[] part2 = new byte[8];
                System.arraycopy(msg, 0, part2, 4, 4);
                part = part2;
            } else // Take everything after the first 8 bytes.
            {
                byte[] part2 = new byte[msg.length - 8];
                System.arraycopy(msg, 8, part2, 0, part2.length);
                part = part2;
            }

            // Set up the input buffer.
            byte[] buff = new byte[20];
            // The keying buffer is MAC bytes 4..7 followed by the key; 20 bytes fit a key of up to
            // 16 bytes.
            System.arraycopy(MAC, 4, buff, 0, 4);
            System.arraycopy(key, 0, buff, 4, key.length);
            // MAC type 2 over the part; the output must be at least 20 bytes for the index read
            // below.
            byte[] MACt = (byte[]) CryptoUtils.mac((byte) 2, part, buff).value;

            // And store again in MAC[4..7], truncating.
            CryptoUtils.clear(MAC);
            // Take the offset given by the last byte
            int off = MACt[19] & 0x0F;

            // The low nibble of byte 19 picks a 4-byte window: 0x5A selects bytes 10..13 for MAC
            // 4..7.
            System.arraycopy(MACt, off, MAC, 4, 4);

            // Clear the top bit.
            MAC[4] &= 0x7F;

            // The final encryption step below is skipped after this branch, because it excludes
            // timeDivide.
            CryptoUtils.clear(buff);
        } else { // In both cases, the actual signed message starts with the input data.
            // Block chaining: the first 8 message bytes seed MAC, so msg needs at least 8 bytes.
            // Each pass encrypts MAC and XORs in the next 8 message bytes, so a 16-byte message
            // gives encrypt, XOR bytes 8..15, encrypt.
            System.arraycopy(msg, 0, MAC, 0, 8);

            // Check if the message needs to be chained.
            for (int i = 8; i <= msg.length; i += 8) {
                if (param.padded) {
                    // Set up the buffer for the payload.
                    byte[] payload = new byte[2 * 8];
                    // padded: MAC is doubled into a 16-byte payload and transformed, and the two
                    // output halves are XORed to form the next 8 bytes.
                    System.arraycopy(MAC, 0, payload, 0, 8);
                    System.arraycopy(MAC, 0, payload, 8, 8);

                    // Sign the payload.
                    byte[] HashBuffer = (byte[]) CryptoUtils.transform(
                            (byte) 3,
                            (byte) 2,
                            key,
                            null,
                            payload).value;

                    // Now XOR the two halves to generate the value for this step.
                    for (int j = 0; j < 8; j++) {
                        MAC[j] = (byte) (HashBuffer[j] ^ HashBuffer[j + 8]);
                    }
                } else {
                    // encryptBlock overwrites MAC in place using the first 8 key bytes; reversed
                    // adds the two-stage step after it.
                    encryptBlock(MAC, key);

                    // Check the additional step.
                    if (param.reversed) {
                        encryptBlockChained(MAC, key);
                    }
                }

                // XOR in the part of the message if it isn't the final message.
                if (i < msg.length) {
                    // There is no XOR after the last pass, so MAC ends as encrypted output.
                    xorInto(i, 8, MAC, msg);
                }
            }
        }

        // Final encryption of the MAC buffer.
        if (!param.reversed && !param.padded && !param.timeDivide) {
            // Only plain mode gets a final step: the two-stage encryption when the element is
            // reversed and this is a full MAC, or else one more single encryption when
            // finalEncrypt is set. Chaining-only calls on reversed elements also take the
            // finalEncrypt route.
            if (ca.reversed && !chainingOnly) {
                encryptBlockChained(MAC, key);
            } else {
                if (param.finalEncrypt) {
                    encryptBlock(MAC, key);
                }
            }
        }
    }

    /**
     * Turns the MAC into output bytes according to ca.encoding. Encoding 0 gives 16 ASCII digits
     * from the first 8 bytes and modifies MAC in place. Encoding 2 gives decimal digits from the
     * first half of MAC; encoding 1 copies the raw first 8 bytes into a 16-byte buffer. Any other
     * encoding returns 16 zero bytes.
     */
    public static byte[] encodeDigits(ChallengeState ca, byte[] MAC) {
        DataParameters param = ca.card;
        byte[] prepared = new byte[16];

        // Translate to now encoding.
        switch (ca.encoding) {
            // Nibbles of 10 or more are reduced by 10 (by 6 in calendar mode): 0xC7 becomes 0x27
            // and 0x3F becomes 0x35, while with 6, 0xC7 becomes 0x67.
            case 0:
                // Continuous output.
                byte b = (byte) (param.calendarMode ? 6 : 10);

                // Do the encoding.
                for (int i = 0; i < 8; i++) {
                    if ((MAC[i] & 0xFF) >= 0xA0) {
                        MAC[i] -= (b << 4);
                    }
                    if ((MAC[i] & 0x0F) >= 0x0A) {
                        MAC[i] -= b;
                    }
                }

                // Each nibble becomes one ASCII digit, high nibble first, so 0x27 gives "27".
                for (int i = 0; i < 8; i++) {
                    prepared[i << 1] = (byte) (((MAC[i] >> 4) & 0xF) + 0x30);
                    prepared[(i << 1) + 1] = (byte) ((MAC[i] & 0xF) + 0x30);
                }

                break;

            case 2:
                byte[] slice = null;
                // Take the first half of the MAC.
                slice = ChallengeState.subarray(0, MAC.length / 2, MAC);

                // The half must be a multiple of 4 bytes; otherwise an IllegalArgumentException is
                // thrown with a fixed message built from the table below.
                if (0 != (slice.length % 4)) {
                    byte[] msgBytes = new byte[36];
                    int[] key = {66, 121, 116, 101, 115, 32, 97, 114, 114, 97, 121, 32, 109, 117, 115, 116, 32, 98,
                            101, 32, 52, 32, 98, 121, 116, 101, 115, 32, 109, 117, 108, 116, 105, 112, 108, 101};
                    for (int i = 0; i < 36; i++) {
                        msgBytes[i] = (byte) (key[i] ^ i ^ i);
                    }
                    String msg = new String(msgBytes);
                    throw new IllegalArgumentException(msg);
                }

                StringBuffer sb = new StringBuffer();

                // Encoding in big-endian
                String str = CryptoUtils.bytesToHex(slice);
                // For an 8-byte half, each 4-byte word becomes a zero-padded 10-digit decimal
                // (0x0000012C gives "0000000300"); the two words give 20 digits, and dropping the
                // first 4 leaves 16.
                for (int i = 0; i < str.length(); i += 8) {
                    String t = Long.toString(
                            Long.parseLong(str.substring(i, i + 8), 16));
                    for (int j = 0; j < (10 - t.length()); j++) {
                        sb.append('0');
                    }
                    sb.append(t);
                }

                // Store the data in a buffer of ASCII characters.
                String retS = sb.toString().substring(4);
                // Strict or numeric output keeps the 16 ASCII digits; otherwise the digits are
                // read as hex into 8 bytes ("12" becomes 0x12), so each byte holds two decimal
                // digits.
                if (param.strict || param.numeric) {
                    System.arraycopy(retS.getBytes(), 0, prepared, 0, 16);
                } else {
                    // And store the parsed value.
                    byte[] outputBuffer = new byte[8];
                    System.arraycopy(
                            CryptoUtils.hexToBytes(retS),
                            0,
                            outputBuffer,
                            0,
                            8);
                    prepared = outputBuffer;
                }
                break;
            // Raw copy; bytes 8..15 of the output stay zero.
            case 1:
                // Just copy the MAC into the output.
                System.arraycopy(MAC, 0, prepared, 0, 8);

                break;
        }

        return prepared;
    }

    /**
     * Folds and encodes the MAC into the buffer formatOutput reads. Time and counter elements get
     * check values stamped into it. In calendar mode the check byte is placed first and then bytes
     * 4..6 are scrambled.
     */
    public static byte[] postProcess(ChallengeState ca, byte[] MAC, CheckResult checkRes) {
        DataParameters param = ca.card;

        // Fold the right half into the left half.
        if (param.foldHalves) {
            // Folding XORs the right half into the left, so 0x0F folded with 0xF0 gives 0xFF.
            MAC[0] ^= MAC[4];
            MAC[1] ^= MAC[5];
            MAC[2] ^= MAC[6];
            MAC[3] ^= MAC[7];
        }

        byte[] prepared;

        // Encoding 2 without numeric or strict returns the packed decimal bytes with no check
        // values.
        if ((ca.encoding == 2) && !param.numeric && !param.strict) {
            // Perform the encoding of the parameters.
            prepared = encodeDigits(ca, MAC);
        } else {
            if (param.calendarMode) {
                // Calendar mode XORs byte 0 into 2, 1 into 3, 6 into 4 and 7 into 5 before
                // encoding.
                MAC[2] ^= MAC[0];
                MAC[3] ^= MAC[1];

                MAC[4] ^= MAC[6];
                MAC[5] ^= MAC[7];

                prepared = encodeDigits(ca, MAC);
                // For encoding 2, bytes 2..9 are moved to positions 0..7.
                if (ca.encoding == 2) {
                    System.arraycopy(prepared, 2, prepared, 0, 8);
                }

                // The check byte replaces byte 6 before the scramble, so it is mixed into the last
                // three bytes.
                prepared[6] = checkRes.checkDigit;

                byte[] output = null;
                // Six rounds of byte substitution and nibble rotation over bytes 4 to 6.
                for (int i = 0; i < 6; i++) {
                    for (int j = 0; j < 3; j++) {
                        // The index is the byte read as unsigned, 0 to 255, which covers the
                        // 256-entry table.
                        prepared[j + 4] = (byte) substitutionTable[
                                ((((prepared[j + 4] & 0xF0) >> 4) << 4))
                                        + (byte) (prepared[j + 4] & 0x0F)];
                    }

                    // Right rotate the three bytes by 4 bits.
                    output = new byte[3];
                    // The three bytes rotate right by one nibble, so 0x12 0x34 0x56 becomes 0x61
                    // 0x23 0x45.
                    output[0] = (byte) (((prepared[4] & 0xF) << 4) +
                            ((prepared[5] & 0xF0) >> 4));
                    output[1] = (byte) (((prepared[5] & 0xF) << 4) +
                            ((prepared[6] & 0xF0) >> 4));
                    output[2] = (byte) (((prepared[6] & 0xF) << 4) +
                            ((prepared[4] & 0xF0) >> 4));

                    prepared[4] = output[2];
                    prepared[5] = output[0];
                    prepared[6] = output[1];
                }
            } else {
                // Perform the encoding of the parameters.
                prepared = encodeDigits(ca, MAC);

                // With a time step the check value goes in the first position: encoding 1 replaces
                // the high nibble of byte 0, encoding 0 writes an ASCII digit there, and numeric
                // encoding 2 writes the first character of its decimal form.
                if (param.usesTime) {
                    // Put the check byte in front, encoded according to the output encoding.
                    if ((ca.encoding != 2) ||
                            ca.card.numeric) {
                        DataParameters signatureInput = ca.card;
                        int b = (int) checkRes.checkDigit;
                        if (ca.encoding == 1) {
                            prepared[0] = (byte) ((prepared[0] & 0x0F) +
                                    (b << 4));
                        } else {
                            if (ca.encoding == 0) {
                                // Replace the msb with the computed check byte.
                                prepared[0] = (byte) (b + 0x30);
                            } else {
                                if ((ca.encoding == 2) &&
                                        signatureInput.numeric) {
                                    prepared[0] =
                                            (byte) Integer.toString(b).charAt(0);
                                }
                            }
                        }
                    }
                }

                // The counter's last decimal digit goes next to the check value: the low nibble of
                // byte 0 for encoding 1, otherwise byte 1 as an ASCII digit; counter 1237 gives 7.
                if (param.counter) {
                    if ((ca.encoding != 2) ||
                            param.strict) {
                        DataParameters signatureInput = ca.card;
                        int b = (byte) (ca.counter % 10);

                        if (ca.encoding == 1) {
                            prepared[0] = (byte) ((prepared[0] & 0xF0) + b);
                        } else {
                            if (ca.encoding == 0) {
                                prepared[1] = (byte) (b + 0x30);
                            } else {
                                if ((ca.encoding == 2) &&
                                        signatureInput.strict) {
                                    prepared[1] =
                                            (byte) Integer.toString(b).charAt(0);
                                }
                            }
                        }
                    }
                }
            }
        }

        return prepared;
    }

    /**
     * When ca.formatted is set, appends one check character computed by
     * CodecUtils.computeCheckDigit over the response bytes: a decimal digit for every encoding
     * except 1, a hex digit for encoding 1. Otherwise the response is returned unchanged.
     */
    public static String appendCheckDigit(ChallengeState ca, String response) {
        if (ca.formatted) {
            boolean decimal = ca.encoding != 1;

            String result = response;
            byte[] unserialized = result.getBytes();
            int checksum = CodecUtils.computeCheckDigit(unserialized.length, decimal, unserialized);

            if (decimal) {
                // Compute the actual needed checksum value and add to the result.
                StringBuilder newBuilder = ViewInflater.toBuilder(result);
                // Subtracting 0x30 reads the checksum as an ASCII digit code, so 0x37 appends 7.
                int ret = (checksum - 0x30);
                newBuilder.append(ret);
                result = newBuilder.toString();
            } else {
                // Compute the actual needed checksum value and add to the result.
                byte checkValue = ChallengeState.checkValue((byte) checksum);
                StringBuilder newBuilder = ViewInflater.toBuilder(result);
                // The value from ChallengeState.checkValue is appended as upper-case hex.
                newBuilder.append(Integer.toHexString(checkValue).toUpperCase());
                result = newBuilder.toString();
            }

            response = result;
        }

        return response;
    }

    /**
     * The single 8-byte step used by chainEncrypt. It passes the first 8 bytes of the second
     * argument and the first 8 bytes of the first argument to CryptoUtils.transform(1, 2, ...),
     * then copies the output back over the start of the first argument, which chainEncrypt passes
     * as MAC.
     */
    public static void encryptBlock(byte[] key, byte[] cipher) {
        byte[] k = ChallengeState.subarray(0, 8, cipher);
        byte[] initVector = null;
        if (key.length == 16) {
            initVector = ChallengeState.subarray(0, key.length / 2, key);
        } else {
            initVector = new byte[8];
            System.arraycopy(key, 0, initVector, 0, 8);
        }

        byte[] output = (byte[]) CryptoUtils.transform(
                (byte) 1,
                (byte) 2,
                k,
                null,
                initVector).value;
        System.arraycopy(output, 0, key, 0, output.length);

        CryptoUtils.clear(k);
    }

    /**
     * The two-stage step used by chainEncrypt. The first 8 bytes of the first argument go through
     * CryptoUtils.process with the second argument's subarray(8, 8); that result then goes through
     * CryptoUtils.transform with its subarray(0, 8). The output overwrites the first argument.
     */
    public static void encryptBlockChained(byte[] key, byte[] cipher) {
        byte[] k1 = ChallengeState.subarray(0, 8, cipher);
        byte[] k2 = ChallengeState.subarray(8, 8, cipher);
        byte[] initVector = null;
        if (key.length == 16) {
            initVector = ChallengeState.subarray(0, key.length / 2, key);
        } else {
            initVector = new byte[8];
            System.arraycopy(key, 0, initVector, 0, 8);
        }

        byte[] k3 = (byte[]) CryptoUtils.process(
                (byte) 1,
                (byte) 2,
                k2,
                null,
                initVector).value;

        byte[] output = (byte[]) CryptoUtils.transform(
                (byte) 1,
                (byte) 2,
                k1,
                null,
                k3).value;
        System.arraycopy(output, 0, key, 0, output.length);

        CryptoUtils.clear(k1);
        CryptoUtils.clear(k2);
    }

    /**
     * Wraps a code, index and response string with the session checksum and the serialized session
     * in a SerializedResponse.
     */
    public static SerializedResponse createCheckResult(int code, QRCode qrcode, String resp, int index) {
        SerializedResponse newCheckResult = new SerializedResponse(
                code, ((RecordState) qrcode.version).checksum, index, resp, TlvCodec.serialize(qrcode));
        return newCheckResult;
    }

    // Helper method to XOR one buffer into another.
    public static void xorInto(int index, int len, byte[] dest, byte[] source) {
        // Only the source is offset: xorInto(8, 8, mac, msg) sets mac[j] ^= msg[8 + j] for j 0..7,
        // and dest is always written from index 0.
        for (int i = 0; i < len; i++) {
            dest[i] ^= source[i + index];
        }
    }

    /**
     * Checks every character of a challenge or answer against the element's DataParameters; an
     * empty string passes. Unless noCounter or hashMode is set, the string is uppercased first, so
     * lower-case letters pass wherever upper-case ones do.
     */
    public static boolean isValidChallenge(ChallengeState ca, String chal) {
        DataParameters params = ca.card;

        String cFinal = null;

        // Uppercase the string unless case is kept.
        if (!params.noCounter && !params.hashMode) {
            cFinal = chal.toUpperCase();
        } else {
            cFinal = chal;
        }

        // Go through the characters one by one and validate them.
        for (int i = 0; i < cFinal.length(); i++) {
            char c = cFinal.charAt(i);
            if (!params.noCounter && !params.hashMode) {
                // Alphanumeric modes accept ASCII 0x25 to 0x3F (digits and some punctuation), A to
                // Z and underscore.
                if (params.chained ||
                        (params.keyType == 0x01) ||
                        (params.keyType == 2)) {
                    if (!(((c >= 0x25) && (c <= 0x3F)) ||
                            ((c >= 0x41) && (c <= 0x5A)) || (c == '_'))) {
                        return false;
                    }
                } else {
                    // Other modes accept only hex digits; lower case passes through the
                    // uppercasing.
                    if (!(((c >= 0x30) && (c <= 0x39)) ||
                            ((c >= 0x41) && (c <= 0x46)))) {
                        return false;
                    }
                }
            } else {
                // When case is kept, key type 1 or hash mode also accepts a to z, key type 2
                // accepts hex digits in either case, and anything else accepts only 0 to 9.
                if ((params.keyType == 0x01) || (params.hashMode)) {
                    if (!((c >= 0x25) && (c <= 0x3F)) &&
                            !((c >= 0x41) && (c <= 0x5A)) &&
                            (c != '_') && !((c >= 0x61) && (c <= 0x7A))) {
                        // Not an accepted character
                        return false;
                    }
                } else if (params.keyType == 2) {
                    c = Character.toUpperCase(c);
                    if (!(((c >= 0x30) && (c <= 0x39)) ||
                            ((c >= 0x41) && (c <= 0x46)))) {
                        // Not an accepted character
                        return false;
                    }
                } else if ((c < 0x30) || (c > 0x39)) {
                    // Not an accepted character
                    return false;
                }
            }
        }

        return true;
    }

    // Helper method to split the response.
    public static SplitResult splitString(ChallengeState ca, String result) {
        DataParameters params = ca.card;

        String begin;
        String last;
        // Outside calendar mode the head is the first splitA characters, so splitA 6 turns
        // "12345678" into head "123456". In calendar mode the head skips the first splitB
        // characters, so splitB 2 gives "345678". The string must be at least that long.
        int bytesEight = ca.splitA;
        int bytesTwo = ca.splitB;

        if (params.calendarMode) {
            last = result.substring(0, bytesTwo);
            begin = result.substring(bytesTwo);
        } else {
            begin = result.substring(0, bytesEight);
            last = result.substring(bytesEight);
        }

        return new SplitResult(begin, last);
    }

    // Helper method to turn the encoded bytes into the split response.
    public static SplitResult formatOutput(ChallengeState ca, byte[] prepared) {
        DataParameters params = ca.card;
        SplitResult r = null;

        // Number of characters to take.
        int char8 = ca.splitA;
        int char2 = ca.splitB;
        // The total number of characters taken is splitA + splitB, e.g. 6 + 2 = 8.
        int bytes = char8 + char2;

        // Convert the serialized data into the response.
        if (ca.encoding == 1) {
            // Single string format.
            StringBuffer responseBuilder = new StringBuffer();
            for (int i = 0; i < prepared.length; i++) {
                String let = Integer.toHexString((prepared[i] & 0xFF));
                // Outside calendar mode every byte becomes two hex digits; in calendar mode a byte
                // below 0x10 gives one digit, which shifts later positions.
                if (!params.calendarMode) {
                    // Pad to two digits except in calendar mode.
                    if (let.length() == 1) {
                        responseBuilder.append('0');
                    }
                }
                responseBuilder.append(let);
            }
            String encresponse = responseBuilder.toString().toUpperCase();

            // In calendar mode the characters end at position 14.
            if (params.calendarMode && (bytes < 14)) {
                // Calendar mode with fewer than 14 characters takes the ones ending at position 14
                // (8 characters come from 6..13); otherwise the first ones are taken.
                encresponse = encresponse.substring(14 - bytes, 14);
            } else {
                encresponse = encresponse.substring(0, bytes);
            }

            r = splitString(ca, encresponse);
        }

        // Numerical string format
        else if (ca.encoding == 0) {
            // In calendar mode the characters end at position 14.
            String response = null;
            if (params.calendarMode && (bytes < 14)) {
                response = new String(prepared, 14 - bytes, bytes);
            } else {
                response = new String(prepared, 0, bytes);
            }

            r = splitString(ca, response);
        }

        // Other encodings
        else {
            String response = null;

            // Strict or numeric output is ASCII digits; in calendar mode the head is everything
            // after the first splitB characters.
            if (params.strict || params.numeric) {
                response = new String(prepared, 0, bytes);
                if (!params.calendarMode) {
                    r = splitString(ca, response);
                } else {
                    String c8 = response.substring(0, char2);
                    String c2 = response.substring(char2);

                    String tan = c2;
                    String enc = c8;

                    r = new SplitResult(tan, enc);
                }
            } else {
                // Packed output: 8 bytes become 16 hex digits, the last splitA + splitB are kept,
                // and the head skips the first splitB; with 6 + 2 the last 8 digits are kept and
                // the last 6 returned.
                String responseS = CryptoUtils.bytesToHex(prepared);

                // Keep the last characters.
                responseS = responseS.substring(responseS.length() - bytes);

                String c8 = responseS.substring(0, char2);
                String c2 = responseS.substring(char2);

                String tan = c2;
                String enc = c8;

                r = new SplitResult(tan, enc);
            }
        }

        return r;
    }
}
