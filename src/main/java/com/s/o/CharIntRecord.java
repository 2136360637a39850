/*
 * Mutable holder of two chars plus an int start and end, with no behaviour.
 */
package com.s.o;

public final class CharIntRecord {
  public char first;
  public char second;
  public int start;
  public int end;
}
