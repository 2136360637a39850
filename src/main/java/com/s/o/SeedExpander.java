package com.s.o;

/** Expands two 32-bit values into four 64-bit seed words. */

public final class SeedExpander {
  public static long[] expand(int key, int salt) {
    long[] seed = new long[4];
    // Key fills the upper 32 bits and salt the lower 32, both unsigned. For example, key 1 and
    // salt 2 give 0x0000000100000002.
    seed[0] = ((long) salt & 0xFFFFFFFFL) | (((long) key & 0xFFFFFFFFL) << 32);

    for (int i = 1; i < 4; i++) {
      // Each word is derived from the previous one, with the multiplication wrapping in 64 bits.
      seed[i] = (seed[i - 1] ^ seed[i - 1] >> 30) * 1812433253L + i;
    }
    return seed;
  }

}
