/*
 * Keeps a growable sequence of bits packed 32 to an int, with bit i at word i / 32, position i &
 * 31; size counts bits in use while the array may hold more. Every append goes through
 * ensureCapacity before setting bits, and get, equals, hashCode and toString read the packed
 * words.
 */
package bitset;

import java.util.Arrays;

public final class BitVector implements Cloneable {

  public int[] bits;
  public int size;

  public BitVector() {
    this.size = 0;
    this.bits = new int[1];
  }

  public void append(boolean bit) {
    ensureCapacity(this.size + 1);
    if (bit) {
      this.bits[this.size / 32] |= 1 << (this.size & 0x1f);
    }
    this.size++;
  }

  // Appends the lowest len bits of val, most significant first.
  public void appendBits(int val, int len) {
    if (len < 0 || len > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
    ensureCapacity(this.size + len);
    while (len > 0) {
      // Shifting right by len - 1 takes the top bit first: val 5, len 3 appends true, false, true.
      append(((val >> (len - 1)) & 1) == 1);
      len--;
    }
  }

  public void appendAll(BitVector list) {
    // Reading the count once means appending a vector to itself copies its starting bits once.
    int min = list.size;
    ensureCapacity(this.size + min);
    for (int i = 0; i < min; i++) append(list.get(i));
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return new BitVector(this.bits.clone(), this.size);
  }

  // Grows the backing array so it can hold at least cap bits.
  public final void ensureCapacity(int cap) {
    int[] newBits;
    // Capacity in bits is the word count times 32; cap 33 with one word grows to (33 + 31) / 32 =
    // 2 words.
    if (cap > this.bits.length << 5) {
      newBits = new int[(cap + 31) / 32];
      System.arraycopy(this.bits, 0, newBits, 0, this.bits.length);
      this.bits = newBits;
    }
  }

  public boolean get(int index) {
    return ((1 << (index & 0x1f)) & bits[index / 32]) != 0;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BitVector)) {
      return false;
    } else {
      BitVector sec = (BitVector) o;
      return this.size == sec.size && Arrays.equals(this.bits, sec.bits);
    }
  }

  public int byteSize() {
    // Rounds up, so 9 bits need 2 bytes.
    return (size + 7) / 8;
  }

  @Override
  public int hashCode() {
    return 31 * size + Arrays.hashCode(bits);
  }

  // Bits as 'X' and '.', with a space before every group of eight.
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(size + size / 8 + 1);
    for (int i = 0; i < size; i++) {
      if ((i & 7) == 0) result.append(' ');
      result.append(get(i) ? 'X' : '.');
    }
    return result.toString();
  }

  public BitVector(int[] bits, int size) {
    this.bits = bits;
    this.size = size;
  }
}
