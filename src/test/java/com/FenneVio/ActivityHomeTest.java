/*
 * Robolectric tests that the package's launcher intent opens ActivityHome, that its two buttons
 * start the operator list and the bill payment report, and that the message screen's back view
 * finishes that screen and starts the home screen.
 */
package com.FenneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    @Test
    public void launcherHomeOpensPostpaidOperatorsAndBillPaymentReport() {
        // The launch intent is resolved from the manifest, so the first assertion fails if another
        // activity becomes the entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.FenneVio");
        assertEquals(ActivityHome.class.getName(), launch.getComponent().getClassName());
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, launch).setup().get();

        home.findViewById(R.id.btnpostpaid).performClick();
        // getNextStartedActivity removes the intent it returns, so the second click's check sees
        // only the intent that click started.
        assertEquals(ActivityPostpaidOperator.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnbillpayreport).performClick();
        assertEquals(ActivityBillPaymentReport.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageScreenBackImageReturnsHome() {
        FCMmessageActivity message = Robolectric.setupActivity(FCMmessageActivity.class);
        message.findViewById(R.id.linlay_back).performClick();
        assertTrue(message.isFinishing());
        assertEquals(ActivityHome.class.getName(), shadowOf(message).getNextStartedActivity().getComponent().getClassName());
    }
}
