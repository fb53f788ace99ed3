/*
 * Checks that AppUtils.showToastBlue shows a toast whose text, as Robolectric's ShadowToast reads
 * it, is the message passed in.
 */
package com.FenneVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void blueToastShowsItsMessageWhereTextToastsHaveNoView() {
        AppUtils.showToastBlue(RuntimeEnvironment.getApplication(), "Receipt saved");
        assertEquals("Receipt saved", ShadowToast.getTextOfLatestToast());
    }
}
