/*
 * Builds random strings of the requested length from 62 ASCII letters and digits using
 * SecureRandom.
 */
package app.crypto;

import java.security.SecureRandom;
import java.util.Random;

public abstract class RandomStrings {
    public static String randomString(int length) {
        Random random = new SecureRandom();
        String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        int len = characters.length();
        StringBuilder builder = new StringBuilder();
        // Generate random characters
        for (int i = 0; i < length; i++) {
            // A zero or negative length skips the loop and returns an empty string.
            builder.append(characters.charAt(random.nextInt(len)));
        }
        return builder.toString();
    }
}
