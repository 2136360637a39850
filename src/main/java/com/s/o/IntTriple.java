/*
 * Mutable holder for three public ints, with no behaviour.
 */
package com.s.o;

public final class IntTriple {
  public int first;
  public int second;
  public int third;
}
