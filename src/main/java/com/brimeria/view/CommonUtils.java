/*
 * Measures a piece of text so that most ASCII characters weigh half as much as any other
 * character.
 */
package com.brimeria.view;

public class CommonUtils {

    private static final int KEY_PREVENT_TS = -20000;
    private static String TAG = CommonUtils.class.getSimpleName();
    private static int lastClickViewId = 0;
    private static long lastClickTime = 0L;

    // ASCII characters count as half, all others as one
    public static long calculateLength(CharSequence c) {
        double len = 0;
        // The loop steps through Java chars, so a character stored as two surrogate chars adds 2.
        for (int i = 0; i < c.length(); i++) {
            int tmp = c.charAt(i);
            // Only codes 1 to 126 count as half, so NUL and DEL count as one.
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        // Math.round rounds halves up, so "abc" sums to 1.5 and returns 2, and an empty sequence
        // returns 0.
        return Math.round(len);
    }
}
