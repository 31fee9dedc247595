/*
 * Multiplies a bit matrix by a vector over GF(2), taking the vector as bytes and returning the
 * product as bytes. transform spreads each input byte over eight rows of a one-column matrix, most
 * significant bit first. For each set entry in a row of this matrix, it XORs the matching column
 * bit into a one-column result. It then packs the result rows back into bytes, eight rows per
 * byte.
 */
package bitmatrix;

public final class BitMatrix {
    public int cols;
    public int rows;
    /**
     * offset shifts every column index before its word and bit are found; the constructor sets it
     * to 0.
     */
    public short offset;

    public long[][] bits;
    public int wordsPerRow;


    public BitMatrix(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        // Rounds up to whole 64-bit words; for example, 100 columns need 2 words and 1 column
        // needs 1.
        wordsPerRow = (cols + Long.SIZE - 1) / Long.SIZE;
        int remainder;
        if (wordsPerRow == 1) {
            remainder = (Long.SIZE - cols) % Long.SIZE;
        } else {
            remainder = (Long.SIZE - (cols % Long.SIZE)) % Long.SIZE;
        }
        offset = 0;
        bits = new long[rows][cols];
    }


    public byte[] transform(byte[] M) {
        byte[] out;
        // One output byte per 8 rows; with rows=20, outLen is 2 and rows 16-19 are dropped. M must
        // hold at least cols / 8 bytes.
        int outLen = rows / 8;
        // Expand the input bytes into a single-column bit vector
        BitMatrix a = new BitMatrix(cols, 1);
        // With a cols×1 matrix, input byte i fills rows 8i to 8i+7; for byte 0xA0, rows 0 and 2
        // get 1 and the other six rows get 0.
        for(int i = 0; i < cols / 8; ++i) {
            byte b = M[i];
            int c = 8;
            for(int r = 8 * i; r < a.rows; ++r) {
                if (c <= 0) {
                    break;
                }
                for(int col = 0; col < a.cols; ++col) {
                    if (c <= 0) {
                        break;
                    }
                    a.setBit(r, col, (b >>> --c) & 1);
                }
            }
        }

        BitMatrix b = new BitMatrix(rows, a.cols);

        // Clear the result vector
        int bitsAtLastWord = (8 * Long.BYTES) - (Long.SIZE - b.offset);

        long hMask = -1L << bitsAtLastWord;
        long lMask = (-1L >>> ((Long.BYTES * 8 - (b.cols + b.offset) % (Long.BYTES * 8)) % (Long.BYTES * 8)));


        // A one-column result has wordsPerRow equal to 1, so this per-bit loop is the branch
        // taken.
        if (b.wordsPerRow == 1) {
            for (int r = 0; r < b.rows; ++r) {
                for (int c = 0; c < b.cols; ++c) {
                    b.setBit(r, c, 0);
                }
            }
        } else {
            for(int i = 0; i < b.rows; ++i) {
                b.bits[i][0] &= ~hMask;
                for (int j = 1; j < b.wordsPerRow - 1; ++j) {
                    b.bits[i][j] = 0;
                }
                b.bits[i][b.wordsPerRow - 1] &= ~lMask;
            }
        }


        // Multiply this matrix by the vector over GF(2)
        for(int r = 0; r < rows; ++r) {
            for (int c = 0; c < cols; ++c) {
                if(((bits[r][(c + offset)/64] >>> ((c + offset) % 64)) & 1) > 0) {
                    // For b.cols equal to 1 the mask is -1L >>> 63, which is 1, so only bit 0 of
                    // the input word is XORed in.
                    b.bits[r][0] ^= a.bits[c][0] & ((-1L >>> ((Long.SIZE - b.cols % Long.SIZE) % Long.SIZE)));
                }
            }
        }

        // Pack the result bits back into bytes
        out = new byte[outLen];
        for(int i = 0; i < outLen; ++i) {
            int c = 8;
            out[i] = 0;
            for(int r = 8 * i; r < b.rows; ++r) {
                if (c <= 0) {
                    break;
                }
                for(int col = 0; col < b.cols; ++col) {
                    if (c <= 0) {
                        break;
                    }
                    // Row 8i lands in bit 7 of out[i], so packing mirrors the unpacking order.
                    out[i] |= ((b.bits[r][(col+b.offset)/64] >>> ((col + b.offset) % 64)) & 1) << --c;
                }
            }
        }

        return out;
    }

    public void setBit(int r, int c, int bit) {
        // -bit is all ones for 1 and zero for 0, so bit must be 0 or 1; for example, setBit(r, 5,
        // 1) clears and then sets bit 5 of word 0.
        bits[r][(c+offset)/64] = (bits[r][(c + offset) / 64]& ~(1L << ((c + offset) % 64))) | ((1L << ((c + offset) % 64)) & -bit);
    }

}
