/*
 * Returns one uniformly chosen element; an empty array makes nextInt(0) throw
 * IllegalArgumentException.
 */
package com.mellavio.aksarasunda.utils;

import java.util.Random;

public class ArrayUtil {
    public static Object randomFromArray(Object[] array) {
        Random rand = new Random();
        return  array[rand.nextInt(array.length)];
    }
}
