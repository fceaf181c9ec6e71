/*
 * Drives CommonUtils.isFastDoubleClick through three calls spaced by the test clock.
 */
package com.caldedex.trucktribe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldedex.lib.utils.CommonUtils;

import org.junit.Test;

/**
 * The rule the screens' taps rest on: the double-tap guard.
 */
public class RulesTest extends AppTestBase {

    @Test
    public void secondTapWithinHalfASecondIsDropped() {
        assertFalse(CommonUtils.isFastDoubleClick());
        advance(200);
        assertTrue(CommonUtils.isFastDoubleClick());
        // The third call comes 600 after the first accepted one but only 400 after the dropped
        // one, so timing runs from the last accepted tap.
        advance(400);
        assertFalse(CommonUtils.isFastDoubleClick());
    }
}
