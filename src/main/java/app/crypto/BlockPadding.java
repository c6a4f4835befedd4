/*
 * Pads byte counts to 32-byte multiples with bytes whose value is the pad length, and strips such
 * padding.
 */
package app.crypto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class BlockPadding {
    public static final Charset charset = StandardCharsets.UTF_8;

    public static char toChar(int b) {
        return (char) (byte) (b & 255);
    }

    public static byte[] createPadding(int size) {
        // Result is 1 to 32: size 45 leaves 45 % 32 = 13, giving 19 bytes of value 19; an exact
        // multiple gets a full 32.
        int paddingSize = 32 - (size % 32);
        if (paddingSize == 0) {
            paddingSize = 32;
        }

        char paddingChar = toChar(paddingSize);
        String padding = new String();

        for (int i = 0; i < paddingSize; ++i) {
            padding = padding + paddingChar;
        }

        return padding.getBytes(charset);
    }

    public static byte[] removePadding(byte[] data) {
        byte lastByte = data[data.length - 1];
        // A last byte outside 1 to 32 strips nothing; an empty array throws.
        byte paddingSize = lastByte >= 1 && lastByte <= 32 ? lastByte : 0;
        return Arrays.copyOfRange(data, 0, data.length - paddingSize);
    }
}
