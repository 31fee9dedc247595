/*
 * Keeps a named key/value store in an app-private file, encrypted under a key derived from a
 * password with PBKDF2 and, when an Android keystore HMAC key exists for the store, passed through
 * that HMAC. The constructor either reads an existing file through loadFromFile, which picks a
 * reading path by the file's first four characters, or starts with two empty maps. In memory,
 * string values sit in plainValues and byte values in secureValues, each re-encrypted under a
 * random per-instance session key. Changes stay in memory until initialize derives the key again
 * and saveToFile rewrites the whole file with a MAC appended.
 */
package app.securestorage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

import crypto.CryptoUtils;

import app.crypto.model.CryptoResult;

public final class SecureStorage {
    /**
     * Passed as the first selector argument to the CryptoUtils encrypt, decrypt, hash and hmac
     * calls in this class; what the value selects is decided inside CryptoUtils.
     */
    static final byte AES_CBC_PKCS5PADDING = 3;
    /**
     * Length of every IV made here and of each 16-byte part that combineKeyA, combineKeyB and
     * deriveKeyFromParts join into a 64-byte buffer.
     */
    static final int AES_BLOCK_SIZE = 16;
    public static final String entrySeparator;
    public static final String fieldSeparator;
    // Key, salt and IV material (placeholders)
    public static final byte[] seedA = new byte[16];
    /**
     * seedA to seedD are joined in order by deriveKeyFromParts into the 64-byte PBKDF2 salt for V3
     * and V2 files.
     */
    public static final byte[] seedB = new byte[16];
    public static final byte[] seedC = new byte[16];
    public static final byte[] seedD = new byte[16];
    /**
     * ivA to ivD are joined into a 64-byte HMAC key that checks the footer of V2 files.
     */
    public static final byte[] ivA = new byte[16];
    public static final byte[] ivB = new byte[16];
    public static final byte[] ivC = new byte[16];
    public static final byte[] ivD = new byte[16];
    /**
     * macKeyA to macKeyD are joined by combineKeyB into the PBKDF2 salt for V1, V0 and current
     * files, and for initialize.
     */
    public static final byte[] macKeyA = new byte[16];
    public static final byte[] macKeyB = new byte[16];
    public static final byte[] macKeyC = new byte[16];
    public static final byte[] macKeyD = new byte[16];
    /**
     * digestKeyA to digestKeyD are joined by combineKeyA into the MAC key for V1 and V0 files and
     * the prefix hashed in computeMac.
     */
    public static final byte[] digestKeyA = new byte[16];
    public static final byte[] digestKeyB = new byte[16];
    public static final byte[] digestKeyC = new byte[16];
    public static final byte[] digestKeyD = new byte[16];
    /**
     * File-level encryption passes this as both selectors, while per-value encryption in
     * encryptValue and decryptEntry passes 4 as the second one.
     */
    static final byte LATEST_IMPLEMENTATION_VERSION = AES_CBC_PKCS5PADDING;
    public static final String headerV3;
    public static final String headerV2;
    public static final String headerV1;
    public static final String headerV0;
    public static final String blockSeparator;
    public static final String filePrefix;
    /**
     * Static and mutable, so its value is shared by all instances; it gates every keystore use in
     * deriveKey's callers.
     */
    public static boolean hardwareKeystore;
    /**
     * Static and overwritten by each constructor call, so the most recent instance's package name
     * is what hasKeystoreAlias and deriveKey use as the V1 alias.
     */
    public static String packageName;
    public static final String keystoreProvider;
    public static final String macAlgorithm;

    // Decodes the string constants from their byte tables.
    static {
        // Each table is read with a fixed loop count equal to its array length; changing a table's
        // length without its loop bound would either truncate the constant or index past the
        // table.
        byte[] entryBytes = new byte[2];
        int[] entryCodes = {126, 100};
        for (int index = 0; index < 2; index++) {
            entryBytes[index] = (byte) (entryCodes[index] - 148 - 40);
        }
        entrySeparator = new String(entryBytes);

        byte[] fieldBytes = new byte[2];
        int[] fieldCodes = {2, 231};
        for (int index = 0; index < 2; index++) {
            fieldBytes[index] = (byte) (fieldCodes[index] + 186 - 250);
        }
        fieldSeparator = new String(fieldBytes);

        byte[] headerV3Bytes = new byte[4];
        int[] headerV3Codes = {74, 73, 72, 70};
        for (int index = 0; index < 4; index++) {
            headerV3Bytes[index] = (byte) ((headerV3Codes[index] + index ^ 0x3f) - 245 - 80);
        }
        headerV3 = new String(headerV3Bytes);

        byte[] headerV2Bytes = new byte[4];
        int[] headerV2Codes = {59, 59, 59, 61};
        for (int index = 0; index < 4; index++) {
            headerV2Bytes[index] = (byte) (headerV2Codes[index] - 11 ^ index ^ index);
        }
        headerV2 = new String(headerV2Bytes);

        byte[] headerV1Bytes = new byte[4];
        int[] headerV1Codes = {23, 24, 25, 29};
        for (int index = 0; index < 4; index++) {
            headerV1Bytes[index] = (byte) (headerV1Codes[index] - index + 67 - 42);
        }
        headerV1 = new String(headerV1Bytes);

        byte[] headerV0Bytes = new byte[4];
        int[] headerV0Codes = {80, 80, 80, 88};
        for (int index = 0; index < 4; index++) {
            int code = headerV0Codes[index];
            headerV0Bytes[index] = (byte) ((((code & 0xff) >> 1 | code << 7) & 0xff) + 8);
        }
        headerV0 = new String(headerV0Bytes);

        byte[] blockBytes = new byte[4];
        int[] blockCodes = {101, 101, 101, 90};
        for (int index = 0; index < 4; index++) {
            blockBytes[index] = (byte) ((blockCodes[index] ^ 0x44) + 157 ^ 0x8e);
        }
        blockSeparator = new String(blockBytes);

        byte[] prefixBytes = new byte[4];
        int[] prefixCodes = {86, 68, 83, 95};
        for (int index = 0; index < 4; index++) {
            prefixBytes[index] = (byte) prefixCodes[index];
        }
        filePrefix = new String(prefixBytes);

        // KeyGenParameterSpec and KeyInfo exist only from API 23 (M), so older devices never try
        // the keystore path.
        hardwareKeystore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

        byte[] providerBytes = new byte[15];
        int[] providerCodes = {227, 204, 198, 208, 205, 203, 198, 233, 199, 219, 241, 214, 205, 208, 199};
        for (int index = 0; index < 15; index++) {
            providerBytes[index] = (byte) ((providerCodes[index] ^ 0x85 ^ 0x27) - index + index);
        }
        keystoreProvider = new String(providerBytes);

        byte[] macAlgorithmBytes = new byte[10];
        int[] macAlgorithmCodes = {9, 205, 108, 204, 234, 169, 232, 39, 167, 231};
        for (int index = 0; index < 10; index++) {
            int code = macAlgorithmCodes[index];
            macAlgorithmBytes[index] = (byte) ((((code & 0xff) >> 5 | code << 3) & 0xff) - index);
        }
        macAlgorithm = new String(macAlgorithmBytes);
    }

    /**
     * Fixed at construction; it names the backing file through fileName and seeds getKeyAlias, so
     * two instances with the same name share one file and one keystore key.
     */
    public final String storeName;
    /**
     * Holds values written by putString or parsed with flag "0"; getString reads only from here.
     */
    public HashMap plainValues;
    /**
     * Holds values written by putBytes or parsed with any flag other than "0"; getBytes reads only
     * from here.
     */
    public HashMap secureValues;
    /**
     * 32 random bytes made per instance and never written to disk; every EncryptedValue in both
     * maps can only be decrypted through this instance.
     */
    public byte[] sessionKey;

    /**
     * Checks run in order: context (-4306), store name, then iterations (-4307); any other
     * exception is wrapped as -4300 while SDK exceptions pass through unchanged.
     */
    public SecureStorage(int iterations, Context context, String storeName, String password) throws SecureStorageSDKException {
        try {
            if (context == null) {
                throw new SecureStorageSDKException(-4306, null);
            }
            checkStorageName(storeName);
            if (iterations <= 0) {
                throw new SecureStorageSDKException(-4307, null);
            }
            packageName = context.getPackageName();
            this.storeName = storeName;
            // Must be set before loadFromFile, because parseStore calls encryptValue for each
            // entry and that needs the session key.
            this.sessionKey = randomBytes(256 / 8);
            if (hasStoredFile(context, storeName)) {
                boolean outdated = loadFromFile(iterations, context, password, storeName);
                // An outdated load means the file was read through a keystore key whose KeyInfo
                // could not be read; the key is dropped and the file rewritten at once under a
                // newly derived key.
                if (outdated) {
                    deleteKeystoreKey();
                    initialize(context, password, iterations);
                }
            } else {
                // With no file on disk nothing is written yet; the file first appears when
                // initialize is called.
                plainValues = new HashMap<String, EncryptedValue>();
                secureValues = new HashMap<String, EncryptedValue>();
            }
        } catch (SecureStorageSDKException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    /**
     * Works as the save operation: it derives the file key from the password and writes both maps
     * through saveToFile; the same password and iteration count must be passed to the constructor
     * later to read the file back.
     */
    public final void initialize(Context context, String password, int iterations) throws SecureStorageSDKException {

        if (context == null) {
            throw new SecureStorageSDKException(-4306, null);
        }

        if (iterations <= 0) {
            throw new SecureStorageSDKException(-4307, null);
        }

        byte[] macDigest = null;
        byte[] macKey = null;

        try {

            // A keystore key is created only on devices whose keystore reports secure hardware,
            // and only when the store's alias is still missing, so an existing key is reused
            // across saves.
            if (isHardwareBacked() && !hasKeystoreAlias(false)) {
                createKeystoreKey();
            }

            // The 64-byte joined macKey parts act as the PBKDF2 salt, matching the salt
            // loadFromFile uses for files that are neither V3 nor V2.
            macKey = combineKeyB();

            macDigest = new byte[256 / 8];

            try {
                final boolean useHW = hardwareKeystore && hasKeystoreAlias(false);
                // A true result means the keystore HMAC was applied but its KeyInfo could not be
                // read; the key is then recreated and the derivation repeated once, with the
                // second result ignored.
                if (deriveKey(password, iterations, macKey, useHW, false, macDigest)) {
                    deleteKeystoreKey();
                    createKeystoreKey();

                    final boolean useHWAgain = hardwareKeystore && hasKeystoreAlias(false);
                    deriveKey(password, iterations, macKey, useHWAgain, false, macDigest);
                }
            } catch (Exception ex) {
                // fall back to a key derived without the keystore
                deleteKeystoreKey();
                // After the keystore key is deleted, hasKeystoreAlias returns false on the next
                // load, so loadFromFile also derives without the keystore and the two sides agree.
                deriveKey(password, iterations, macKey, false, false, macDigest);
            }

            // The derived key is wiped in the finally block right after this write, so saveToFile
            // must not keep a reference to it.
            saveToFile(macDigest, context);

        } catch (SecureStorageSDKException ex) {
            throw ex;
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        } finally {
            CryptoUtils.wipe(macDigest);
            CryptoUtils.wipe(macKey);
        }
    }

    /**
     * Returns true only when the keystore HMAC was used and its KeyInfo lookup failed; the V3 and
     * V2 paths never return true, since deriveKeyFromParts always passes hwKeystore false.
     */
    public final boolean loadFromFile(int num, Context context, String password, String storeName) throws SecureStorageSDKException, IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final byte[] buffer = new byte[1024];
        FileInputStream local = null;
        try {
            // Any failure opening or reading the file is reported as -4305, the same code as a
            // parse failure.
            local = context.openFileInput(fileName(storeName));
            int len;
            while ((len = local.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4305, ex);
        } finally {
            if (local != null) {
                local.close();
            }
        }

        final String p = new String(bytes.toByteArray());

        boolean outdated = false;
        // The header is the first four characters; a file shorter than four characters makes
        // substring throw.
        final String header = p.substring(0, 4);

        CryptoResult result;
        if (header.equals(headerV3)) {
            byte[] macDigest = new byte[256 / 8];
            // V3 files carry no separate IV field and no footer MAC: everything after the header
            // is decoded as hex and decrypted with a null IV.
            outdated = deriveKeyFromParts(password, num, seedA, seedB, seedC, seedD, macDigest);

            byte[] contentBytes = CryptoUtils.fromHex(p.substring(4));
            result = CryptoUtils.decrypt(AES_CBC_PKCS5PADDING, LATEST_IMPLEMENTATION_VERSION, macDigest, null, contentBytes);
            CryptoUtils.wipe(macDigest);

        } else {

            // Every other format ends in 64 hex characters (32 bytes) of MAC; payload is
            // everything before them, header included, and is decoded from hex as a whole.
            String payload = p.substring(0, p.length() - 256 / 8 * 2);
            byte[] payloadBytes = CryptoUtils.fromHex(payload);

            final byte[] macDigest = new byte[256 / 8];
            byte[] macKey;

            if (header.equals(headerV2)) {

                //version without hardware-backed keystore
                outdated = deriveKeyFromParts(password, num, seedA, seedB, seedC, seedD, macDigest);

                // V2 footers are an HMAC over the payload keyed by the 64 joined iv bytes,
                // independent of the password.
                final byte[] iv = new byte[AES_BLOCK_SIZE * 4];

                System.arraycopy(ivA, 0x0, iv, AES_BLOCK_SIZE * 0, ivA.length);
                System.arraycopy(ivB, 0x0, iv, AES_BLOCK_SIZE * 1, ivB.length);
                System.arraycopy(ivC, 0x0, iv, AES_BLOCK_SIZE * 2, ivC.length);
                System.arraycopy(ivD, 0x0, iv, AES_BLOCK_SIZE * 3, ivD.length);

                payload = decryptString(payloadBytes, iv);
                CryptoUtils.wipe(iv);
            } else {

                // V1, V0 and any unrecognised header, including the one saveToFile writes, derive
                // the key with the macKey salt; only V1 looks for the keystore alias under the
                // package name.
                final boolean isV1 = header.equals(headerV1);
                macKey = combineKeyB();
                final boolean useHW = hardwareKeystore && hasKeystoreAlias(isV1);
                outdated = deriveKey(password, num, macKey, useHW, isV1, macDigest);

                // V1 and V0 footers are keyed by the fixed combineKeyA bytes; other headers use
                // computeMac, which mixes in the password-derived key, so a wrong password already
                // fails at the footer check.
                if (header.equals(headerV1) || header.equals(headerV0)) {
                    byte[] defaultKey = combineKeyA();
                    try {
                        payload = decryptString(payloadBytes, defaultKey);
                    } finally {
                        CryptoUtils.wipe(defaultKey);
                    }
                } else {
                    payload = computeMac(payloadBytes, macDigest);
                }

                CryptoUtils.wipe(macKey);
            }

            final String footer = p.substring(p.length() - 256 / 8 * 2, p.length());

            // A footer mismatch stops the load with -4316 before any decryption is tried.
            if (!payload.equals(footer)) {
                throw new SecureStorageSDKException(-4316, null);
            }

            // decryptFile wipes macDigest after use, so the buffer must not be read again.
            result = decryptFile(p, macDigest);
        }

        if (result.code != 0) {
            // throwError always throws, so parseStore below is reached only with a decrypted byte
            // array.
            throwError(result.code);
        }

        try {
            parseStore((byte[]) result.value);
        } catch (SecureStorageSDKException ex) {
            // When a V1 file decrypts but fails to parse, the key is derived again without the
            // keystore and decryption plus parsing are retried once; any other parse failure
            // propagates.
            if (ex.errorCode == -4305 && header.equals(headerV1)) {
                final byte[] macKey = combineKeyB();
                final byte[] macDigest = new byte[256 / 8];
                outdated = deriveKey(password, num, macKey, false, false, macDigest);
                CryptoUtils.wipe(macKey);
                result = decryptFile(p, macDigest);
                if (result.code != 0) {
                    throwError(result.code);
                }
                parseStore((byte[]) result.value);
            } else {
                throw ex;
            }
        }

        return outdated;
    }

    /**
     * The decrypted plaintext is a list of entries split by entrySeparator, each holding name,
     * value and a flag split by fieldSeparator; both maps are replaced before parsing, so earlier
     * contents are lost even when parsing fails.
     */
    public final void parseStore(byte[] input) throws SecureStorageSDKException {
        try {

            plainValues = new HashMap<String, EncryptedValue>();
            secureValues = new HashMap<String, EncryptedValue>();

            final String p = CryptoUtils.toHex(input);
            // Splitting happens on hex text with splitHex so that a separator is only matched on a
            // byte boundary, never across two bytes.
            final String[] pairs = splitHex(p, CryptoUtils.toHex(entrySeparator.getBytes()));

            // An empty plaintext gives a hex string of "" and a single empty part, which means a
            // store with no entries.
            if (pairs.length == 1 && pairs[0].length() == 0) {
                return;
            }

            for (final String pair : pairs) {
                final String[] field = splitHex(pair, CryptoUtils.toHex(fieldSeparator.getBytes()));

                // Exactly three fields are required; a value containing fieldSeparator would add a
                // field and fail here with -4305.
                if (field.length != 3) {
                    throw new SecureStorageSDKException(-4305, null);
                }

                final byte[] key = CryptoUtils.fromHex(field[0]);
                final byte[] value = CryptoUtils.fromHex(field[1]);
                final EncryptedValue encValue;
                final HashMap map;

                // Flag "0" marks a string value stored raw; any other flag marks a byte value that
                // saveToFile wrote as hex text and is decoded back to bytes here.
                if ("0".equals(new String(CryptoUtils.fromHex(field[2])))) {
                    encValue = encryptValue(value);
                    map = plainValues;
                } else {
                    encValue = encryptValue(CryptoUtils.fromHex(new String(value)));
                    map = secureValues;
                }

                map.put(new String(key), encValue);

                CryptoUtils.wipe(key);
                CryptoUtils.wipe(value);
            }
        } catch (Exception ex) {
            // Every failure, including a wrong field count, surfaces as -4305 without a cause,
            // which loadFromFile's V1 retry depends on.
            throw new SecureStorageSDKException(-4305, null);
        } finally {
            CryptoUtils.wipe(input);
        }
    }

    // Splits hex text on sep, only where sep starts on a whole byte (even offset).
    private static String[] splitHex(String hex, String sep) {
        final ArrayList<String> parts = new ArrayList<String>();
        int start = 0;
        int i = hex.indexOf(sep);
        while (i >= 0) {
            // Example: splitHex("aabbcc", "bb") finds "bb" at offset 2 and returns ["aa", "cc"],
            // while splitHex("a1b2a1", "1b") finds "1b" only at odd offset 1, skips it and returns
            // ["a1b2a1"].
            if (i % 2 == 0) {
                parts.add(hex.substring(start, i));
                start = i + sep.length();
                i = hex.indexOf(sep, start);
            } else {
                i = hex.indexOf(sep, i + 1);
            }
        }
        parts.add(hex.substring(start));
        return parts.toArray(new String[0]);
    }

    // Derives the storage key from the password; optionally passes it through an HMAC held in the Android keystore.
    public final boolean deriveKey(String password, int iterations, byte[] salt, boolean hwKeystore, boolean isV1, byte[] macDigest) throws SecureStorageSDKException {
        boolean outdated = false;

        byte[] pwdBytes = null;
        try {
            // A null password is treated as an empty byte array, so null and "" derive the same
            // key.
            if (password == null) {
                pwdBytes = new byte[0];
            } else {
                pwdBytes = password.getBytes();
            }
            // PBKDF2 yields 32 bytes, copied into the caller's macDigest, which must be at least
            // 32 bytes long.
            CryptoResult result = CryptoUtils.pbkdf2(pwdBytes, salt, iterations, 256 / 8);

            byte[] tempDigest = (byte[]) result.value;
            if (result.code != 0) {
                throwError(result.code);
            }

            System.arraycopy(tempDigest, 0, macDigest, 0, 256 / 8);

            if (hwKeystore) {
                final byte[] digestMac = new byte[256 / 8];
                SecretKey secretKey = null;
                try {
                    KeyStore store = KeyStore.getInstance(keystoreProvider);
                    store.load(null);
                    // V1 files use the package name as alias; other formats use the hashed
                    // store-name alias from getKeyAlias.
                    String alias = isV1 ? packageName : getKeyAlias();
                    if (store.containsAlias(alias)) {
                        secretKey = (SecretKey) store.getKey(alias, null);
                        Mac digestMacCalculated = Mac.getInstance(macAlgorithm);
                        digestMacCalculated.init(secretKey);
                        byte[] temp = digestMacCalculated.doFinal(macDigest);

                        System.arraycopy(temp, 0, digestMac, 0, 256 / 8);
                        // Marked outdated as soon as the keystore HMAC is used; the flag is
                        // cleared only if the key's KeyInfo can be read below.
                        outdated = true;
                    }
                } catch (UnrecoverableKeyException e) {
                    // A keystore key that exists but cannot be loaded is reported as -4317 rather
                    // than -4300.
                    throw new SecureStorageSDKException(-4317, null);
                } catch (final Exception ex) {
                    throw new SecureStorageSDKException(-4300, ex);
                }
                if (secretKey != null) {
                    try {
                        SecretKeyFactory factory = SecretKeyFactory.getInstance(secretKey.getAlgorithm(), keystoreProvider);
                        KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(secretKey, KeyInfo.class);
                        keyInfo.isInsideSecureHardware();
                        outdated = false;
                    } catch (Exception ex) {
                        // key info unavailable: the key stays marked as outdated
                    }
                }

                // The HMAC output replaces the PBKDF2 result, so a file written with the keystore
                // cannot be read without the same keystore key.
                System.arraycopy(digestMac, 0, macDigest, 0, 256 / 8);
            }
        } finally {
            // The password bytes are wiped even when derivation throws.
            CryptoUtils.wipe(pwdBytes);
        }
        return outdated;
    }

    /**
     * Serialises both maps, encrypts the result under digest with a new random IV, and writes the
     * header, IV, ciphertext and a MAC as one text file; digest is only read here.
     */
    public final void saveToFile(byte[] digest, Context context) throws SecureStorageSDKException, IOException {
        FileOutputStream local = null;

        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] payload = null;
        try {
            boolean first = true;
            // Plain entries are written as name, separator, raw string bytes, separator, "0",
            // joined by entrySeparator; checkValue keeps separators out of these values.
            for (final Object obj : plainValues.entrySet()) {
                final Map.Entry entry = (Map.Entry) obj;
                final String key = (String) entry.getKey();
                final EncryptedValue value = (EncryptedValue) entry.getValue();
                final byte[] decVal = decryptEntry(value);
                if (!first) {
                    bytes.write(entrySeparator.getBytes());
                } else {
                    first = false;
                }
                bytes.write(key.getBytes());
                bytes.write(fieldSeparator.getBytes());
                bytes.write(decVal);
                bytes.write(fieldSeparator.getBytes());
                bytes.write("0".getBytes());
            }

            // Byte values are written as hex text with flag "1", so arbitrary binary data cannot
            // contain a separator.
            for (final Object obj : secureValues.entrySet()) {
                final Map.Entry entry = (Map.Entry) obj;
                final String key = (String) entry.getKey();
                final EncryptedValue value = (EncryptedValue) entry.getValue();
                final byte[] decVal = decryptEntry(value);
                if (!first) {
                    bytes.write(entrySeparator.getBytes());
                } else {
                    first = false;
                }
                bytes.write(key.getBytes());
                bytes.write(fieldSeparator.getBytes());
                bytes.write(CryptoUtils.toHex(decVal).getBytes());
                bytes.write(fieldSeparator.getBytes());
                bytes.write("1".getBytes());
            }

            payload = bytes.toByteArray();
            bytes.flush();
        } catch (IOException ex) {
            throw new SecureStorageSDKException(-4300, null);
        }

        // A new 16-byte IV is drawn for each save, so saving the same data twice gives different
        // ciphertext.
        byte[] iv = randomBytes(AES_BLOCK_SIZE);

        CryptoResult result = CryptoUtils.encrypt(LATEST_IMPLEMENTATION_VERSION, LATEST_IMPLEMENTATION_VERSION, digest, iv, payload);
        CryptoUtils.wipe(payload);

        if (result.code != 0) {
            throwError(result.code);
        }

        final String ivString = CryptoUtils.toHex(iv);
        final String valueString = CryptoUtils.toHex((byte[]) result.value);
        // Layout matches decryptFile: four header characters, 32 hex characters of IV, then the
        // ciphertext hex.
        String content = blockSeparator + ivString + valueString;

        final byte[] data = CryptoUtils.fromHex(content);
        // The MAC covers header, IV and ciphertext together, and loadFromFile compares it against
        // the last 64 characters of the file.
        final String mac = computeMac(data, digest);

        content += mac;

        try {
            // MODE_PRIVATE replaces any existing file of this name with the new contents.
            local = context.openFileOutput(fileName(storeName), Context.MODE_PRIVATE);
            local.write(content.getBytes());
        } finally {
            if (local != null) {
                try {
                    local.flush();
                    // The data is flushed and synced to disk before closing, so a completed save
                    // survives a crash.
                    local.getFD().sync();
                } finally {
                    local.close();
                }
            }
        }
    }

    /**
     * Checks in order: null gives -4301, disallowed characters -4303, then a length outside 1 to
     * 100 gives -4302.
     */
    public static void checkStorageName(String storeName) throws SecureStorageSDKException {
        if (storeName == null) {
            throw new SecureStorageSDKException(-4301, null);
        }
        // '-', '_' and '.' are each swapped for 'x' so that these three punctuation marks pass the
        // alphanumeric test.
        if (!CryptoUtils.isAlphanumeric(storeName.replace('-', 'x').replace('_', 'x').replace('.', 'x'))) {
            throw new SecureStorageSDKException(-4303, null);
        }
        if (storeName.length() == 0 || storeName.length() > 100) {
            throw new SecureStorageSDKException(-4302, null);
        }
    }

    /**
     * Every file read, write and existence check goes through this prefix, so a store is found
     * only under its prefixed name.
     */
    public static String fileName(String storeName) {
        return filePrefix + storeName;
    }

    /**
     * Any keystore error reads as "no alias", which sends callers to the software-only derivation;
     * getKeyAlias runs outside the try, so its own failure still propagates.
     */
    public final boolean hasKeystoreAlias(boolean isV1) throws SecureStorageSDKException {
        final String alias = isV1 ? packageName : getKeyAlias();
        try {
            final KeyStore store = KeyStore.getInstance(keystoreProvider);
            store.load(null);
            return store.containsAlias(alias);
        } catch (Exception e) {
            //nothing to do here
        }
        return false;
    }

    @SuppressLint("TrulyRandom")
    @TargetApi(Build.VERSION_CODES.M)
    public final void deleteKeystoreKey() throws SecureStorageSDKException {
        try {
            final KeyStore store = KeyStore.getInstance(keystoreProvider);
            store.load(null);
            final String keyAlias = getKeyAlias();
            if (store.containsAlias(keyAlias)) {
                store.deleteEntry(keyAlias);
            }
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    @Deprecated
    @SuppressLint("TrulyRandom")
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isHardwareBacked() {
        // Probes the keystore by generating a throwaway HMAC-SHA256 key under a random
        // 64-hex-character alias, reading its KeyInfo and deleting it; any exception, or an API
        // level below 23, gives false.
        if (hardwareKeystore) {
            try {
                final String uuid = CryptoUtils.toHex(randomBytes(256 / 8));

                final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(uuid, KeyProperties.PURPOSE_SIGN);
                builder.setKeySize(256 * 2);
                builder.setUserAuthenticationRequired(false);
                final KeyGenParameterSpec spec = builder.build();

                final KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, keystoreProvider);
                keyGen.init(spec);

                SecretKey secretKey = keyGen.generateKey();
                boolean inSecureHardware;

                SecretKeyFactory factory = SecretKeyFactory.getInstance(secretKey.getAlgorithm(), keystoreProvider);
                KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(secretKey, KeyInfo.class);
                inSecureHardware = keyInfo.isInsideSecureHardware();

                KeyStore store = KeyStore.getInstance(keystoreProvider);
                store.load(null);

                store.deleteEntry(uuid);
                return inSecureHardware;
            } catch (final Exception ex) {
                return false;
            }
        } else {
            return false;
        }
    }

    @SuppressLint("TrulyRandom")
    @TargetApi(Build.VERSION_CODES.M)
    public final void createKeystoreKey() throws SecureStorageSDKException {
        try {
            // The key is bound to getKeyAlias, so each store name gets its own key; PURPOSE_SIGN
            // is the purpose used for an HMAC key.
            final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(getKeyAlias(), KeyProperties.PURPOSE_SIGN);

            builder.setKeySize(256 * 2);

            // No user authentication is required, so the key can be used without the device being
            // unlocked by the user.
            builder.setUserAuthenticationRequired(false);

            final KeyGenParameterSpec spec = builder.build();

            final KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, keystoreProvider);
            keyGen.init(spec);

            keyGen.generateKey();
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, null);
        }
    }

    /**
     * Reads a string value; a name held in secureValues gives -4315 and an unknown name gives
     * -4311, with bytes decoded in the platform default charset.
     */
    public final String getString(String keyName) throws SecureStorageSDKException {
        String result = null;
        try {
            checkName(keyName);
            if (secureValues.containsKey(keyName)) {
                throw new SecureStorageSDKException(-4315, null);
            }
            if (!plainValues.containsKey(keyName)) {
                throw new SecureStorageSDKException(-4311, null);
            }
            EncryptedValue value = (EncryptedValue) plainValues.get(keyName);
            result = new String(decryptEntry(value));
        } catch (SecureStorageSDKException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
        return result;
    }

    /**
     * Mirror of getString for byte values: a name held in plainValues gives -4315, an unknown name
     * -4311, and the result is a new decrypted array.
     */
    public final byte[] getBytes(String keyName) throws SecureStorageSDKException {
        byte[] result = null;
        try {
            checkName(keyName);
            if (plainValues.containsKey(keyName)) {
                throw new SecureStorageSDKException(-4315, null);
            }
            if (!secureValues.containsKey(keyName)) {
                throw new SecureStorageSDKException(-4311, null);
            }
            EncryptedValue value = (EncryptedValue) secureValues.get(keyName);
            result = decryptEntry(value);
        } catch (SecureStorageSDKException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
        return result;
    }

    public final void putString(String keyName, String keyValue) throws SecureStorageSDKException {
        try {
            checkName(keyName);
            checkValue(keyValue);
            EncryptedValue encryped;
            // Removing the name from the other map keeps each name in at most one map, which
            // getString and getBytes rely on for their -4315 check.
            if (secureValues.containsKey(keyName)) {
                secureValues.remove(keyName);
            }
            encryped = encryptValue(keyValue.getBytes());
            plainValues.put(keyName, encryped);
        } catch (SecureStorageSDKException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    /**
     * Unlike putString, no separator check is needed because saveToFile writes byte values as hex
     * text; a null value gives -4312.
     */
    public final void putBytes(String keyName, byte[] keyValue) throws SecureStorageSDKException {
        try {
            checkName(keyName);
            if (keyValue == null) {
                throw new SecureStorageSDKException(-4312, null);
            }
            EncryptedValue encryped;
            if (plainValues.containsKey(keyName)) {
                plainValues.remove(keyName);
            }
            encryped = encryptValue(keyValue);
            secureValues.put(keyName, encryped);
        } catch (SecureStorageSDKException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    public final boolean containsKey(String keyName) throws SecureStorageSDKException {
        try {
            checkName(keyName);
            // True when the name is in either map, whatever the value type.
            return plainValues.containsKey(keyName) || secureValues.containsKey(keyName);
        } catch (SecureStorageSDKException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
    }

    /**
     * Checks in order: null gives -4308, length outside 1 to 100 gives -4309, a non-alphanumeric
     * name gives -4310.
     */
    public static void checkName(final String name) throws SecureStorageSDKException {
        if (name == null) {
            throw new SecureStorageSDKException(-4308, null);
        }
        if (name.length() > 100 || name.length() == 0) {
            throw new SecureStorageSDKException(-4309, null);
        }
        if (!CryptoUtils.isAlphanumeric(name)) {
            throw new SecureStorageSDKException(-4310, null);
        }
    }

    public static void checkValue(String keyValue) throws SecureStorageSDKException {
        if (keyValue == null) {
            throw new SecureStorageSDKException(-4312, null);
        }
        // A string value holding either separator would break parseStore's field count on the next
        // load, so it is refused with -4314.
        if (keyValue.contains(entrySeparator) || keyValue.contains(fieldSeparator)) {
            throw new SecureStorageSDKException(-4314, null);
        }
    }

    /**
     * Returns plain values as String and secure values as byte[], all decrypted; if a name sat in
     * both maps, the byte value added second would replace the string.
     */
    public final HashMap getAll() throws SecureStorageSDKException {
        HashMap result = null;

        try {
            result = new HashMap<String, Object>();

            for (final Object obj : plainValues.entrySet()) {
                final Map.Entry entry = (Map.Entry) obj;
                final String key = (String) entry.getKey();
                final EncryptedValue value = (EncryptedValue) entry.getValue();

                final byte[] decVal = decryptEntry(value);
                result.put(key, new String(decVal));
            }

            for (final Object obj : secureValues.entrySet()) {
                final Map.Entry entry = (Map.Entry) obj;
                final String key = (String) entry.getKey();
                final EncryptedValue value = (EncryptedValue) entry.getValue();

                final byte[] decVal = decryptEntry(value);
                result.put(key, decVal);
            }
        } catch (final Exception ex) {
            throw new SecureStorageSDKException(-4300, ex);
        }
        return result;
    }

    public final EncryptedValue encryptValue(byte[] input) throws SecureStorageSDKException {
        EncryptedValue result;

        final byte[] iv = randomBytes(AES_BLOCK_SIZE);
        // Each value gets its own random IV and is encrypted under the session key, so a value can
        // only be read through decryptEntry on this instance.
        final CryptoResult encrypt = CryptoUtils.encrypt(AES_CBC_PKCS5PADDING, (byte) 4, sessionKey, iv, input);
        if (encrypt.code != 0) {
            throwError(encrypt.code);
        }

        result = new EncryptedValue(iv, (byte[]) encrypt.value);
        return result;
    }

    public final byte[] decryptEntry(EncryptedValue entry) throws SecureStorageSDKException {
        byte[] key = null;
        // Reverses encryptValue with the same selectors and the stored IV; a failing code is
        // turned into -4300 by throwError.
        CryptoResult decrypt = CryptoUtils.decrypt(AES_CBC_PKCS5PADDING, (byte) 4, sessionKey, entry.iv, entry.data);
        if (decrypt.code != 0) {
            throwError(decrypt.code);
        }
        key = (byte[]) decrypt.value;
        return key;
    }

    public final String getKeyAlias() throws SecureStorageSDKException {
        String result = null;
        // The alias is the hex hash of the store name plus a fixed suffix, so it is the same on
        // every run for the same name and differs between names.
        final byte[] bytes = (storeName + "329D2D6C").getBytes();
        CryptoResult digest = CryptoUtils.hash(AES_CBC_PKCS5PADDING, bytes);
        if (digest.code != 0) {
            throwError(digest.code);
        }
        result = CryptoUtils.toHex((byte[]) digest.value);
        return result;
    }

    /**
     * Always throws -4300; the CryptoUtils code appears only in the cause's message, so callers
     * cannot branch on it.
     */
    public static void throwError(int errorCode) throws SecureStorageSDKException {
        byte[] messageBytes = new byte[19];
        int[] messageCodes = {68, 106, 113, 97, 113, 102, 98, 102, 35, 85, 73, 59, 39, 99, 119, 120, 122, 94, 35};
        for (int index = 0; index < 19; index++) {
            messageBytes[index] = (byte) (messageCodes[index] + 5 ^ index);
        }
        final String m = new String(messageBytes) + errorCode;
        throw new SecureStorageSDKException(-4300, new Throwable(m));
    }

    /**
     * Despite its name this computes CryptoUtils.hmac of value keyed by the second argument and
     * returns it as hex; loadFromFile and computeMac use it to build MACs.
     */
    public static String decryptString(byte[] value, byte[] iv) throws SecureStorageSDKException {
        CryptoResult result = CryptoUtils.hmac(AES_CBC_PKCS5PADDING, value, iv);
        if (result.code != 0) {
            throwError(result.code);
        }
        return CryptoUtils.toHex((byte[]) result.value);
    }

    /**
     * Returns a new 64-byte array that the caller owns and must wipe.
     */
    public static byte[] combineKeyA() {
        byte[] iv = new byte[AES_BLOCK_SIZE * 4];

        System.arraycopy(digestKeyA, 0x0, iv, AES_BLOCK_SIZE * 0, digestKeyA.length);
        System.arraycopy(digestKeyB, 0x0, iv, AES_BLOCK_SIZE * 1, digestKeyB.length);
        System.arraycopy(digestKeyC, 0x0, iv, AES_BLOCK_SIZE * 2, digestKeyC.length);
        System.arraycopy(digestKeyD, 0x0, iv, AES_BLOCK_SIZE * 3, digestKeyD.length);

        return iv;
    }

    /**
     * Same layout as combineKeyA, from the macKey parts; used as the PBKDF2 salt.
     */
    public static byte[] combineKeyB() {
        byte[] iv = new byte[AES_BLOCK_SIZE * 4];

        System.arraycopy(macKeyA, 0x0, iv, AES_BLOCK_SIZE * 0, macKeyA.length);
        System.arraycopy(macKeyB, 0x0, iv, AES_BLOCK_SIZE * 1, macKeyB.length);
        System.arraycopy(macKeyC, 0x0, iv, AES_BLOCK_SIZE * 2, macKeyC.length);
        System.arraycopy(macKeyD, 0x0, iv, AES_BLOCK_SIZE * 3, macKeyD.length);

        return iv;
    }

    public static byte[] randomBytes(int count) throws SecureStorageSDKException {
        byte[] result = null;

        CryptoResult random = null;
        // A zero or negative count, or a missing SHA1PRNG provider, ends in throwError and so
        // surfaces as -4300 with the inner code in the message.
        if (count <= 0) {
            random = new CryptoResult(-4209, 2);
        } else {
            try {
                byte[] rnd = new byte[count];
                SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
                sr.nextBytes(rnd);
                random = new CryptoResult(0, rnd);
            } catch (NoSuchAlgorithmException ex) {
                random = new CryptoResult(-4299, 2);
            }
        }
        if (random.code != 0) {
            throwError(random.code);
        }
        result = (byte[]) random.value;
        return result;
    }

    /**
     * The seed parameters share names with the static fields and every caller passes those fields;
     * joined in order they form a 64-byte salt, and because hwKeystore is false this always
     * returns false.
     */
    public final boolean deriveKeyFromParts(String password, int iterations, byte[] seedA, byte[] seedB, byte[] seedC,
                                            byte[] seedD, byte[] macDigest) throws SecureStorageSDKException {
        byte[] seed = new byte[AES_BLOCK_SIZE * 4];
        System.arraycopy(seedA, 0x0, seed, AES_BLOCK_SIZE * 0, seedA.length);
        System.arraycopy(seedB, 0x0, seed, AES_BLOCK_SIZE * 1, seedB.length);
        System.arraycopy(seedC, 0x0, seed, AES_BLOCK_SIZE * 2, seedC.length);
        System.arraycopy(seedD, 0x0, seed, AES_BLOCK_SIZE * 3, seedD.length);

        return deriveKey(password, iterations, seed, false, false, macDigest);
    }

    public static boolean hasStoredFile(Context context, String storeName) {
        // A store counts as present only if the prefixed file is listed and holds at least
        // headerV3.length() bytes, so an empty or truncated file starts a fresh store.
        for (final String file: context.fileList()) {
            final String prefFile = fileName(storeName);
            if (file.equals(prefFile)) {
                final String mFilename = context.getFilesDir().getAbsolutePath() + "/" + prefFile;
                final File fi = new File(mFilename);
                if (fi.exists() && fi.length() >= (long) headerV3.length()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example for a 164-character content: characters 4 to 35 give the 16-byte IV, characters 36
     * to 99 give 32 ciphertext bytes, and the last 64 are the MAC, which is skipped here.
     */
    public static CryptoResult decryptFile(String content, byte[] macDigest) {
        String ivString = content.substring(4, 4 + 32);
        String value = content.substring(0x24, content.length() - 256 / 8 * 2);

        byte[] ivHex = CryptoUtils.fromHex(ivString);
        byte[] valueHex = CryptoUtils.fromHex(value);

        CryptoResult result = CryptoUtils.decrypt(AES_CBC_PKCS5PADDING, LATEST_IMPLEMENTATION_VERSION, macDigest, ivHex, valueHex);
        // The caller's key buffer is zeroed here, after decryption.
        CryptoUtils.wipe(macDigest);
        return result;
    }

    /**
     * The HMAC key is the hash of the 64 combineKeyA bytes followed by key, so the MAC depends on
     * the password-derived key; all three temporary buffers are wiped even on failure.
     */
    public static String computeMac(byte[] data, byte[] key) throws SecureStorageSDKException, IOException {
        byte[] realKey = null;
        byte[] combinedBytes = null;
        byte[] defaultKey = combineKeyA();
        try {
            ByteArrayOutputStream combined = new ByteArrayOutputStream();
            combined.write(defaultKey);
            combined.write(key);

            combinedBytes = combined.toByteArray();

            CryptoResult keyHash = CryptoUtils.hash(AES_CBC_PKCS5PADDING, combinedBytes);
            if (keyHash.code != 0) {
                throwError(keyHash.code);
            }

            realKey = (byte[]) keyHash.value;
            return decryptString(data, realKey);
        } finally {
            CryptoUtils.wipe(defaultKey);
            CryptoUtils.wipe(realKey);
            CryptoUtils.wipe(combinedBytes);
        }
    }

    /**
     * Pairs a value's IV with its ciphertext under the owning instance's session key; as an inner
     * class each instance also keeps a reference to that SecureStorage.
     */
    public final class EncryptedValue {

        public byte[] iv;
        public byte[] data;

        public EncryptedValue(byte[] iv, byte[] data) {
            this.iv = iv;
            this.data = data;
        }
    }
}
