/*
 * Makes random identifiers: a 32-character hex session id and a non-negative int.
 */
package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

public class SceneUtil {

    private static final Random RANDOM = new Random();

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int newRandomIdInt() {
        // The result lies between 0 and Integer.MAX_VALUE - 1.
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
