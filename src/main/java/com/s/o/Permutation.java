package com.s.o;

public final class Permutation {
  /**
   * Moves up to four characters whose key bit equals {@code value} to the front and the rest
   * after them.
   */
  public static char[] permute(long key, char[] targets, int value) {
    int len = targets.length;
    char[] arr = new char[len];
    int p = 0;
    int mid = 4;

    for (int i = 0; i < targets.length; i++) {

      // Matches fill slots 0..3 and non-matches go from slot 4 onward. Once the tail is full,
      // non-matches fill the remaining front slots.
      if ((key >>> i & 1L) == value && p < 4) {
        arr[p] = targets[i];
      } else if (mid < len) {
        arr[mid++] = targets[i];
        continue;
      } else {
        arr[p] = targets[i];
      }
      p++;
    }
    return arr;
  }

  public int primary;
  public int secondary;
}
