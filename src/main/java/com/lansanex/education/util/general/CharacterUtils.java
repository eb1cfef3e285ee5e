/*
 * Builds random strings from 62 letters and digits, each character picked independently from one
 * shared Random.
 */
package com.lansanex.education.util.general;

import java.util.Random;

public class CharacterUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    public static String getRandomString(int length) {
        // Length 0 gives ""; a negative length throws in the StringBuilder constructor.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
