/*
 * Static helpers that reverse an int array in place, and a round function that splits an int into
 * four bytes and combines lookups in the four S-box tables from CipherContext.current.
 */
package com.s.o;

public final class CipherRound {

  public static void reverse(int[] array) {
    for (int i = 0; i < array.length / 2; i++) {

      int j = array[i];
      array[i] = array[array.length - i - 1];
      array[array.length - i - 1] = j;
    }
  }

  /** Round function over the shared S-box tables. */
  public static int mix(int A) {
    int[][] SBOX = CipherContext.current.sBoxes;

    int a3 = A >>> 24;
    int a2 = A >>> 16 & 0xFF;
    int a1 = A >>> 8 & 0xFF;
    int a0 = A & 0xFF;
    return (SBOX[0][a3] + SBOX[1][a2] ^ SBOX[2][a1]) + SBOX[3][a0];
  }

  public int left;
  public int second;
  public int third;
}
