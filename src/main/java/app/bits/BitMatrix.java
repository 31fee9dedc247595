/*
 * Holds a fixed-size grid of bits stored row by row, each row padded to rowSize whole ints, so
 * cell (x, y) sits in word y*rowSize + x/32 at bit x&31. The sizing constructor allocates a zeroed
 * grid, while the other adopts the given array as is; clone uses the second with a copied array.
 * toString draws set cells as X and clear cells as blanks, one line per row.
 */
package app.bits;

import java.util.Arrays;

public final class BitMatrix
  implements Cloneable
{
  public final int width;
  public final int height;
  public final int rowSize;
  public final int[] bits;

  @Override
  public final String toString()
  {
    int height = this.height;
    int width = this.width;
    int i = (width + 1) * height;

    StringBuilder result = new StringBuilder(i);
    for (int y = 0; y < this.height; y++)
    {
      for (int x = 0; x < this.width; x++)
      {
        int j = this.rowSize * y;
        int k = x;

        boolean bool = ((bits[(j + (k / 32))] >>> (k & 0x1F) & 0x1) != 0);

        result.append(bool ? "X " : "  ");
      }
      result.append("\n");
    }
    String s = result.toString();
    return s;
  }

  public BitMatrix(int width, int height)
  {
    if ((width <= 0) || (height <= 0))
      throw new IllegalArgumentException("Both dimensions must be greater than 0");
    this.width = width;
    this.height = height;
    // Rounds width up to whole ints: width 33 gives rowSize 2, which leaves 31 padding bits in
    // every row.
    this.rowSize = ((width + 31) / 32);
    this.bits = new int[this.rowSize * height];
  }

  public BitMatrix(int width, int height, int[] bits, int rowSize)
  {
    this.width = width;
    this.height = height;
    this.rowSize = rowSize;
    this.bits = bits;
  }

  @Override
  public final Object clone()
  {
    return new BitMatrix(this.width, this.height, this.bits.clone(), this.rowSize);
  }

  @Override
  public final boolean equals(Object o)
  {
    if (!(o instanceof BitMatrix))
      return false;
    BitMatrix other = (BitMatrix)o;
    return (this.width == other.width) && (this.height == other.height) && (this.rowSize == other.rowSize) && (Arrays.equals(this.bits, other.bits));
  }

  @Override
  public final int hashCode()
  {
    int hash = this.width;
    hash = 31 * hash + this.width;
    hash = 31 * hash + this.height;
    hash = 31 * hash + this.rowSize;
    hash = 31 * hash + Arrays.hashCode(this.bits);
    return hash;
  }
}
