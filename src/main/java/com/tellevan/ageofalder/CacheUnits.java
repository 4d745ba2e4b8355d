/*
 * Supplies an empty static gen hook, which Reinitializer runs once during its class
 * initialization.
 */
package com.tellevan.ageofalder;

public class CacheUnits {

    public static void gen() {
    }
}
