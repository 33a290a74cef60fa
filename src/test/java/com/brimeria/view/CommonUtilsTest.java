/*
 * calculateLength counts ASCII characters, including DEL, as half and others as one, rounding
 * halves up: "abc" gives 1.5 → 2 and "中文a" gives 2.5 → 3.
 */
package com.brimeria.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void asciiCountsHalfOthersOneRoundedHalfUp() {
        assertEquals(2, CommonUtils.calculateLength("abc"));
        assertEquals(3, CommonUtils.calculateLength("中文a"));
        assertEquals(1, CommonUtils.calculateLength("\u007f"));
        assertEquals(0, CommonUtils.calculateLength(""));
    }
}
