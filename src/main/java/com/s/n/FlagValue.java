/*
 * Read-only contract for a 64-bit value that carries a high flag and a low flag.
 */
package com.s.n;

@Deprecated
public interface FlagValue {
  long getValue();

  boolean hasHighFlag();

  boolean hasLowFlag();
}
