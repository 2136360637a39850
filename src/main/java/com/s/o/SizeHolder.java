/*
 * Mutable holder for a single public int size, with no behaviour.
 */
package com.s.o;

public final class SizeHolder {
  public int size;
}
