/*
 * Process-wide static state that resets only with a new process, so MainActivityTest reassigns
 * splash and blocco before each test.
 */
package com.belmeria.fortniteemote;

/**
 * Static state that lives as long as the process: whether the splash is still to be shown, the
 * rewarded-video lock ("true" or "false") and the rating that saveFile and readFile keep.
 */
public class Datass {
    public static boolean splash = true;
    public static String blocco = "false";
    public static String Rating;
}
