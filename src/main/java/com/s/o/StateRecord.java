/*
 * Mutable record of public int and char fields, with no behaviour.
 */
package com.s.o;

public final class StateRecord {
  public int offset;
  public char tag;
  public char kind;
  public int length;
  public int value;
  public int depth;
  public int index;
}
