/*
 * Keeps a growable sequence of bits packed 32 to an int, bit i living in word i/32 at position
 * i&31 counted from the least significant end. Bits are appended singly or as a run of up to 32,
 * with ensureCapacity growing the backing array first. getBit, equals, hashCode and toString all
 * read that same packing.
 */
package app.bits;

import java.util.Arrays;

public final class BitArray
  implements Cloneable
{
  public int[] bits;
  public int size;

  public BitArray()
  {
    this.size = 0;
    this.bits = new int[1];
  }

  public BitArray(int[] bits, int size)
  {
    this.bits = bits;
    this.size = size;
  }

  /**
   * Grows to exactly (size+31)/32 words and copies the old words in, so size 33 gives two words;
   * nothing changes when the current words already hold size bits.
   */
  public final void ensureCapacity(int size)
  {
    if (size > this.bits.length << 5)
    {
      int[] tmp = new int[(size + 31) / 32];
      System.arraycopy(this.bits, 0, tmp, 0, this.bits.length);
      this.bits = tmp;
    }
  }

  public final void addBit(boolean bit)
  {
    ensureCapacity(this.size + 1);
    if (bit)
      this.bits[(this.size / 32)] |= 1 << (this.size & 0x1F);
    this.size += 1;
  }

  public final void addBits(int value, int numBits)
  {
    if ((numBits < 0) || (numBits > 32))
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    ensureCapacity(this.size + numBits);
    int numBitsLeft = numBits;
    while (numBitsLeft > 0)
    {
      // Takes bits from position numBits-1 down to 0, so value 5 with numBits 3 appends 1, 0, 1,
      // and numBits 0 appends nothing.
      addBit((value >> numBitsLeft - 1 & 0x1) == 1);
      numBitsLeft--;
    }
  }

  @Override
  public final Object clone()
  {
    return new BitArray(this.bits.clone(), this.size);
  }

  public final boolean getBit(int i)
  {
    return (this.bits[(i / 32)] & 1 << (i & 0x1F)) != 0;
  }

  @Override
  public final boolean equals(Object o)
  {
    if (!(o instanceof BitArray))
      return false;
    BitArray other = (BitArray)o;
    return (this.size == other.size) && (Arrays.equals(this.bits, other.bits));
  }

  @Override
  public final int hashCode()
  {
    return 31 * this.size + Arrays.hashCode(this.bits);
  }

  @Override
  public final String toString()
  {
    StringBuilder result = new StringBuilder(1 + (this.size + this.size / 8));
    for (int i = 0; i < this.size; i++)
    {
      if ((i & 0x7) == 0)
        result.append(' ');
      result.append(getBit(i) ? 'X' : '.');
    }
    return result.toString();
  }
}
