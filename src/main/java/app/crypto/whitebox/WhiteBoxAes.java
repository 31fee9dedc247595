/*
 * Encrypts data in counter mode with a block transform built entirely from caller-supplied lookup
 * tables and two BitMatrix transforms. encryptCbc first checks the data and key, then calls
 * validateTables to check the table sizes. It then passes each counter block through encryptBlock
 * and XORs the result into the data. encryptBlock allocates its own state and scratch arrays on
 * every call. Failures come back as an error code inside the returned CryptoResult rather than as
 * exceptions.
 */
package app.crypto.whitebox;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKException;

import java.lang.reflect.Array;

import bitmatrix.BitMatrix;

import app.crypto.model.CryptoResult;

import bundles.BundleUtils;

public final class WhiteBoxAes  {
    /**
     * Reads only the first 16 bytes of input, as a column-major 4x4 block, and returns an array of
     * input.length bytes. Only its first 16 bytes are written, so any bytes past 16 stay zero.
     * Input shorter than 16 bytes throws ArrayIndexOutOfBoundsException. The first index of every
     * round table is the round number, 0 to 8.
     */
    public static byte[] encryptBlock(BitMatrix inMatrix, BitMatrix outMatrix, byte[][][][] lookupA_round0, byte[][][][] lookupB_round1, byte[][][][][] lookupC_round1, byte[][][][][] roundMixA, byte[][][][][][] roundMixB, byte[][][][][] roundMixC, byte[][][][][][] roundMixD, byte[][][][] lookupE_final, byte[][][][][] lookupF_final, byte[][][][] lookupG_sbox, byte[] input) {
        int row, col;
        byte[] output = new byte[input.length];
        byte[][] state = (byte[][]) Array.newInstance(Byte.TYPE, 4, 4);
        // Both scratch buffers are reused by every BundleUtils call below: wideTemp by the stages
        // before and after the loop, roundTemp inside the loop.
        byte[][][] roundTemp = (byte[][][]) Array.newInstance(Byte.TYPE, 4, 4, 4);
        byte[][][] wideTemp = (byte[][][]) Array.newInstance(Byte.TYPE, 4, 4, 16);
        byte[] transposed = new byte[16];

        // Transposes column-major input into row-major order; input[1], which is row 1 of column
        // 0, lands in transposed[4].
        for (row = 0; row < 4; row++) {
            for (col = 0; col < 4; col++) {
                transposed[(row * 4) + col] = input[(col * 4) + row];
            }
        }

        // The input BitMatrix transform acts on the whole row-major block before any table lookup.
        byte[] mixedIn = inMatrix.transform(transposed);
        byte cell;
        for (row = 0; row < 4; row++) {
            for (col = 0; col < 4; col++) {
                // Each cell has its own table at [row][col] with two 16-entry halves. For cell
                // 0xA7 the result is (half[0][10] << 4) | half[1][7]. This 4x4x2x16 shape is the
                // 512 entries that validateTables requires.
                cell = mixedIn[(row * 4) + col];
                // high and low nibbles are looked up separately
                state[row][col] = (byte) ((lookupA_round0[row][col][0][(cell & 255) >>> 4 & 255] << 4) | lookupA_round0[row][col][1][cell & 15 & 255]);
            }
        }

        // Before the round loop, one expand/reduce pair runs the state through wideTemp and back,
        // using lookupB_round1 and lookupC_round1.
        BundleUtils.expandState(wideTemp, state, lookupB_round1);
        BundleUtils.reduceState(state, wideTemp, lookupC_round1);

        // Each of the nine rounds applies shiftRows and then two expand/reduce pairs, using that
        // round's slice of roundMixA to roundMixD. Each reduce is passed the same roundTemp that
        // the expand just before it was given, so the call order must stay as written.
        for (int round = 0; round < 9; round++) {
            BundleUtils.shiftRows(state);
            BundleUtils.expandRoundState(roundTemp, state, roundMixA[round]);
            BundleUtils.reduceRoundState(state, roundTemp, roundMixB[round]);
            BundleUtils.expandRoundState(roundTemp, state, roundMixC[round]);
            BundleUtils.reduceRoundState(state, roundTemp, roundMixD[round]);
        }

        // The last stage repeats shiftRows but replaces the two round-table pairs with a single
        // expand/reduce pair using lookupE_final and lookupF_final.
        BundleUtils.shiftRows(state);
        BundleUtils.expandState(wideTemp, state, lookupE_final);
        BundleUtils.reduceState(state, wideTemp, lookupF_final);
        byte[] finalBlock = new byte[16];

        for (row = 0; row < 4; row++) {
            for (col = 0; col < 4; col++) {
                byte value = state[row][col];
                // lookupG_sbox turns each cell back into a byte with the same high/low nibble
                // split used on entry.
                finalBlock[(row * 4) + col] = (byte) ((lookupG_sbox[row][col][0][(value & 255) >>> 4 & 255] << 4) | lookupG_sbox[row][col][1][value & 15 & 255]);
            }
        }

        // outMatrix transforms the row-major block, and the loop writes it back column-major,
        // undoing the entry transposition.
        byte[] mixedOut = outMatrix.transform(finalBlock);

        for (row = 0; row < 4; row++) {
            for (col = 0; col < 4; col++) {
                output[(col * 4) + row] = mixedOut[(row * 4) + col];
            }
        }

        return output;
    }

    /**
     * Works as counter mode: it XORs plainData with a keystream made by encrypting successive
     * counter blocks. No padding is added, so the output length equals the input length, and
     * running the same call on the output restores the data. The 16-byte key argument is copied
     * into the first counter block, so the caller's array is not changed.
     */
    public static CryptoResult encryptCbc(BitMatrix inMatrix, byte[][][][] lookupA, byte[][][][] lookupB, byte[][][][][] lookupC, byte[][][][][] roundMixA, byte[][][][][][] roundMixB, byte[][][][][] roundMixC, byte[][][][][][] roundMixD, byte[][][][] lookupE, byte[][][][][] lookupF, BitMatrix outMatrix, byte[][][][] lookupG, byte[] key, byte[] plainData) {
        try {
            // Checks run in this order, so a call with null data and a null key reports -4205, not
            // -4232.
            if (plainData == null) {
                throw new UtilitiesSDKException(-4205);
            }
            if (plainData.length == 0) {
                throw new UtilitiesSDKException(-4206);
            }
            if (key == null) {
                throw new UtilitiesSDKException(-4232);
            }
            if (key.length != 16) {
                throw new UtilitiesSDKException(-4207);
            }
            // Any table mismatch throws -4231 here, which the first catch below returns as the
            // result code.
            validateTables(lookupA, lookupB, lookupC, roundMixA, roundMixB, roundMixC, roundMixD, lookupE, lookupF, lookupG);
            int counterLength = key.length;
            byte[] counter = new byte[counterLength];
            System.arraycopy(key, 0, counter, 0, counterLength);
            byte[] keystream = new byte[counterLength];
            // The block count is the ceiling of length / 16: 20 bytes gives 1 + 1 = 2 blocks, and
            // the second uses only 4 keystream bytes.
            int blockCount = plainData.length / 16;
            if (plainData.length % 16 != 0) {
                blockCount += 1;
            }

            byte[] output = new byte[plainData.length];
            int dataIndex = 0;

            for (int block = 0; block < blockCount; block++) {
                byte[] encrypted = encryptBlock(inMatrix, outMatrix, lookupA, lookupB, lookupC, roundMixA, roundMixB, roundMixC, roundMixD, lookupE, lookupF, lookupG, counter);
                System.arraycopy(encrypted, 0, keystream, 0, encrypted.length);
                int byteIndex = 0;

                // dataIndex carries across blocks, so this loop stops early on the final partial
                // block.
                while (byteIndex < 16 && dataIndex < plainData.length) {
                    output[dataIndex] = (byte) (keystream[byteIndex] ^ plainData[dataIndex]);
                    byteIndex++;
                    dataIndex++;
                }

                // increment the counter as a big-endian number
                boolean carry = true;
                // The carry ripples from the last byte, so a counter ending 0x01 0xFF becomes 0x02
                // 0x00. If all 16 bytes are 0xFF the counter wraps to zeros, because the carry out
                // of byte 0 is dropped.
                for (int pos = counterLength - 1; pos >= 0; pos--) {
                    int sum = (counter[pos] & 255) + (carry ? 1 : 0);
                    carry = sum > 255;
                    counter[pos] = (byte) sum;
                }
            }

            return new CryptoResult(0, output);
        } catch (UtilitiesSDKException e) {
            // Checked failures return their own code; any other runtime exception, such as one
            // raised during the table lookups, returns -4299.
            return new CryptoResult(e.getErrorCode(), 2);
        } catch (Exception e) {
            return new CryptoResult(-4299, 2);
        }
    }

    /**
     * Measures each table by following index 0 down every dimension and compares the product of
     * those lengths with a fixed total. It therefore checks the overall size, not the exact shape
     * or the lengths of other sub-arrays. A null or empty table at any level throws inside the
     * try. The catch turns that, like every mismatch, into UtilitiesSDKException -4231.
     */
    public static void validateTables(byte[][][][] lookupA, byte[][][][] lookupB, byte[][][][][] lookupC, byte[][][][][] roundMixA, byte[][][][][][] roundMixB, byte[][][][][] roundMixC, byte[][][][][][] roundMixD, byte[][][][] lookupE, byte[][][][][] lookupF, byte[][][][] lookupG) throws UtilitiesSDKException {
        try {
            int lenA1 = lookupA.length;
            int lenA2 = lookupA[0].length;
            int lenA3 = lookupA[0][0].length;
            int lenA4 = lookupA[0][0][0].length;
            if ((lenA1 * lenA2) * lenA3 * lenA4 != 512) {
                throw new UtilitiesSDKException(-4231);
            }
            int lenB1 = lookupB.length;
            int lenB2 = lookupB[0].length;
            int lenB3 = lookupB[0][0].length;
            int lenB4 = lookupB[0][0][0].length;
            if ((lenB1 * lenB2) * lenB3 * lenB4 != 0x10000) {
                throw new UtilitiesSDKException(-4231);
            }
            int lenC1 = lookupC.length;
            int lenC2 = lookupC[0].length;
            int lenC3 = lookupC[0][0].length;
            int lenC4 = lookupC[0][0][0].length;
            int lenC5 = lookupC[0][0][0][0].length;
            if ((lenC1 * lenC2) * lenC3 * lenC4 * lenC5 != 61440) {
                throw new UtilitiesSDKException(-4231);
            }
            int mixA1 = roundMixA.length;
            int mixA2 = roundMixA[0].length;
            int mixA3 = roundMixA[0][0].length;
            int mixA4 = roundMixA[0][0][0].length;
            int mixA5 = roundMixA[0][0][0][0].length;
            // roundMixA and roundMixC must match one total and roundMixB and roundMixD another,
            // mirroring how they are paired in each round.
            if ((mixA1 * mixA2) * mixA3 * mixA4 * mixA5 != 147456) {
                throw new UtilitiesSDKException(-4231);
            }
            int mixB1 = roundMixB.length;
            int mixB2 = roundMixB[0].length;
            int mixB3 = roundMixB[0][0].length;
            int mixB4 = roundMixB[0][0][0].length;
            int mixB5 = roundMixB[0][0][0][0].length;
            int mixB6 = roundMixB[0][0][0][0][0].length;
            if ((mixB1 * mixB2) * mixB3 * mixB4 * mixB5 * mixB6 != 110592) {
                throw new UtilitiesSDKException(-4231);
            }
            int mixC1 = roundMixC.length;
            int mixC2 = roundMixC[0].length;
            int mixC3 = roundMixC[0][0].length;
            int mixC4 = roundMixC[0][0][0].length;
            int mixC5 = roundMixC[0][0][0][0].length;
            if ((mixC1 * mixC2) * mixC3 * mixC4 * mixC5 != 147456) {
                throw new UtilitiesSDKException(-4231);
            }
            int mixD1 = roundMixD.length;
            int mixD2 = roundMixD[0].length;
            int mixD3 = roundMixD[0][0].length;
            int mixD4 = roundMixD[0][0][0].length;
            int mixD5 = roundMixD[0][0][0][0].length;
            int mixD6 = roundMixD[0][0][0][0][0].length;
            if ((mixD1 * mixD2) * mixD3 * mixD4 * mixD5 * mixD6 != 110592) {
                throw new UtilitiesSDKException(-4231);
            }
            int lenE1 = lookupE.length;
            int lenE2 = lookupE[0].length;
            int lenE3 = lookupE[0][0].length;
            int lenE4 = lookupE[0][0][0].length;
            if ((lenE1 * lenE2) * lenE3 * lenE4 != 0x10000) {
                throw new UtilitiesSDKException(-4231);
            }
            int lenF1 = lookupF.length;
            int lenF2 = lookupF[0].length;
            int lenF3 = lookupF[0][0].length;
            int lenF4 = lookupF[0][0][0].length;
            int lenF5 = lookupF[0][0][0][0].length;
            if ((lenF1 * lenF2) * lenF3 * lenF4 * lenF5 != 61440) {
                throw new UtilitiesSDKException(-4231);
            }
            int lenG1 = lookupG.length;
            int lenG2 = lookupG[0].length;
            int lenG3 = lookupG[0][0].length;
            int lenG4 = lookupG[0][0][0].length;
            if ((lenG1 * lenG2) * lenG3 * lenG4 != 512) {
                throw new UtilitiesSDKException(-4231);
            }
        } catch (Exception e) {
            throw new UtilitiesSDKException(-4231);
        }
    }
}
