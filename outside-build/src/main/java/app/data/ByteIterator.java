package app.data;

import java.util.Iterator;

/**
 * An iterator of bytes.
 *
 */
public abstract class ByteIterator implements Iterator {
  public final int kind;

  public ByteIterator(int kind) {
    this.kind = kind;
  }

  /**
   * Returns the next byte in the iteration.
   *
   * @return the next byte in the iteration.
   */
  public abstract byte nextByte();

  @Override
  public final Object next() {
    switch (kind) {
      case 0:
        return nextByte();
      default:
        return nextByte();
    }
  }

  @Override
  public final void remove() {
    switch (kind) {
      case 0:
        throw new UnsupportedOperationException();
      default:
        throw new UnsupportedOperationException();
    }
  }
}
