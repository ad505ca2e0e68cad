/*
 * Builds a 16-word state from four fixed constant words, an 8-word key and a 4-word nonce, and
 * scrambles it in place with rounds. It then returns an 8-word result taken from the scrambled
 * state. rounds applies quarterRound to the columns and then the diagonals of the 4x4 word grid.
 * bytesToLeInts turns byte arrays into ints and is used here to build the constants.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

public abstract class BlockCipherCore {
    /**
     * Sixteen bytes become four little-endian words, and generateBlock copies them into state
     * slots 0-3.
     */
    public static final int[] constants = bytesToLeInts(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

    /** ChaCha quarter round on four words of the state. */
    public static void quarterRound(int i, int i2, int i3, int i4, int[] iArr) {
        iArr[i] += iArr[i2];
        iArr[i4] = Integer.rotateLeft(iArr[i4] ^ iArr[i], 16);
        iArr[i3] += iArr[i4];
        iArr[i2] = Integer.rotateLeft(iArr[i2] ^ iArr[i3], 12);
        iArr[i] += iArr[i2];
        iArr[i4] = Integer.rotateLeft(iArr[i4] ^ iArr[i], 8);
        iArr[i3] += iArr[i4];
        iArr[i2] = Integer.rotateLeft(iArr[i2] ^ iArr[i3], 7);
    }

    public static void rounds(int[] iArr) {
        // Ten passes of a column step and a diagonal step give twenty rounds in all, and every
        // addition wraps silently on int overflow.
        for (int i = 0; i < 10; i++) {
            quarterRound(0, 4, 8, 12, iArr);
            quarterRound(1, 5, 9, 13, iArr);
            quarterRound(2, 6, 10, 14, iArr);
            quarterRound(3, 7, 11, 15, iArr);
            quarterRound(0, 5, 10, 15, iArr);
            quarterRound(1, 6, 11, 12, iArr);
            quarterRound(2, 7, 8, 13, iArr);
            quarterRound(3, 4, 9, 14, iArr);
        }
    }

    /** Runs the rounds over constants, key and nonce and returns words 0-3 and 12-15 of the result. */
    public static int[] generateBlock(int[] keyStream, int[] nonce) {
        int[] state = new int[16];
        int[] iArr = constants;
        System.arraycopy(iArr, 0, state, 0, iArr.length);
        // keyStream needs at least 8 words and nonce at least 4; shorter arrays throw an index
        // exception here or below.
        System.arraycopy(keyStream, 0, state, iArr.length, 8);
        state[12] = nonce[0];
        state[13] = nonce[1];
        state[14] = nonce[2];
        state[15] = nonce[3];
        rounds(state);
        // No input words are added back after the rounds. Words 12-15 are moved into slots 4-7, so
        // copyOf(state, 8) keeps words 0-3 and 12-15.
        state[4] = state[12];
        state[5] = state[13];
        state[6] = state[14];
        state[7] = state[15];
        return Arrays.copyOf(state, 8);
    }

    public static int[] bytesToLeInts(byte[] input) {
        // The length must be a multiple of four, so a 6-byte input throws while 16 bytes yield
        // four ints.
        if ((input.length & 3) != 0) {
            throw new IllegalArgumentException("invalid input length");
        }
        IntBuffer out = ByteBuffer.wrap(input).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] dest = new int[out.remaining()];
        out.get(dest);
        return dest;
    }
}
