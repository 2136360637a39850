/*
 * Mutable holder for two public ints, with no behaviour.
 */
package com.s.o;

public final class IntPair {
  public int first;
  public int second;
}
