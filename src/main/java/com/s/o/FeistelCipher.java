/*
 * Runs a given number of Feistel rounds over two 32-bit halves using a round-key array and four
 * S-box tables, then writes both halves into the caller's result array.
 */
package com.s.o;

/** Feistel block cipher working on a 64-bit block split into two 32-bit halves. */
public final class FeistelCipher {
  private static int feistelF(int r, int[][] k) {
    int s = (r >>> 24);
    int u = ((r >>> 16) & 0xFF);
    int w = ((r >>> 8) & 0xFF);
    int z = (r & 0xFF);
    return (k[0][s] + k[1][u] ^ k[2][w]) + k[3][z];
  }

  private static void reverse(int[] arr) {
    for (int i = 0; i < arr.length / 2; i++) {
      int tmp = arr[i];
      arr[i] = arr[arr.length - i - 1];
      arr[arr.length - i - 1] = tmp;
    }
  }

  public static void crypt(int left, int right, boolean forward, int rounds, int[] keys, int[][] sbox,
      int[] result) {
    int r = right;
    int l = left;
    if (!forward) {
      reverse(keys);
    }
    for (int i = 0; i < rounds; i++) {
      int t = l ^ keys[i];
      l = r ^ feistelF(t, sbox);
      r = t;
    }
    // The last two keys mask the halves as they are swapped. The keys array must hold at least
    // rounds entries and at least two. When decrypting, the array is reversed first and reversed
    // back afterwards, so it ends in its starting order.
    int tmp = l ^ keys[keys.length - 2];
    l = r ^ keys[keys.length - 1];
    r = tmp;
    if (!forward) {
      reverse(keys);
    }
    result[0] = l;
    result[1] = r;
  }

}
