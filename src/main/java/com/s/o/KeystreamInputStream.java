/*
 * Decodes a stream one block at a time. fillBuffer reads whole blocks of 4 to 8 bytes from a
 * buffered source. decodeBlock XORs each block with one word of a four-word seed state, and that
 * state advances once per block. The read methods hand out bytes from the decoded block. A
 * one-byte look-ahead detects the last block, whose final byte counts the trailing pad bytes to
 * hide.
 */
package com.s.o;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads fixed-size blocks and XORs them with a generated keystream. The last byte of the final
 * block holds the number of padding bytes to drop.
 */
public final class KeystreamInputStream extends FilterInputStream {
  /**
   * Look-ahead byte from the source. Integer.MAX_VALUE means none has been read yet; a negative
   * value means the source ended after the current block.
   */
  private int nextByte = Integer.MAX_VALUE;

  private final int blockSize;

  private byte[] buffer;
  private int bufferPos;
  /**
   * Bytes of buffer below this index are readable. The limit drops below blockSize only for the
   * last block.
   */
  private int bufferLimit;

  @Override
  public final int read() throws IOException {
    if (fillBuffer() <= bufferPos) {
      return -1;
    }

    return buffer[bufferPos++] & 0xff;
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) throws IOException {
    for (int i = offset, end = offset + length; i < end; i++) {
      if (fillBuffer() <= bufferPos) {
        // Returns the number of bytes copied so far, which is i - offset. For example, offset 0,
        // length 10 and a stop at i 6 give 6. It returns -1 only when nothing was copied.
        return i == offset ? -1 : length - (end - i);
      }
      buffer[i] = this.buffer[bufferPos++];
    }

    return length;
  }

  private long[] seedA;
  private long[] seedB;

  private short phase;


  public KeystreamInputStream(InputStream input, int key, int salt, short base, int initKey, int offset)
      throws IOException {
    super(new BufferedInputStream(input, 4096));
    // Clamps base to the range 4 to 8. For example, 2 gives 4 and 16 gives 8.
    blockSize = Math.min(Math.max(base, 4), 8);
    buffer = new byte[blockSize];

    seedA = new long[4];
    seedB = new long[4];

    // Starting both positions at blockSize makes the first fillBuffer call load a block.
    bufferPos = blockSize;
    bufferLimit = blockSize;

    seedA = SeedExpander.expand(key ^ offset, blockSize ^ offset);
    seedB = SeedExpander.expand(salt ^ offset, initKey ^ offset);
  }

  private int fillBuffer() throws IOException {
    if (nextByte == Integer.MAX_VALUE) {
      nextByte = in.read();
    }

    if (bufferPos == blockSize) {
      buffer[0] = (byte) nextByte;

      if (nextByte < 0) {
        throw new IllegalStateException("unexpected block size");
      }

      int next = 1;
      // Keeps reading until the block is full or read returns 0 or -1. A short block is rejected
      // just below.
      for (int len; (len = in.read(buffer, next, blockSize - next)) > 0 && (next += len) < blockSize; ) {
      }

      if (next < blockSize) {
        throw new IllegalStateException("unexpected block size");
      }
      decodeBlock();

      nextByte = in.read();
      bufferPos = 0;
      // At end of stream the last byte of the block gives the padding length.
      bufferLimit = nextByte < 0 ? blockSize - (buffer[blockSize - 1] & 0xff) : blockSize;
    }

    return bufferLimit;
  }

  private void decodeBlock() {
    long[] a = seedA;
    long[] b = seedB;

    short i = phase;

    // Rewrites slot (i + 3) % 4 of both arrays using slot i of a and slot (i + 2) % 4 of b: a gets
    // the remainder modulo 2147483647 and b gets the quotient. For example, phase 0 rewrites slot
    // 3, then XORs the block with seedA[0].
    long scaled = a[i % 4] * 2147483085L;
    long carry = b[(i + 2) % 4];
    long nextValue = (scaled + carry) % 2147483647L;
    int slot = (i + 3) % 4;

    b[slot] = (a[slot] * 2147483085L + carry) / 2147483647L;
    a[slot] = nextValue;

    for (int n = 0; n < blockSize; n++) {
      // Byte n is XORed with bits 8n to 8n+7 of seedA[phase], lowest byte first.
      buffer[n] = (byte) (buffer[n] ^ ((seedA[phase] >> (n << 3)) & 0xffL));
    }
    phase = (short) ((phase + 1) % 4);
  }

  @Override
  public final int available() throws IOException {
    return fillBuffer() - bufferPos;
  }

  @Override
  public final boolean markSupported() {
    return false;
  }

  @Override
  public final long skip(long count) throws IOException {
    long i = 0L;
    while (i < count && read() != -1)
      i++;
    return i;
  }
}
