/*
 * Robolectric tests for ActivityBillPaymentReport, run against the local HTTP server that
 * ApiStandIn.start launches. Before any test, two payments are made under one fresh user name and
 * the later one's id is kept. Each test then stores that user in default shared preferences, opens
 * the report and waits for its loading dialog to close. It then checks the rows, the search
 * filter, the share and print actions, back navigation and, for a user with no payments, the
 * empty-report dialog.
 */
package com.FenneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillPaymentReportTest {
    /**
     * nanoTime makes the name unique, so payments that a server started by hand still holds from
     * earlier runs do not show up in this user's list.
     */
    private static final String USERNAME = "report" + System.nanoTime();
    /** The id of the newer of the two payments. */
    private static String newestId;

    /**
     * Runs once before all tests; the payments live in the server's memory, so every test sees the
     * same two.
     */
    @BeforeClass
    public static void payTwoBills() throws Exception {
        ApiStandIn.start();
        // The hosts stay as written; the proxy properties that ApiStandIn.start sets route these
        // requests to the local server.
        String pay = "http://rechargeapi.example/appapi1/recharge?username=" + USERNAME + "&pwd=1234&operatorcode=";
        CustomHttpClient.executeHttpGet(pay + "PA&circlecode=4&number=9876543210&amount=1250.36");
        // The pause puts more than a second between the payments, so their DateTime stamps,
        // formatted to whole seconds, differ.
        Thread.sleep(1100);
        CustomHttpClient.executeHttpGet(pay + "PB&circlecode=4&number=9123456780&amount=472.50");
        JSONArray data = new JSONObject(CustomHttpClient.executeHttpGet(
                "http://portal.example/appapi1/getbilllist?username=" + USERNAME + "&password=1234")).getJSONArray("data");
        // The server lists a user's payments in the order they were made, so index 1 is the second
        // (PB) payment; its id is what the share link and the receipt file name are checked
        // against.
        newestId = data.getJSONObject(1).getString("id");
    }

    /**
     * An instance field, not the constant, so emptyReportSaysSorry can switch user before calling
     * report(); JUnit makes a new instance for each test, so the switch stays in that test.
     */
    private String username = USERNAME;

    /**
     * Stores the user name and pin, opens the report and waits until the dialog it showed while
     * loading closes. ApiStandIn.await gives up after 400 rounds of 25 ms (about 10 seconds)
     * without failing, so a slow answer surfaces as a failed assertion later.
     */
    private ActivityBillPaymentReport report() throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("username", username).putString("pin", "1234").commit();
        ActivityBillPaymentReport report = Robolectric.setupActivity(ActivityBillPaymentReport.class);
        // Taken right after setup as the loading dialog; if the report showed none, progress is
        // null and the wait throws NullPointerException.
        Dialog progress = ShadowDialog.getLatestDialog();
        ApiStandIn.await(() -> !progress.isShowing());
        return report;
    }

    /**
     * Looked up on every call, so it reflects the list's adapter after any filtering.
     */
    private static ListAdapter rows(ActivityBillPaymentReport report) {
        return ((ListView) report.findViewById(R.id.ListViewdthtoll)).getAdapter();
    }

    /**
     * Passing null as the view to recycle asks the adapter for a fresh row for that position.
     */
    private static View row(ActivityBillPaymentReport report, int position) {
        return rows(report).getView(position, null, report.findViewById(R.id.ListViewdthtoll));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The later payment must come first, with its number, the amount as sent, its status, operator
     * name and icon, customer fields and reference filled in.
     */
    @Test
    public void listsTheServersPaymentsNewestFirst() throws Exception {
        ActivityBillPaymentReport report = report();
        assertEquals(2, rows(report).getCount());
        View newest = row(report, 0);
        assertEquals("9123456780", text(newest, R.id.textmobileno));
        assertEquals("472.50", text(newest, R.id.textamount));
        // The server records the status as Success, so the row is expected to show it in upper
        // case.
        assertEquals("SUCCESS", text(newest, R.id.textstatus));
        // The status text and the row background must both carry the colour 0xFF4CAF50.
        assertEquals(0xFF4CAF50, ((TextView) newest.findViewById(R.id.textstatus)).getCurrentTextColor());
        assertEquals(0xFF4CAF50, ((ColorDrawable) newest.findViewById(R.id.tableRowsucfail).getBackground()).getColor());
        assertEquals("BSNL POSTPAID", text(newest, R.id.textoperator));
        // The icon is compared by the drawable resource Robolectric says it was created from.
        assertEquals(R.drawable.bsnl, shadowOf(((ImageView) newest.findViewById(R.id.imageoperator)).getDrawable()).getCreatedFromResId());
        assertEquals("Anita Sharma", text(newest, R.id.textcustname));
        assertEquals("9123456780", text(newest, R.id.textcustmob));
        // Only the prefix is checked, since the server builds the reference as OP followed by
        // 700000 plus its running id, e.g. OP701002 for id 1002, which depends on how many
        // payments it already holds.
        assertTrue(text(newest, R.id.textopid).startsWith("OP"));
        // Row 1 is the earlier payment.
        assertEquals("9876543210", text(row(report, 1), R.id.textmobileno));
    }

    /**
     * Searching for the earlier payment's number must leave one row, and the clear-filter image
     * must bring both back.
     */
    @Test
    public void searchNarrowsTheRowsAndClearShowsAll() throws Exception {
        ActivityBillPaymentReport report = report();
        ((EditText) report.findViewById(R.id.input_search)).setText("9876543210");
        // Polled rather than read at once, since the list may update only after later main-looper
        // work.
        awaitRowCount(report, 1);
        assertEquals("9876543210", text(row(report, 0), R.id.textmobileno));

        report.findViewById(R.id.imgclearfilter).performClick();
        awaitRowCount(report, 2);
    }

    /**
     * Waits up to about 10 seconds for the count, then asserts, so a count that never arrives
     * fails showing the actual number.
     */
    private static void awaitRowCount(ActivityBillPaymentReport report, int count) throws InterruptedException {
        ApiStandIn.await(() -> rows(report).getCount() == count);
        assertEquals(count, rows(report).getCount());
    }

    /**
     * Share on the newest row is expected to start ACTION_VIEW for the online copy page, with
     * newestId as its bill_id value.
     */
    @Test
    public void shareImageOpensTheOnlineCopy() throws Exception {
        ActivityBillPaymentReport report = report();
        row(report, 0).findViewById(R.id.imageshare).performClick();
        Intent view = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://portal.example/Retailer/print_bill_online_copy?bill_id=" + newestId, view.getDataString());
    }

    /**
     * Print on the newest row is expected to write one PDF receipt into RechargeHub/Uploadimages
     * under external storage. It must then start a chooser whose inner intent streams that file
     * through a content URI with the authority com.FenneVio.provider.
     */
    @Test
    public void printImageWritesAndSharesThePdfReceipt() throws Exception {
        ActivityBillPaymentReport report = report();
        row(report, 0).findViewById(R.id.imageprint).performClick();

        File[] receipts = new File(Environment.getExternalStorageDirectory(), "RechargeHub/Uploadimages")
                .listFiles((dir, name) -> name.startsWith("DMR" + newestId + "_") && name.endsWith(".pdf"));
        assertEquals(1, receipts.length);
        // Each assertTrue passes the extracted text as its message, so a failure shows what the
        // PDF actually says.
        try (PDDocument pdf = Loader.loadPDF(receipts[0])) {
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("ORDER ID : " + newestId));
            assertTrue(text, text.contains("Customer/Account Number : 9123456780"));
            assertTrue(text, text.contains("VALUE (Rs.) : 472.50"));
        }
        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The stream URI sits in the intent wrapped as the chooser's EXTRA_INTENT, not on the
        // chooser itself.
        Uri receipt = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.FenneVio.provider", receipt.getAuthority());
        assertTrue(receipt.toString(), receipt.getPath().endsWith("/RechargeHub/Uploadimages/" + receipts[0].getName()));
    }

    /**
     * The back image and the back key are tried on separate, freshly opened reports; both must
     * start ActivityHome, and the back key must also finish the report.
     */
    @Test
    public void backImageAndBackKeyReturnHome() throws Exception {
        ActivityBillPaymentReport report = report();
        report.findViewById(R.id.linlay_back).performClick();
        assertEquals(ActivityHome.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        report = report();
        report.onBackPressed();
        assertTrue(report.isFinishing());
        assertEquals(ActivityHome.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A new user name has no payments on the server, whose list call then answers an empty data
     * array, so no rows appear and the latest dialog must show the record_note string.
     */
    @Test
    public void emptyReportSaysSorry() throws Exception {
        username = "nobody" + System.nanoTime();
        ActivityBillPaymentReport report = report();
        assertEquals(0, rows(report).getCount());
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertEquals(report.getString(R.string.record_note), text(sorry.getWindow().getDecorView(), R.id.message));
    }
}
