/*
 * Mutable holder for a single public int count, with no behaviour.
 */
package com.s.o;

public final class Counter {
  public int count;
}
