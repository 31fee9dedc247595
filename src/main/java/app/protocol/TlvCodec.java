package app.protocol;

import app.codec.ChallengeState;
import app.codec.CodecUtils;
import app.codec.KeyConfig;
import app.codec.RecordState;
import app.qrcode2.QRCode;

import parcel.ParcelWriter;
import crypto.CryptoUtils;

import com.cyvevex.digipass.sdk.models.d_2;

import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public final class TlvCodec {

    // One tag-length-value record; length is the unsigned length byte.
    public static final class Tlv {
        public byte tag;
        /**
         * Read unsigned, so 0 to 255.
         */
        public int length;
        public byte[] value;
    }

    public static byte[] serialize(QRCode model) {
        // Modes up to 7 produce the fixed 56-byte layout; higher modes produce TLV records. Bytes
        // this branch does not set stay zero.
        if (((KeyConfig) model.ecLevel).mode <= 7) {
            byte[] out = new byte[56];
            out[0] = ((RecordState) model.version).type;
            out[1] = ((RecordState) model.version).checksum;
            // The label must encode to at least 10 bytes. Its bytes 3 to 9 fill output bytes 2 to
            // 8, the SCC bytes createContext reads back into the label.
            System.arraycopy(((KeyConfig) model.ecLevel).label.getBytes(), 3, out, 2, 7);
            out[9] = ((RecordState) model.version).format;
            System.arraycopy(((RecordState) model.version).buffer2, 0, out, 10, 16);
            // Sub-keys for slots 1 and 2 must both exist. Their serials go to bytes 34 and 42,
            // where createKeyEntry reads them.
            System.arraycopy(ChallengeState.toBytes(model.findElement(1).serial), 0, out, 34, 4);
            System.arraycopy(ChallengeState.toBytes(model.findElement(2).serial), 0, out, 42, 4);
            System.arraycopy(((RecordState) model.version).prefix, 0, out, 50, 4);
            out[54] = ((RecordState) model.version).encoding;
            return out;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Type is always written as 7. On parsing, the type-based adjustments in createContext are
        // then skipped, and tag 74 carries the real subtype.
        writeByteTlv(buffer, (byte) 45, 7);
        writeByteTlv(buffer, (byte) 46, ((RecordState) model.version).checksum);
        writeBytesTlv(buffer, (byte) 73, ((KeyConfig) model.ecLevel).label.getBytes());
        writeBytesTlv(buffer, (byte) 48, ((RecordState) model.version).prefix);
        writeByteTlv(buffer, (byte) 49, ((RecordState) model.version).encoding);
        writeBytesTlv(buffer, (byte) 50, ((RecordState) model.version).buffer2);
        writeBytesTlv(buffer, (byte) 51, ((RecordState) model.version).buffer4);
        writeByteTlv(buffer, (byte) 55, ((RecordState) model.version).hasExtra ? (byte) 1 : (byte) 0);
        writeByteTlv(buffer, (byte) 57, ((RecordState) model.version).length);
        writeByteTlv(buffer, (byte) 58, ((RecordState) model.version).enabled ? (byte) 1 : (byte) 0);
        writeByteTlv(buffer, (byte) 59, ((RecordState) model.version).supported ? (byte) 1 : (byte) 0);
        // Entries 0 to maskPattern - 1 go out as tag 17 records, which parseRecord reads back by
        // slot.
        for (int i = 0; i < model.maskPattern; i++) {
            writeKeyRecord(buffer, (byte) 17, ((ChallengeState[]) model.mode)[i]);
        }
        // Outside decimal mode the decimal fields are reset on the model itself, not only in the
        // output. Offset becomes 1 because tag 63 is accepted only from 1 to 31 when parsed back.
        if (!((KeyConfig) model.ecLevel).decimal) {
            ((RecordState) model.version).offset = 1;
            ((RecordState) model.version).buffer6 = new byte[16];
            ((RecordState) model.version).radix = 0;
            ((RecordState) model.version).buffer8 = new byte[16];
            ((RecordState) model.version).shift = 0;
        }
        writeByteTlv(buffer, (byte) 63, ((RecordState) model.version).offset);
        writeBytesTlv(buffer, (byte) 64, ((RecordState) model.version).buffer6);
        writeByteTlv(buffer, (byte) 65, ((RecordState) model.version).radix);
        writeBytesTlv(buffer, (byte) 66, ((RecordState) model.version).buffer8);
        // Tag 67 is accepted only as 0 when parsed, so shift must stay 0 for the output to parse
        // again.
        writeByteTlv(buffer, (byte) 67, ((RecordState) model.version).shift);
        writeByteTlv(buffer, (byte) 69, ((RecordState) model.version).hasPrefix ? (byte) 1 : (byte) 0);
        // The fixed sub-key must be set, because writeKeyRecord reads its fields.
        writeKeyRecord(buffer, (byte) 61, (ChallengeState) model.matrix);
        writeByteTlv(buffer, (byte) 74, ((RecordState) model.version).subType);
        return buffer.toByteArray();
    }

    public static void writeBytesTlv(ByteArrayOutputStream output, byte tag, byte[] value) {
        int len = value.length;
        output.write(tag);
        // The length is a single byte, so values must be at most 255 bytes. Only the low 8 bits of
        // the length are kept: 300 would be written as 44.
        output.write(len);
        output.write(value, 0, len);
    }

    public static void writeByteTlv(ByteArrayOutputStream output, byte tag, int value) {
        output.write(tag);
        output.write(1);
        // Only the low 8 bits of value are written.
        output.write(value);
    }

    public static void writeKeyRecord(ByteArrayOutputStream output, byte tag, ChallengeState entry) {
        // The body is built first because its size must come before it as the length byte. With
        // the 4-byte serial and counter that parseRecord requires, it is 3 + 3 + 6 + 6 = 18 bytes.
        ByteArrayOutputStream nested = new ByteArrayOutputStream();
        writeByteTlv(nested, (byte) 20, entry.slot);
        writeByteTlv(nested, (byte) 52, entry.enabled ? (byte) 1 : (byte) 0);
        writeBytesTlv(nested, (byte) 54, ChallengeState.toBytes(entry.serial));
        writeBytesTlv(nested, (byte) 53, ChallengeState.toBytes(entry.counter));
        output.write(tag);
        output.write(nested.size());
        output.write(nested.toByteArray(), 0, nested.size());
    }

    public static QRCode parse(byte[] qrData) {
        validate(qrData);
        // This is a signed comparison, so a mode byte from 0x80 up also selects the fixed 56-byte
        // form.
        if (qrData[1] <= 7) {
            // Fixed-form QR data comes without SCC data, so createContext gets 56 zero bytes.
            // Every numeric field it reads from SCC data is zero.
            return createContext(qrData, new byte[56]);
        }
        QRCode model = new QRCode(1);
        parseFields(qrData, model);
        return model;
    }

    @SneakyThrows
    public static void parseFields(byte[] qrData, QRCode model) {
        byte[] preData3 = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 14, 15, 16, 17};
        byte[] preData2 = {13};
        byte[] preData1 = {12};
        byte[] preData0 = {61};
        int mode = qrData[1];
        ((KeyConfig) model.ecLevel).mode = (byte) mode;
        // Modes above 8 are rejected before the length check. A bad mode reports -4003 even when
        // the length is also wrong.
        if (mode > 8) {
            throw new d_2(-4003);
        } else if (((int) ((((qrData[2] & 255) << 8) + (qrData[3] & 255)) + 4)) != qrData.length) {
            throw new d_2(-4002);
        } else {
            Vector tlvs = parseTlvs(4, -4003, qrData);
            KeyConfig config = (KeyConfig) model.ecLevel;
            // Defaults for tags 56, 62 and 70 when they are absent.
            config.mask = 0;
            config.bitLength = 32;
            config.digitCount = 0;
            config.getClass();
            boolean hasData0 = false;
            // Unknown tags are skipped. A repeated tag overwrites the earlier value, except tag
            // 17, which adds one sub-key per record.
            for (int i = 0; i < tlvs.size(); i++) {
                Tlv tlv = (Tlv) tlvs.elementAt(i);
                switch (tlv.tag) {
                    case 1:
                        ((KeyConfig) model.ecLevel).label = new String(readBytesOfLength(tlv, 3, -4003));
                        break;
                    case 2:
                        ((KeyConfig) model.ecLevel).key = readBytesOfLength(tlv, 16, -4003);
                        break;
                    case 3:
                        ((KeyConfig) model.ecLevel).enabled = readByteInRange(tlv, 0, 1, -4003) != 0;
                        break;
                    case 4:
                        ((KeyConfig) model.ecLevel).maxLength = readIntInRange(tlv, 1, 255);
                        break;
                    case 5:
                        ((KeyConfig) model.ecLevel).minLength = readIntInRange(tlv, 1, 255);
                        break;
                    case 6:
                        ((KeyConfig) model.ecLevel).valid = readByteInRange(tlv, 0, 1, -4003) != 0;
                        break;
                    case 7:
                        ((KeyConfig) model.ecLevel).active = readByteInRange(tlv, 0, 1, -4003) != 0;
                        break;
                    case 8:
                        ((KeyConfig) model.ecLevel).startIndex = readByteInRange(tlv, 1, 255, -4003);
                        break;
                    case 9:
                        ((KeyConfig) model.ecLevel).offsetBits = readIntInRange(tlv, 0, 255);
                        break;
                    case 10:
                        ((KeyConfig) model.ecLevel).rounding = readByteInRange(tlv, 0, 1, -4003);
                        break;
                    case 11:
                        ((KeyConfig) model.ecLevel).paddingType = readByteInRange(tlv, 0, 2, -4003);
                        break;
                    case 12:
                        ((KeyConfig) model.ecLevel).strict = readByteInRange(tlv, 0, 1, -4003) != 0;
                        break;
                    case 13:
                        ((KeyConfig) model.ecLevel).padded = readByteInRange(tlv, 0, 1, -4003) != 0;
                        break;
                    case 14:
                        ((KeyConfig) model.ecLevel).ready = readByteInRange(tlv, 0, 1, -4003) != 0;
                        break;
                    case 15:
                        ((KeyConfig) model.ecLevel).locked = readByteInRange(tlv, 0, 1, -4003) != 0;
                        break;
                    case 16:
                        ((KeyConfig) model.ecLevel).shouldLog = readByteInRange(tlv, 0, 1, -4003) != 0;
                        break;
                    case 17:
                        // Each tag 17 overwrites this flag, so only the last sub-key's required
                        // flag decides which tags are demanded below.
                        hasData0 = parseSubKey(model, false, tlv.value);
                        break;
                    case 56:
                        ((KeyConfig) model.ecLevel).mask = readByteInRange(tlv, 0, 255, -4003);
                        break;
                    case 60:
                        ((KeyConfig) model.ecLevel).decimal = readByteInRange(tlv, 0, 1, -4003) != 0;
                        break;
                    case 61:
                        // The fixed sub-key's required flag is discarded and never changes the
                        // required-tag set.
                        parseSubKey(model, true, tlv.value);
                        break;
                    case 62:
                        ((KeyConfig) model.ecLevel).bitLength = readByteInRange(tlv, 8, 32, -4003);
                        break;
                    case 70:
                        ((KeyConfig) model.ecLevel).digitCount = readByteInRange(tlv, 3, 10, -4003);
                        break;
                    case 71:
                        KeyConfig config1 = (KeyConfig) model.ecLevel;
                        // Tag 71 is range-checked only; its value is not stored.
                        readByteInRange(tlv, 0, 1, -4003);
                        config1.getClass();
                        break;
                    default:
                        break;
                }
            }
            KeyConfig config2 = (KeyConfig) model.ecLevel;
            // Only the fixed 56-byte form carries endIndex, so it is always 0 here.
            config2.endIndex = 0;
            // Tags 1 to 11 and 14 to 17 are always required. Tag 13 is required only when the last
            // tag 17 had its required flag set. Tag 12 is required unless that flag is set and at
            // most one sub-key was read. Tag 61 is required only in decimal mode. The array size
            // must match the three conditional copies below: flag set, two sub-keys and decimal on
            // give 15 + 1 + 1 + 1 = 18 tags.
            byte[] requiredTags = new byte[(hasData0 ? 16 : 15) + ((hasData0 && model.maskPattern <= 1) ? 0 : 1) + (config2.decimal ? 1 : 0)];
            System.arraycopy(preData3, 0, requiredTags, 0, 15);
            int offset = 15;
            if (hasData0) {
                System.arraycopy(preData2, 0, requiredTags, 15, 1);
                offset = 16;
            }
            if (!hasData0 || model.maskPattern > 1) {
                System.arraycopy(preData1, 0, requiredTags, offset, 1);
                offset++;
            }
            if (((KeyConfig) model.ecLevel).decimal) {
                System.arraycopy(preData0, 0, requiredTags, offset, 1);
            }
            // Presence is checked after the loop. When a tag is missing, the values of the tags
            // that were present are already stored in the model.
            checkRequiredTags(tlvs, requiredTags, -4003);
        }
    }

    public static void parseRecord(QRCode model, boolean isFixed, byte[] value) throws d_2 {
        byte[] requiredTags = {20, 52, 54, 53};
        Vector list = parseTlvs(0, -4006, value);
        boolean enabled = false;
        byte slot = 0;
        long serial = 0;
        long counter = 0;
        for (int k = 0; k < list.size(); k++) {
            Tlv nextElement = (Tlv) list.elementAt(k);
            switch (nextElement.tag) {
                case 20:
                    if (isFixed) {
                        // The fixed record always maps to slot 100, whatever its tag 20 holds; its
                        // length is not checked.
                        slot = 100;
                        break;
                    } else {
                        slot = readByteInRange(nextElement, 1, 8, -4006);
                        break;
                    }
                case 52:
                    enabled = readByteInRange(nextElement, 0, 1, -4006) != 0;
                    break;
                case 53:
                    counter = ChallengeState.fromBytes(readBytesOfLength(nextElement, 4, -4006));
                    break;
                case 54:
                    serial = ChallengeState.fromBytes(readBytesOfLength(nextElement, 4, -4006));
                    break;
            }
        }
        // This check comes before the lookup, so a record without tag 20 fails here instead of
        // looking up slot 0.
        checkRequiredTags(list, requiredTags, -4006);
        // A record only updates an entry already created from the QR data. A slot with no entry
        // fails with -4006.
        ChallengeState findElement = model.findElement(slot);
        if (findElement != null) {
            findElement.enabled = enabled;
            findElement.serial = serial;
            findElement.counter = counter;
            return;
        }
        throw new d_2(-4006);
    }

    public static boolean parseSubKey(QRCode model, boolean isFixed, byte[] value) throws d_2 {
        // All listed tags must appear at least once. The bound tags 25 to 40 are optional.
        byte[] requiredTags = {19, 18, 20, 21, 24, 23, 22, 41, 42, 43, 44};
        boolean hasDefault = false;
        ChallengeState entry = new ChallengeState();
        // The entry is attached to the model before any tag is checked. On failure the model keeps
        // a partly filled entry, and maskPattern has already been incremented.
        if (isFixed) {
            model.matrix = entry;
        } else {
            ((ChallengeState[]) model.mode)[model.maskPattern++] = entry;
        }
        // Defaults for the optional bound tags: every lower bound 0 and every upper bound 16.
        for (int index = 0; index < 8; index++) {
            entry.lower[index] = 0;
            entry.upper[index] = 16;
        }
        Vector list = parseTlvs(0, -4003, value);
        int j = 0;
        while (j < list.size()) {
            Tlv nextElement = (Tlv) list.elementAt(j);
            switch (nextElement.tag) {
                case 18:
                    boolean required = readByteInRange(nextElement, 0, 1, -4003) != 0;
                    entry.required = required;
                    if (required) {
                        hasDefault = true;
                    }
                    break;
                case 19:
                    entry.enabled = readByteInRange(nextElement, 0, 1, -4003) != 0;
                    break;
                case 20:
                    if (isFixed) {
                        entry.slot = 100;
                        break;
                    } else {
                        entry.slot = readByteInRange(nextElement, 1, 8, -4003);
                        break;
                    }
                case 21:
                    entry.label = new String(readBytesOfLength(nextElement, 12, -4003));
                    break;
                case 22:
                    entry.locked = readByteInRange(nextElement, 0, 1, -4003) != 0;
                    break;
                case 23:
                    entry.cardData = parseFlags(readBytesOfLength(nextElement, 4, -4003));
                    break;
                case 24:
                    entry.maxTries = readByteInRange(nextElement, 0, 8, -4003);
                    break;
                case 25:
                    entry.lower[0] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 26:
                    entry.lower[1] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 27:
                    entry.lower[2] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 28:
                    entry.lower[3] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 29:
                    entry.lower[4] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 30:
                    entry.lower[5] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 31:
                    entry.lower[6] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 32:
                    entry.lower[7] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 33:
                    entry.upper[0] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 34:
                    entry.upper[1] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 35:
                    entry.upper[2] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 36:
                    entry.upper[3] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 37:
                    entry.upper[4] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 38:
                    entry.upper[5] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 39:
                    entry.upper[6] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 40:
                    entry.upper[7] = readByteInRange(nextElement, 0, 16, -4003);
                    break;
                case 41:
                    entry.pinLength = readIntInRange(nextElement, 3, 16);
                    break;
                case 42:
                    entry.digits = readIntInRange(nextElement, 0, 10);
                    break;
                case 43:
                    entry.flagged = readByteInRange(nextElement, 0, 1, -4003) != 0;
                    break;
                case 44:
                    entry.mode = readByteInRange(nextElement, 0, 2, -4003);
                    break;
            }
            j++;
        }
        checkRequiredTags(list, requiredTags, -4003);
        // Classification runs last so it sees every parsed field.
        entry.type = CodecUtils.classifyEntry(entry);
        return hasDefault;
    }

    @SneakyThrows
    public static void verify(byte[] qrData, byte[] sccData) {
        // QR errors take precedence over SCC errors.
        validate(qrData);
        if (sccData == null) {
            throw new d_2(-4004);
        } else if (qrData[1] <= 7) {
            // SCC data must be exactly 56 bytes for the fixed form and 80 to 306 bytes inclusive
            // for the TLV form.
            if (sccData.length != 56) {
                throw new d_2(-4005);
            }
        } else if (sccData.length < 80 || sccData.length > 306) {
            throw new d_2(-4005);
        }
    }

    @SneakyThrows
    public static QRCode createContext(byte[] qrData, byte[] sccData) {
        QRCode model = new QRCode(1);
        // The fixed form is read by offset from both arrays. The label joins three characters from
        // QR bytes 2 to 4 with seven from SCC bytes 2 to 8. enabled is false only when byte 23 is
        // 15, and hasExtra copies it. minLength is fixed at 255. endIndex and offsetBits take low
        // nibbles only.
        if (qrData[1] <= 7) {
            ((KeyConfig) model.ecLevel).mode = qrData[1];
            ((KeyConfig) model.ecLevel).label = ParcelWriter.merge(new String(qrData, 2, (int) 3), new String(sccData, 2, (int) 7));
            System.arraycopy(qrData, 5, ((KeyConfig) model.ecLevel).key, 0, 16);
            ((KeyConfig) model.ecLevel).enabled = qrData[23] != 15;
            ((KeyConfig) model.ecLevel).maxLength = qrData[24];
            ((KeyConfig) model.ecLevel).minLength = 255;
            ((KeyConfig) model.ecLevel).active = qrData[25] == 2;
            ((KeyConfig) model.ecLevel).paddingType = qrData[23];
            ((KeyConfig) model.ecLevel).startIndex = qrData[26];
            ((KeyConfig) model.ecLevel).endIndex = (byte) (qrData[50] & 15);
            ((KeyConfig) model.ecLevel).rounding = qrData[30];
            ((KeyConfig) model.ecLevel).offsetBits = (byte) (qrData[29] & 15);
            ((KeyConfig) model.ecLevel).mask = 0;
            ((KeyConfig) model.ecLevel).valid = false;
            ((KeyConfig) model.ecLevel).strict = ChallengeState.hasFlag(qrData[22], 32L);
            ((KeyConfig) model.ecLevel).padded = false;
            ((KeyConfig) model.ecLevel).ready = !ChallengeState.hasFlag(qrData[22], 2L);
            ((KeyConfig) model.ecLevel).locked = false;
            ((KeyConfig) model.ecLevel).shouldLog = false;
            ((KeyConfig) model.ecLevel).decimal = false;
            ((KeyConfig) model.ecLevel).bitLength = 32;
            ((RecordState) model.version).type = sccData[0];
            ((RecordState) model.version).subType = ((RecordState) model.version).type;
            ((RecordState) model.version).checksum = sccData[1];
            System.arraycopy(sccData, 50, ((RecordState) model.version).prefix, 0, 4);
            ((RecordState) model.version).encoding = sccData[54];
            ((RecordState) model.version).format = sccData[9];
            ((RecordState) model.version).buffer1 = new byte[16];
            System.arraycopy(sccData, 10, ((RecordState) model.version).buffer2, 0, 16);
            ((RecordState) model.version).buffer3 = new byte[16];
            ((RecordState) model.version).buffer4 = new byte[16];
            ((RecordState) model.version).hasExtra = ((KeyConfig) model.ecLevel).enabled;
            ((RecordState) model.version).length = 0;
            ((RecordState) model.version).enabled = false;
            ((RecordState) model.version).supported = false;
            ((RecordState) model.version).offset = 0;
            ((RecordState) model.version).buffer5 = new byte[16];
            ((RecordState) model.version).buffer6 = new byte[16];
            ((RecordState) model.version).radix = 0;
            ((RecordState) model.version).buffer7 = new byte[16];
            ((RecordState) model.version).buffer8 = new byte[16];
            ((RecordState) model.version).shift = 0;
            ((RecordState) model.version).hasPrefix = false;
            // The fixed form always carries exactly two sub-keys, in slots 1 and 2.
            model.maskPattern = 2;
            ((ChallengeState[]) model.mode)[0] = createKeyEntry(qrData, sccData, 1, model);
            ((ChallengeState[]) model.mode)[1] = createKeyEntry(qrData, sccData, 2, model);
            return model;
        }
        // QR fields are parsed first because parseRecord only updates sub-key entries that already
        // exist.
        parseFields(qrData, model);
        // supported is set true below as the default when tag 59 is absent. Tag 59 or the type
        // adjustments after the loop may change it.
        byte[] requiredSccTags = {45, 46, 48, 49, 50, 51, 17};
        ((RecordState) model.version).supported = true;
        Vector list = parseTlvs(0, -4006, sccData);
        for (int index = 0; index < list.size(); index++) {
            Tlv nextElement = (Tlv) list.elementAt(index);
            switch (nextElement.tag) {
                case 17:
                    parseRecord(model, false, nextElement.value);
                    break;
                case 45:
                    ((RecordState) model.version).type = (byte) readByteInRange(nextElement, 1, 7, -4006);
                    break;
                case 46:
                    ((RecordState) model.version).checksum = (byte) readByteInRange(nextElement, 0, 4, -4006);
                    break;
                case 47:
                    KeyConfig keyConfig = (KeyConfig) model.ecLevel;
                    // Tag 47 appends seven bytes to the three-byte label from QR tag 1, while tag
                    // 73 replaces the label with ten bytes. When both occur, record order decides
                    // the result.
                    keyConfig.label = keyConfig.label + new String(readBytesOfLength(nextElement, 7, -4006));
                    break;
                case 48:
                    ((RecordState) model.version).prefix = readBytesOfLength(nextElement, 4, -4006);
                    break;
                case 49:
                    ((RecordState) model.version).encoding = (byte) readByteInRange(nextElement, 0, 255, -4006);
                    break;
                case 50:
                    ((RecordState) model.version).buffer2 = readBytesOfLength(nextElement, 16, -4006);
                    break;
                case 51:
                    ((RecordState) model.version).buffer4 = readBytesOfLength(nextElement, 16, -4006);
                    break;
                case 55:
                    ((RecordState) model.version).hasExtra = readByteInRange(nextElement, 0, 1, -4006) != 0;
                    break;
                case 57:
                    ((RecordState) model.version).length = (byte) readByteInRange(nextElement, 1, 7, -4006);
                    break;
                case 58:
                    ((RecordState) model.version).enabled = readByteInRange(nextElement, 0, 1, -4006) != 0;
                    break;
                case 59:
                    ((RecordState) model.version).supported = readByteInRange(nextElement, 0, 1, -4006) != 0;
                    break;
                case 61:
                    parseRecord(model, true, nextElement.value);
                    break;
                case 63:
                    ((RecordState) model.version).offset = readByteInRange(nextElement, 1, 31, -4006);
                    break;
                case 64:
                    ((RecordState) model.version).buffer6 = readBytesOfLength(nextElement, 16, -4006);
                    break;
                case 65:
                    ((RecordState) model.version).radix = readByteInRange(nextElement, 0, 99, -4006);
                    break;
                case 66:
                    ((RecordState) model.version).buffer8 = readBytesOfLength(nextElement, 16, -4006);
                    break;
                case 67:
                    ((RecordState) model.version).shift = (byte) readByteInRange(nextElement, 0, 0, -4006);
                    break;
                case 69:
                    ((RecordState) model.version).hasPrefix = readByteInRange(nextElement, 0, 1, -4006) != 0;
                    break;
                case 73:
                    ((KeyConfig) model.ecLevel).label = new String(readBytesOfLength(nextElement, 10, -4006));
                    break;
                case 74:
                    ((RecordState) model.version).subType = (byte) readByteInRange(nextElement, 1, 7, -4006);
                    break;
            }
        }
        ((RecordState) model.version).format = 0;
        ((RecordState) model.version).buffer1 = new byte[16];
        ((RecordState) model.version).buffer3 = new byte[16];
        ((RecordState) model.version).buffer5 = new byte[16];
        ((RecordState) model.version).buffer7 = new byte[16];
        // Presence is checked only after every record was applied, so a missing tag fails with the
        // model already partly updated.
        checkRequiredTags(list, requiredSccTags, -4006);
        // These adjustments run after the loop and override tag values. Below type 2, hasExtra
        // follows the QR enabled flag. Below type 3, length, enabled and supported are forced to
        // 2, true and false. Below type 7, subType copies type. Since tag 45 allows 1 to 7, a tag
        // 74 subType survives only when type is 7.
        if (((RecordState) model.version).type < 2) {
            ((RecordState) model.version).hasExtra = ((KeyConfig) model.ecLevel).enabled;
        }
        if (((RecordState) model.version).type < 3) {
            ((RecordState) model.version).length = 2;
            ((RecordState) model.version).enabled = true;
            ((RecordState) model.version).supported = false;
        }
        if (((RecordState) model.version).type < 7) {
            ((RecordState) model.version).subType = ((RecordState) model.version).type;
        }
        return model;
    }

    /**
     * Decodes four flag bytes and also keeps them as a raw copy; source must hold at least four
     * bytes.
     */
    public static CardData parseFlags(byte[] source) {
        CardData cardData = new CardData();
        System.arraycopy(source, 0, cardData.bytes, 0, 4);
        long flags = ChallengeState.fromBytes(source);
        cardData.signed = ChallengeState.hasFlag(flags, -2147483648L);
        cardData.pinEnabled = ChallengeState.hasFlag(flags, 1073741824L);
        cardData.mutable = ChallengeState.hasFlag(flags, 268435456L);
        cardData.online = ChallengeState.hasFlag(flags, 134217728L);
        cardData.contactless = ChallengeState.hasFlag(flags, 67108864L);
        cardData.magstripe = ChallengeState.hasFlag(flags, 33554432L);
        cardData.chip = ChallengeState.hasFlag(flags, 8388608L);
        cardData.paymentApp = ChallengeState.hasFlag(flags, 256L);
        cardData.preferred = ChallengeState.hasFlag(flags, 16777216L);
        cardData.dualMode = ChallengeState.hasFlag(flags, 4194304L);
        // Two-bit field from bits 20 and 21: flags 0x00300000 give kind 3.
        cardData.kind = (3145728L & flags) >> 20;
        cardData.level = (786432L & flags) >> 18;
        cardData.hasBonus = ChallengeState.hasFlag(flags, 131072L);
        cardData.hasLoyalty = ChallengeState.hasFlag(flags, 65536L);
        cardData.variant = (983040L & flags) >> 16;
        cardData.trusted = ChallengeState.hasFlag(flags, 32768L);
        cardData.verified = ChallengeState.hasFlag(flags, 32768L);
        cardData.secured = ChallengeState.hasFlag(flags, 16384L);
        cardData.tokenized = ChallengeState.hasFlag(flags, 8192L);
        cardData.cashless = ChallengeState.hasFlag(flags, 4096L);
        cardData.roaming = ChallengeState.hasFlag(flags, 2048L);
        cardData.locked = ChallengeState.hasFlag(flags, 1024L);
        cardData.expired = ChallengeState.hasFlag(flags, 512L);
        // Bits 4 to 7 give group and bits 0 to 3 give slot: flags 0x5A give group 5 and slot 10.
        cardData.group = (240L & flags) >> 4;
        cardData.slot = flags & 15L;
        // These derived flags read contactless and expired before the clearing below. Moving them
        // after it would change pinFree when both bits are set.
        cardData.pinFree = cardData.dualMode && cardData.contactless && !cardData.expired;
        cardData.cardReady = cardData.preferred && cardData.locked;
        // Contactless together with expired is folded into promoted, with both cleared. Magstripe
        // together with chip likewise becomes demoted.
        if (cardData.contactless && cardData.expired) {
            cardData.contactless = false;
            cardData.expired = false;
            cardData.promoted = true;
        }
        if (cardData.magstripe && cardData.chip) {
            cardData.magstripe = false;
            cardData.chip = false;
            cardData.demoted = true;
        }
        return cardData;
    }

    public static byte[] readBytesOfLength(Tlv tlv, int length, int errorCode) throws d_2 {
        if (tlv.length != length) {
            throw new d_2(errorCode);
        }
        // Returns the record's own value array.
        return tlv.value;
    }

    public static int readIntInRange(Tlv tlv, int minValue, int maxValue) throws d_2 {
        if (tlv.length == 1) {
            // The same check as readByteInRange, but it returns an int, so values above 127 stay
            // positive. The error is always -4003.
            int value = tlv.value[0] & 255;
            if (value < minValue || value > maxValue) {
                throw new d_2(-4003);
            }
            return value;
        }
        throw new d_2(-4003);
    }

    public static byte readByteInRange(Tlv tlv, int minValue, int maxValue, int errorCode) throws d_2 {
        if (tlv.length == 1) {
            // The value is checked as unsigned 0 to 255 but returned as a signed byte. An accepted
            // 200 comes back as -56.
            int value = tlv.value[0] & 255;
            if (value < minValue || value > maxValue) {
                throw new d_2(errorCode);
            }
            return (byte) value;
        }
        throw new d_2(errorCode);
    }

    // Reads consecutive tag-length-value records starting at startIndex.
    public static Vector parseTlvs(int startIndex, int errorCode, byte[] valueBytes) throws d_2 {
        Vector tlvList = new Vector();
        // When isEmpty reports the input as empty, the result is an empty list with no error; a
        // later required-tag check then reports the failure.
        if (!CryptoUtils.isEmpty(valueBytes)) {
            int index = startIndex;
            while (index < valueBytes.length) {
                Tlv tlvRec = new Tlv();
                // Each record needs a tag byte, an unsigned length byte and that many value bytes
                // inside the array. Any overrun throws errorCode and drops the records read so
                // far.
                int lengthIndex = index + 1;
                tlvRec.tag = valueBytes[index];
                if (lengthIndex < valueBytes.length) {
                    int valueIndex = lengthIndex + 1;
                    int length = valueBytes[lengthIndex] & 255;
                    tlvRec.length = length;
                    if (valueIndex < valueBytes.length && valueIndex + tlvRec.length <= valueBytes.length) {
                        tlvRec.value = new byte[length];
                        System.arraycopy(valueBytes, valueIndex, tlvRec.value, 0, tlvRec.length);
                        // Records sit back to back: tag 1 with length 3 at index 4 puts the next
                        // tag at index 9.
                        index = valueIndex + tlvRec.length;
                        tlvList.addElement(tlvRec);
                    } else {
                        throw new d_2(errorCode);
                    }
                } else {
                    throw new d_2(errorCode);
                }
            }
        }
        return tlvList;
    }

    public static void checkRequiredTags(Vector list, byte[] requiredTags, int errorCode) throws d_2 {
        // Only presence is checked. Order, duplicates and extra tags are accepted, and an empty
        // required list always passes.
        for (int index = 0; index < requiredTags.length; index++) {
            byte tag = requiredTags[index];
            boolean found = false;
            int j = 0;
            while (true) {
                if (j >= list.size()) {
                    break;
                } else if (tag == ((Tlv) list.elementAt(j)).tag) {
                    found = true;
                    break;
                } else {
                    j++;
                }
            }
            if (!found) {
                throw new d_2(errorCode);
            }
        }
    }

    public static ChallengeState createKeyEntry(byte[] qrData, byte[] sccData, int slotIndex, QRCode model) {
        ChallengeState entry = new ChallengeState();
        // Slot 2 fields sit 9 bytes after slot 1 in QR data. Its serial sits 8 bytes after slot
        // 1's in SCC data, at bytes 34 and 42, where serialize writes them.
        int qrBase = slotIndex == 1 ? 0 : 9;
        int sccBase = slotIndex == 1 ? 0 : 8;
        entry.enabled = qrData[qrBase + 38] != 0;
        // From mode 7 on, slot 2's enabled comes from hasFlag on byte 47 with mask 1, not from any
        // non-zero value.
        if (slotIndex != 1 && ((KeyConfig) model.ecLevel).mode >= 7) {
            entry.enabled = ChallengeState.hasFlag(qrData[qrBase + 38], 1L);
        }
        entry.required = false;
        entry.slot = (byte) slotIndex;
        entry.label = "";
        byte[] flagsBytes = new byte[4];
        System.arraycopy(qrData, qrBase + 31, flagsBytes, 0, flagsBytes.length);
        entry.cardData = parseFlags(flagsBytes);
        // Slot 1 has no try-count byte: maxTries is 1 when bonus or loyalty is flagged, else 0.
        // Slot 2 reads byte 48, which validate limits to 0 to 8.
        entry.maxTries = slotIndex == 1 ? (byte) (entry.cardData.hasBonus || entry.cardData.hasLoyalty ? 1 : 0) : qrData[48];
        entry.lower = new byte[8];
        entry.upper = new byte[8];
        for (int i = 0; i < 8; i++) {
            entry.lower[i] = 0;
            entry.upper[i] = 16;
        }
        entry.locked = qrData[qrBase + 35] != 0;
        // This is the same nibble split validate checks: the low nibble is the length, with 0
        // meaning 16, and the high nibble is digits. 0x28 gives length 8 and 2 digits.
        entry.pinLength = (byte) (qrData[qrBase + 36] & 15);
        if (entry.pinLength == 0) {
            entry.pinLength = 16;
        }
        entry.digits = (qrData[qrBase + 36] & 240) >> 4;
        entry.flagged = qrData[qrBase + 37] != 0;
        // Mode comes from byte 39 or 49 rather than from the slot offset.
        entry.mode = qrData[slotIndex == 1 ? 39 : 49];
        byte[] serialBytes = new byte[4];
        System.arraycopy(sccData, sccBase + 34, serialBytes, 0, serialBytes.length);
        entry.serial = ChallengeState.fromBytes(serialBytes);
        // Fixed-form SCC data holds no counter, so it starts at 0.
        entry.counter = 0;
        entry.type = CodecUtils.classifyEntry(entry);
        return entry;
    }

    @SneakyThrows
    public static void validate(byte[] qrData) {
        int code = 0;
        if (qrData == null) {
            code = -4001;
        } else if (qrData.length <= 1) {
            code = -4002;
        } else if (qrData[1] <= 7) {
            // The fixed form must be exactly 56 bytes.
            if (qrData.length != 56) {
                code = -4002;
            } else if (CryptoUtils.isEmpty(qrData)) {
                code = -4001;
            } else {
                byte type = qrData[0];
                // Byte 0 must hold 56.
                if (qrData.length != 56 || type != 56) {
                    code = -4002;
                } else {
                    // Byte 21 is read unsigned and must be one of the listed codes.
                    int sysCode = qrData[21] & 255;
                    if (sysCode == 27 || sysCode == 47 || sysCode == 139 || sysCode == 159 || sysCode == 34 || sysCode == 54 || sysCode == 146 || sysCode == 166 || sysCode == 30 || sysCode == 46 || sysCode == 142 || sysCode == 158) {
                        byte mode = qrData[23];
                        // Byte 23 allows 0, 1, 2 or 15. Value 15 waives the byte 24 range and
                        // makes createContext set enabled to false.
                        if (mode == 0 || mode == 1 || mode == 2 || mode == 15) {
                            byte pad = qrData[24];
                            if (mode != 15 && (pad < 4 || pad > 15)) {
                                code = -4003;
                            } else {
                                byte active = qrData[25];
                                if (active == 0 || active == 1 || active == 2) {
                                    byte start = qrData[26];
                                    // Bytes are signed here, so raw values 128 to 255 count as
                                    // negative and are rejected.
                                    if (start < 0 || start > 9) {
                                        code = -4003;
                                    } else {
                                        byte shift = qrData[27];
                                        if (shift != 15 && (shift < 0 || shift > 9)) {
                                            code = -4003;
                                        } else {
                                            // Byte 28 is read unsigned and must be 10 to 200.
                                            int round = qrData[28] & 255;
                                            if (round < 10 || round > 200) {
                                                code = -4003;
                                            } else {
                                                int offset = (qrData[29] & 240) >> 4;
                                                if (offset < 0 || offset > 255) {
                                                    code = -4003;
                                                } else {
                                                    byte termIdx = qrData[30];
                                                    // A non-zero high nibble in byte 29 requires byte 30
                                                    // to be 1.
                                                    if (offset == 0 || termIdx == 1) {
                                                        byte padByte = qrData[36];
                                                        // Slot 1 PIN rule: the low nibble of byte 36 is the
                                                        // length, with 0 meaning 16, and the high nibble is
                                                        // a digit count. When byte 39 is 2, lengths 1 to 4
                                                        // become 17 to 20 and the limit rises to 20. The
                                                        // length must be at least 4, and length plus digits
                                                        // at most the limit. 0x28 gives 8 + 2 = 10, which
                                                        // passes. With byte 39 at 2, 0x32 gives 18 + 3 = 21
                                                        // and fails.
                                                        int padStart = padByte & 15;
                                                        byte padType = qrData[39];
                                                        if (padStart == 0) {
                                                            padStart = 16;
                                                        }
                                                        int padEnd = 16;
                                                        if (padType == 2) {
                                                            switch (padStart) {
                                                                case 1:
                                                                    padStart = 17;
                                                                    break;
                                                                case 2:
                                                                    padStart = 18;
                                                                    break;
                                                                case 3:
                                                                    padStart = 19;
                                                                    break;
                                                                case 4:
                                                                    padStart = 20;
                                                                    break;
                                                            }
                                                            padEnd = 20;
                                                        }
                                                        if (padStart >= 4 && padStart <= padEnd) {
                                                            int padMode = (padByte & 240) >> 4;
                                                            // When byte 37 is 1 the digit count must be 0.
                                                            if (padMode < 0 || padMode > 10 || padStart + padMode > padEnd || (qrData[37] == 1 && padMode > 0)) {
                                                                code = -4003;
                                                            } else {
                                                                // The same rule applies to slot 2 using bytes 45, 46
                                                                // and 49. Byte 49 must also be 0 to 2.
                                                                byte ceByte = qrData[45];
                                                                int ceMask = ceByte & 15;
                                                                byte ceFormat = qrData[49];
                                                                if (ceFormat < 0 || ceFormat > 2) {
                                                                    code = -4003;
                                                                } else {
                                                                    if (ceMask == 0) {
                                                                        ceMask = 16;
                                                                    }
                                                                    int ceMin = 16;
                                                                    if (ceFormat == 2) {
                                                                        switch (ceMask) {
                                                                            case 1:
                                                                                ceMask = 17;
                                                                                break;
                                                                            case 2:
                                                                                ceMask = 18;
                                                                                break;
                                                                            case 3:
                                                                                ceMask = 19;
                                                                                break;
                                                                            case 4:
                                                                                ceMask = 20;
                                                                                break;
                                                                        }
                                                                        ceMin = 20;
                                                                    }
                                                                    if (ceMask >= 4 && ceMask <= ceMin) {
                                                                        int ceK = (ceByte & 240) >> 4;
                                                                        if (ceK < 0 || ceK > 10 || ceMask + ceK > ceMin || (qrData[46] == 1 && ceK > 0)) {
                                                                            code = -4003;
                                                                        } else {
                                                                            byte dir = qrData[47];
                                                                            if (dir < 0 || dir > 3) {
                                                                                code = -4003;
                                                                            } else {
                                                                                byte reverse = qrData[48];
                                                                                if (reverse < 0 || reverse > 8) {
                                                                                    code = -4003;
                                                                                } else {
                                                                                    // Byte 50's low nibble must be 0 to 9 or 15, and its
                                                                                    // high nibble 0 or 1.
                                                                                    byte ffffByte = qrData[50];
                                                                                    int ffffMask = ffffByte & 15;
                                                                                    if (ffffMask != 15 && (ffffMask < 0 || ffffMask > 9)) {
                                                                                        code = -4003;
                                                                                    } else {
                                                                                        int ffffFmt = (ffffByte & 240) >> 4;
                                                                                        if (ffffFmt < 0 || ffffFmt > 1) {
                                                                                            code = -4003;
                                                                                        } else {
                                                                                            // Bytes 51 and 52 need a low nibble of 0 to 7 and a
                                                                                            // high nibble of 0 to 3. Byte 53 must be 0 or 1.
                                                                                            byte ffffMax = qrData[51];
                                                                                            int ffffMax2 = ffffMax & 15;
                                                                                            if (ffffMax2 < 0 || ffffMax2 > 7) {
                                                                                                code = -4003;
                                                                                            } else {
                                                                                                int ffffMin = (ffffMax & 240) >> 4;
                                                                                                if (ffffMin < 0 || ffffMin > 3) {
                                                                                                    code = -4003;
                                                                                                } else {
                                                                                                    byte setByte = qrData[52];
                                                                                                    int setLimit = setByte & 15;
                                                                                                    if (setLimit < 0 || setLimit > 7) {
                                                                                                        code = -4003;
                                                                                                    } else {
                                                                                                        int bit = (setByte & 240) >> 4;
                                                                                                        if (bit < 0 || bit > 3) {
                                                                                                            code = -4003;
                                                                                                        } else {
                                                                                                            byte sev = qrData[53];
                                                                                                            if (sev < 0 || sev > 1) {
                                                                                                                code = -4003;
                                                                                                            } else {
                                                                                                                code = 0;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    } else {
                                                                        code = -4003;
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            code = -4003;
                                                        }
                                                    } else {
                                                        code = -4003;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    code = -4003;
                                }
                            }
                        } else {
                            code = -4003;
                        }
                    } else {
                        code = -4003;
                    }
                }
            }
        } else if (qrData.length < 91 || qrData.length > 958) {
            // TLV-form QR data is only length-checked here, 91 to 958 bytes inclusive. Its records
            // are checked by parseFields.
            code = -4002;
        }
        if (code != 0) {
            throw new d_2(code);
        }
    }

    @SneakyThrows
    public static QRCode unsupported() {
        // Always throws -4017; the return type only lets callers use it where a model is expected.
        throw new d_2(-4017);
    }
}
