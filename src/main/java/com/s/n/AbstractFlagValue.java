/*
 * Immutable FlagValue base that stores a long value and an int of flags, and reports bit 0x800 as
 * the high flag and bit 0x1 as the low flag.
 */
package com.s.n;

@Deprecated
public abstract class AbstractFlagValue implements FlagValue {

  private final long value;
  private final int flags;

  public AbstractFlagValue(long value, int flags) {
    this.value = value;
    this.flags = flags;
  }

  @Override
  public final long getValue() {
    return value;
  }

  @Override
  public final boolean hasHighFlag() {
    return (flags & 0x800) != 0;
  }

  @Override
  public final boolean hasLowFlag() {
    return (flags & 0x1) != 0;
  }
}
