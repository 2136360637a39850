/*
 * Mutable holder for a single public int value, with no behaviour.
 */
package com.s.o;

public final class IntHolder {
  public int value;
}
