/*
 * Robolectric tests for choosing a postpaid operator and then fetching and paying a bill on
 * ActivityPostpaidOperatorProceed, run against the local HTTP server that ApiStandIn.start
 * launches. Each test starts with a fresh user name, pin 1234 and operator position 0 in default
 * shared preferences. Helpers type into fields, press views, wait through ApiStandIn.await for a
 * progress dialog to close, and read the next dialog, texts and started intents. The nested
 * Contacts provider answers the contact picker's query with a number the test sets.
 */
package com.FenneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PostpaidBillPaymentTest {
    private SharedPreferences prefs;
    private String username;

    @Before
    public void setUp() throws Exception {
        // Starts the server at most once per JVM, since later calls find http.proxyPort already
        // set.
        ApiStandIn.start();
        // A unique user name keeps each test's payments apart, because the server holds payments
        // in memory by user name for the whole run.
        username = "retailer" + System.nanoTime();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Position 0 selects the first operator, so every screen opened through proceed() works on
        // that operator unless a test changes it.
        prefs.edit().putString("username", username).putString("pin", "1234").putInt("operatorpospref", 0).commit();
    }

    private ActivityPostpaidOperatorProceed proceed() {
        // setupActivity runs create, start and resume, so anything the screen does on opening,
        // such as finishing when no operator is chosen, has happened when this returns.
        return Robolectric.setupActivity(ActivityPostpaidOperatorProceed.class);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String nextScreen(Activity screen) {
        // Removes the next started intent from the queue; if the screen started nothing, this
        // throws NullPointerException.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** Presses the view that sends a request and returns the dialog shown once the answer has come. */
    private static Dialog answerTo(View sender) throws InterruptedException {
        sender.performClick();
        // Right after the click, the latest dialog is taken to be the progress dialog for the
        // request.
        Dialog progress = ShadowDialog.getLatestDialog();
        ApiStandIn.await(() -> !progress.isShowing());
        // Read again after waiting, since the answer dialog has become the latest one.
        return ShadowDialog.getLatestDialog();
    }

    /** Fills in a payment, presses pay and returns the confirmation dialog's view. */
    private static View confirmPayment(ActivityPostpaidOperatorProceed screen, String number, String amount) {
        type(screen, R.id.input_prepaidnumber, number);
        type(screen, R.id.input_amount, amount);
        // The confirmation field gets the same amount, which the screen requires before it shows
        // the confirmation dialog.
        type(screen, R.id.input_conf, amount);
        screen.findViewById(R.id.btnrecharge).performClick();
        // The decor view lets callers find the dialog's own views by id.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private String recordedPayments() throws Exception {
        // Reads this user's payments straight from the server, so tests check what was actually
        // recorded, not only what the screen shows.
        return CustomHttpClient.executeHttpGet("http://portal.example/appapi1/getbilllist?username=" + username + "&password=1234");
    }

    private static int shownResource(ImageView image) {
        // Icons are compared by the drawable resource Robolectric records for them.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * The list must hold five operators. Clicking position 1 must store 1 and start the proceed
     * screen, which, built from that very intent, must show the second operator's name and icon.
     */
    @Test
    public void choosingAnOperatorOpensItsPaymentScreen() {
        ActivityPostpaidOperator operators = Robolectric.setupActivity(ActivityPostpaidOperator.class);
        ListView list = operators.findViewById(R.id.listoperator);
        assertEquals(5, list.getAdapter().getCount());
        // The listener only uses the position, so a null row view is enough.
        list.performItemClick(null, 1, 1);

        assertEquals(1, prefs.getInt(AppUtils.OPTRPOSITION_PREFERENCE, -1));
        Intent next = shadowOf(operators).getNextStartedActivity();
        ActivityPostpaidOperatorProceed screen = Robolectric.buildActivity(ActivityPostpaidOperatorProceed.class, next).setup().get();
        assertEquals("BSNL Postpaid", text(screen.getWindow().getDecorView(), R.id.input_op));
        assertEquals(R.drawable.bsnl, shownResource(screen.findViewById(R.id.iconop)));
    }

    @Test
    public void withoutAChoiceAndOnBackTheOperatorListReturns() {
        // -1 means no operator is chosen: the screen must finish during setup and start the
        // operator list.
        prefs.edit().putInt("operatorpospref", -1).commit();
        ActivityPostpaidOperatorProceed unchosen = proceed();
        assertTrue(unchosen.isFinishing());
        assertEquals(ActivityPostpaidOperator.class.getName(), nextScreen(unchosen));

        // With an operator chosen, the back image and the back key must each reset the position to
        // -1 and start the operator list.
        prefs.edit().putInt("operatorpospref", 2).commit();
        ActivityPostpaidOperatorProceed screen = proceed();
        screen.findViewById(R.id.linlay_backoperator).performClick();
        assertEquals(-1, prefs.getInt("operatorpospref", 0));
        assertEquals(ActivityPostpaidOperator.class.getName(), nextScreen(screen));

        prefs.edit().putInt("operatorpospref", 2).commit();
        screen = proceed();
        screen.onBackPressed();
        assertEquals(-1, prefs.getInt("operatorpospref", 0));
        assertEquals(ActivityPostpaidOperator.class.getName(), nextScreen(screen));
    }

    @Test
    public void fetchedBillFillsTheAmount() throws Exception {
        // Fetching for a number the server has a bill for fills a dialog with the bill's details.
        // Its positive button must copy the amount without its fraction, 1250.36 becoming 1250,
        // and keep the number.
        ActivityPostpaidOperatorProceed screen = proceed();
        type(screen, R.id.input_prepaidnumber, "9876543210");
        Dialog bill = answerTo(screen.findViewById(R.id.mdi_browseplan));

        View content = bill.getWindow().getDecorView();
        assertEquals("Bill Fetch", text(content, R.id.title));
        assertEquals("Airtel Postpaid-9876543210\nBill Amount : 1250.36\nNet Amount : 1250.36\n"
                + "Due Date : 2026-12-28\nBill Date : 2026-12-08\nBill for November 2026", text(content, R.id.message));
        content.findViewById(R.id.positiveBtn).performClick();
        assertEquals("1250", text(screen.getWindow().getDecorView(), R.id.input_amount));
        assertEquals("9876543210", text(screen.getWindow().getDecorView(), R.id.input_prepaidnumber));
    }

    /**
     * A five-digit number must show the number error and send nothing, so no dialog exists yet. A
     * ten-digit number with no bill on the server, which then answers an empty records array,
     * still opens the dialog with blank fields and a blank-data note.
     */
    @Test
    public void billFetchErrors() throws Exception {
        ActivityPostpaidOperatorProceed screen = proceed();
        type(screen, R.id.input_prepaidnumber, "98765");
        screen.findViewById(R.id.mdi_browseplan).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorprepaidNumber).getVisibility());
        // Robolectric clears its dialog record between tests, so null means this test showed no
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());

        type(screen, R.id.input_prepaidnumber, "9000000001");
        Dialog blank = answerTo(screen.findViewById(R.id.mdi_browseplan));
        assertEquals("Airtel Postpaid-9000000001\nBill Amount : \nNet Amount : \nDue Date : \nBill Date : \nbill data are blank",
                text(blank.getWindow().getDecorView(), R.id.message));
    }

    /**
     * The confirmation dialog must show the first operator's icon, name, number and amount.
     * Continuing must show the success dialog, clear the number field and leave the payment on the
     * server, and the success button must return home with the position reset to -1.
     */
    @Test
    public void payingABillRecordsItAndReturnsHome() throws Exception {
        ActivityPostpaidOperatorProceed screen = proceed();
        View confirm = confirmPayment(screen, "9876543210", "1250");
        assertEquals(R.drawable.airtel, shownResource(confirm.findViewById(R.id.iconopconf)));
        assertEquals(screen.getString(R.string.rechof) + " Airtel Postpaid", text(confirm, R.id.title1));
        assertEquals("9876543210", text(confirm, R.id.title2));
        assertEquals(screen.getString(R.string.balanceruppes) + " 1250", text(confirm, R.id.title3));

        View result = answerTo(confirm.findViewById(R.id.btncontinue)).getWindow().getDecorView();
        assertEquals(screen.getString(R.string.total_success_rs) + " !!", text(result, R.id.title));
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.input_prepaidnumber));
        // The payment is checked in the server's recorded JSON by its service_no.
        assertTrue(recordedPayments().contains("\"service_no\":\"9876543210\""));

        result.findViewById(R.id.positiveBtn).performClick();
        assertEquals(ActivityHome.class.getName(), nextScreen(screen));
        assertEquals(-1, prefs.getInt("operatorpospref", 0));
    }

    /**
     * Each press fixes one more field and expects the next error: a five-digit number, then no
     * amount, then no confirmation, then a confirmation of 10 against an amount of 100; no dialog
     * appears at any step.
     */
    @Test
    public void paymentInputErrorsSendNothing() {
        ActivityPostpaidOperatorProceed screen = proceed();
        View pay = screen.findViewById(R.id.btnrecharge);
        type(screen, R.id.input_prepaidnumber, "98765");
        pay.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorprepaidNumber).getVisibility());

        type(screen, R.id.input_prepaidnumber, "9876543210");
        pay.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorinputAmount).getVisibility());

        type(screen, R.id.input_amount, "100");
        pay.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorinputConf).getVisibility());

        type(screen, R.id.input_conf, "10");
        pay.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorinputConf).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * An amount of 0 passes the screen's checks, but the server refuses it because its recharge
     * call rejects amounts that are not positive, so the failure dialog must show. With no active
     * network the confirmation then carries btninternetok, and pressing it must send nothing,
     * leaving this user's list on the server empty.
     */
    @Test
    public void refusedPaymentAndOfflineShowTheirDialogs() throws Exception {
        ActivityPostpaidOperatorProceed screen = proceed();
        View confirm = confirmPayment(screen, "9876543210", "0");
        View failed = answerTo(confirm.findViewById(R.id.btncontinue)).getWindow().getDecorView();
        assertEquals(screen.getString(R.string.total_failed_rs) + " !!", text(failed, R.id.title));

        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here the screen sees no active network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        confirmPayment(screen, "9876543210", "100").findViewById(R.id.btninternetok).performClick();
        assertEquals("{\"data\":[]}", recordedPayments());
    }

    /** The device's contacts, as the picker's answer is read back. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so pickContact can set the answer before the screen queries, and the provider
         * instance Robolectric created reads it.
         */
        static String number;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        /**
         * Answers every query with one row holding number under the requested columns; addRow
         * needs one value per column, so a projection with more than one column makes it throw.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{number});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Picks the contact whose number is given and returns the number field's text. */
    private static String pickContact(ActivityPostpaidOperatorProceed screen, String number) {
        Contacts.number = number;
        // The contact image must start the picker for a result, with ACTION_PICK and request code
        // 5.
        screen.findViewById(R.id.imgphbookusr).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(5, pick.requestCode);
        // The result carries a data URI under the contacts authority, which the screen is expected
        // to query, reaching the Contacts provider that the test registered.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        return text(screen.getWindow().getDecorView(), R.id.input_prepaidnumber);
    }

    /**
     * Registers Contacts under ContactsContract.AUTHORITY, then picks three numbers. +91
     * 98765-43210 must give 9876543210 and 09876501234 must give 9876501234, while 555 0123 must
     * leave the field still holding 9876501234 from the previous pick.
     */
    @Test
    public void pickedContactFillsACleanedNumber() {
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(Contacts.class).create(info);
        ActivityPostpaidOperatorProceed screen = proceed();
        assertEquals("9876543210", pickContact(screen, "+91 98765-43210"));
        assertEquals("9876501234", pickContact(screen, "09876501234"));
        assertEquals("9876501234", pickContact(screen, "555 0123"));
    }
}
