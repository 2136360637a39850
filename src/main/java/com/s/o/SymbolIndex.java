/*
 * Mutable pairing of a char symbol with an int index, with no behaviour.
 */
package com.s.o;

public final class SymbolIndex {
    public char symbol;

    public int index;
}
