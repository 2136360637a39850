/*
 * Stores index XOR value in the upper 32 bits of the value and sets only the low flag.
 */
package com.s.n;

@Deprecated
public final class IndexedFlagHolder extends AbstractFlagValue {
  private final int index;

  public IndexedFlagHolder(int index, int value) {
    super((long) (index ^ value) << 32, 1);
    this.index = index;
  }
}
