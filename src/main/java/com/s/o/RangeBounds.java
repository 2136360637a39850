/*
 * Mutable holder for an int start and end, with no behaviour.
 */
package com.s.o;

public final class RangeBounds {
  public int start;
  public int end;
}
