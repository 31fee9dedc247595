/*
 * Holds a grid of byte cells stored row by row, so bytes[y][x] is the cell at column x of row y,
 * while get and set take x first. toString draws each row as two-character cells, one row per
 * line.
 */
package app.qrcode2;

public final class ByteMatrix {
    public final byte[][] bytes;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return bytes[y][x];
    }

    public final void set(int x, int y, int value) {
        // The int is narrowed to a byte, so only its low eight bits are kept: 256 stores 0 and 255
        // stores -1.
        bytes[y][x] = (byte) value;
    }

    public final void set(int x, int y, boolean value) {
        bytes[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(2 * width * height + 2);

        int y = 0;
        while (y < height) {
            byte[] bytesY = bytes[y];
            int x = 0;
            while (x < width) {
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
                x++;
            }
            result.append('\n');
            y++;
        }
        return result.toString();
    }
}
