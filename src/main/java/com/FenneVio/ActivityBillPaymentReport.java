/*
 * Loads the user's bill-payment records from a server, shows them in a searchable list, and can
 * open a record's online copy or turn it into a one-page PDF receipt offered through the share
 * chooser. onCreate copies the stored credentials into AppUtils, builds the request URL and, when
 * online, calls getRechargeTxn. That method downloads on a worker thread and hands the response to
 * a Handler, which parses the JSON into billpayrprlist, sorts it and installs a new
 * BillpayAdapter. Text typed in the search box runs the adapter's RecordFilter, which switches the
 * shown list between all records and a matching subset. Row buttons read the shown list, and the
 * print button calls generatePDFFile.
 */
package com.FenneVio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.cete.dynamicpdf.Document;
import com.cete.dynamicpdf.Font;
import com.cete.dynamicpdf.Page;
import com.cete.dynamicpdf.PageOrientation;
import com.cete.dynamicpdf.PageSize;
import com.cete.dynamicpdf.RgbColor;
import com.cete.dynamicpdf.TextAlign;
import com.cete.dynamicpdf.pageelements.Label;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityBillPaymentReport extends Activity {

    /**
     * Receives a new BillpayAdapter each time a server response is handled.
     */
    private ListView ListViewdthtoll;
    private EditText input_search;
    private ImageView linlay_back;
    /**
     * Stays null until the first response has been handled, so search events before then reach a
     * null reference.
     */
    private BillpayAdapter billpayadpt;


    /**
     * Display names, 87 entries, the same count as allProviderArray and allProviderArrayImages.
     */
    private final String[] allProviderArrayname = {
            "Airtel",
            "BSNL - STV",
            "BSNL - TOPUP",
            "DOCOMO - SPECIAL",
            "DOCOMO",
            "Idea",
            "Jio",
            "Vodafone",
            "Airtel Postpaid",
            "BSNL Postpaid",
            "Idea Postpaid",
            "Docomo Postpaid",
            "MTNL",
            "Vodafone Postpaid",
            "Airtel DTH",
            "BIG TV",
            "DISH TV",
            "SUNDIRECT TV",
            "TATASKY DTH",
            "VIDEOCON D2H",
            "Adani Gas - GUJARAT",
            "Adani Gas - HARYANA",
            "Gujarat Gas",
            "Haryana City",
            "Indraprastha Gas",
            "Mahanagar Gas",
            "Sabarmati Gas",
            "Siti Energy",
            "Tripura Natural",
            "Unique Central Piped Gases",
            "Vadodara Gas",
            "Ajmer Vidyut Vitran Nigam - RA",
            "APDCL - ASSAM",
            "APEPDCL - ANDHRA PRADESH",
            "APSPDCL - ANDHRA PRADESH",
            "BESCOM - BENGALURU",
            "BESL - BHARATPUR",
            "BEST Undertaking - MUMBAI",
            "BkESL - BIKANER",
            "BSES Rajdhani - DELHI",
            "BSES Yamuna - DELHI",
            "CESC - WEST BENGAL",
            "CSPDCL - CHHATTISGARH",
            "Daman and Diu Electricity",
            "DGVCL - GUJARAT",
            "DHBVN - HARYANA",
            "DNHPDCL - DADRA NAGAR HAVELI",
            "GESCOM - KARNATAKA",
            "Himachal Pradesh State Electricity Board",
            "India Power - BIHAR",
            "India Power - WEST BENGAL",
            "Jaipur Vidyut Vitran Nigam - R",
            "JBVNL - JHARKHAND",
            "Jodhpur Vidyut Vitran Nigam",
            "JUSCO - JAMSHEDPUR",
            "KESCO - KANPUR",
            "Kota Electricity Distribution",
            "KSEB-Kerala State Electricity Board",
            "Madhya Kshetra Vitaran - MADHY",
            "MEPDCL - MEGHALAYA",
            "MGVCL - GUJARAT",
            "MSEDC - MAHARASHTRA",
            "Muzaffarpur Vidyut Vitran",
            "NBPDCL - BIHAR",
            "NESCO - ODISHA",
            "Noida Power - NOIDA",
            "Paschim Kshetra Vitaran - MADH",
            "PGVCL - GUJARAT",
            "PSPCL - PUNJAB",
            "Reliance Energy",
            "Reliance Rom",
            "SBPDCL - BIHAR",
            "SNDL Power - NAGPUR",
            "SOUTHCO - ODISHA",
            "Tata Power - DELHI",
            "Tata Power - MUMBAI",
            "TNEB - TAMIL NADU",
            "Torrent Power",
            "TPADL - AJMER",
            "TSECL - TRIPURA",
            "UGVCL - GUJARAT",
            "UHBVN - HARYANA",
            "UPCL - UTTARAKHAND",
            "UPPCL (RURAL) - UTTAR PRADESH",
            "UPPCL (URBAN) - UTTAR PRADESH",
            "WESCO - ODISHA",
            "WBSEDCL - West Bengal State Electricity"
    };

    /**
     * Operator codes compared case-insensitively with each record's mcode in getView; the index of
     * the match selects the image at the same index in allProviderArrayImages.
     */
    private final String[] allProviderArray = {
            "RA",
            "RB",
            "TB",
            "RD",
            "TD",
            "RI",
            "JO",
            "MTT",
            "RV",
            "PA",
            "PB",
            "PI",
            "PD",
            "PV",
            "DA",
            "DB",
            "DD",
            "DS",
            "DT",
            "DV",
            "ADG",
            "AHG",
            "GJG",
            "HCG",
            "IPG",
            "MMG",
            "SGG",
            "SUG",
            "TNG",
            "UCG",
            "VGG",
            "ARE",
            "AAE",
            "AEE",
            "ASE",
            "BBE",
            "BPE",
            "BME",
            "BKE",
            "BRE",
            "BYE",
            "CWE",
            "CCE",
            "DDE",
            "DGE",
            "DHE",
            "DNE",
            "GKE",
            "HPE",
            "IBE",
            "IPE",
            "JRE",
            "JBE",
            "DRE",
            "JUE",
            "KUE",
            "KRE",
            "",
            "MME",
            "MEE",
            "MGE",
            "MDE",
            "MBE",
            "NBE",
            "NOE",
            "NUE",
            "MPE",
            "PGE",
            "PPE",
            "REE",
            "RS",
            "SBE",
            "SNE",
            "SOE",
            "NDE",
            "TME",
            "TNE",
            "TPE",
            "AJE",
            "TTE",
            "UGE",
            "UHE",
            "UKE",
            "URE",
            "UPE",
            "WOE",
            "WBSEDCL"
    };

    /**
     * Operator images read by the index found in allProviderArray, so the two arrays must keep the
     * same order: a code at index 6 shows the image at index 6.
     */
    private final int[] allProviderArrayImages = {
            R.drawable.airtel,
            R.drawable.bsnl,
            R.drawable.bsnl,
            R.drawable.docomo,
            R.drawable.docomo,
            R.drawable.idea,
            R.drawable.reliancejio,
            R.drawable.mtnl,
            R.drawable.vodafone,
            R.drawable.airtel,
            R.drawable.bsnl,
            R.drawable.idea,
            R.drawable.docomo,
            R.drawable.vodafone,
            R.drawable.airteldth,
            R.drawable.reliancebigtv,
            R.drawable.dishtv,
            R.drawable.sundirect,
            R.drawable.tatasky,
            R.drawable.videocond2h,
            R.drawable.adani,
            R.drawable.adani,
            R.drawable.ggas,
            R.drawable.hcg,
            R.drawable.igl,
            R.drawable.mgas,
            R.drawable.sabarmatigas,
            R.drawable.sitigas,
            R.drawable.tngcl,
            R.drawable.ucpgl,
            R.drawable.vadogas,
            R.drawable.avvnl,
            R.drawable.apdcl,
            R.drawable.apepdcl,
            R.drawable.andhraele,
            R.drawable.bescom,
            R.drawable.besl,
            R.drawable.bestele,
            R.drawable.cesc,
            R.drawable.bsesrajdhani,
            R.drawable.bsesyamuna,
            R.drawable.cesc,
            R.drawable.cspdcl,
            R.drawable.ddl,
            R.drawable.dgvcl,
            R.drawable.dhbvn,
            R.drawable.dnhpdcl,
            R.drawable.gescom,
            R.drawable.hpscl,
            R.drawable.indiapower,
            R.drawable.indiapower,
            R.drawable.jvvnl,
            R.drawable.jbvnl,
            R.drawable.jovvnl,
            R.drawable.jusco,
            R.drawable.kescl,
            R.drawable.kedl,
            R.drawable.kseb,
            R.drawable.madhya,
            R.drawable.mepdcl,
            R.drawable.mgvcl,
            R.drawable.msedc,
            R.drawable.northbihar,
            R.drawable.northbihar,
            R.drawable.nesco,
            R.drawable.ndpl,
            R.drawable.mppachim,
            R.drawable.pgvcl,
            R.drawable.pspcl,
            R.drawable.energy,
            R.drawable.reliance_rgh,
            R.drawable.southbihar,
            R.drawable.sndl,
            R.drawable.southco,
            R.drawable.tatapower,
            R.drawable.tatapower,
            R.drawable.tneb,
            R.drawable.torrent,
            R.drawable.tpadl,
            R.drawable.tsecl,
            R.drawable.ugvcl,
            R.drawable.uhbvn,
            R.drawable.upcl,
            R.drawable.uppcl,
            R.drawable.uppcl,
            R.drawable.wesco,
            R.drawable.wbsedcl
    };

    /**
     * Records from the latest response, shared by reference with the adapter as its full list;
     * getRechargeTxn and its handler clear it before refilling it.
     */
    private List<ModelBillPayRpt> billpayrprlist = new ArrayList<>();

    /**
     * Wires the views, starts the first download and attaches the search, clear and back handlers;
     * the list remains empty and has no adapter until a response arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billpayreport);


        linlay_back = findViewById(R.id.linlay_back);
        ListViewdthtoll = findViewById(R.id.ListViewdthtoll);
        input_search = findViewById(R.id.input_search);

        // Credentials come from the default preferences, falling back to empty strings, and are
        // kept in AppUtils static fields for later requests.
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        AppUtils.RECHARGE_REQUEST_MOBILENO = pref.getString("username", "");
        AppUtils.RECHARGE_REQUEST_PIN = pref.getString("pin", "");


        String URLL = "http://portal.example/appapi1/getbilllist?" +
                "username=<usnm>&" +
                "password=<pass>";

        // Values are URL-encoded before the substitution, so the replacement text holds no '$' or
        // '\\', which replaceAll would otherwise treat as group references or escapes.
        String final_url = URLL.replaceAll("<usnm>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_MOBILENO))
                .replaceAll("<pass>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_PIN));


        // When offline no request is made, no dialog is shown and no adapter is created; any
        // exception thrown while starting the request is dropped.
        try {
            if (AppUtils.isOnline(ActivityBillPaymentReport.this)) {
                getRechargeTxn(final_url);
            }
        } catch (Exception e) {
        }


        // Emptying the box fires onTextChanged with empty text, which makes the filter restore the
        // full list.
        findViewById(R.id.imgclearfilter).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                input_search.setText("");
            }
        });

        input_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the first response billpayadpt is null; the empty catch absorbs the
                // resulting exception so typing early has no effect.
                try {
                    billpayadpt.getFilter().filter(s);
                } catch (Exception e) {
                }
            }
        });

        // Back arrow behaves like the system back key: this screen finishes, the home screen
        // starts and the slide animation is applied.
        linlay_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
                Intent i = new Intent(ActivityBillPaymentReport.this, ActivityHome.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
            }
        });

    }

    /**
     * Shows a non-cancelable progress dialog, fetches fnlurl on a new thread and posts the
     * response text to a Handler that rebuilds the list on the UI thread; every outcome, including
     * failure, ends in that handler.
     */
    private void getRechargeTxn(final String fnlurl) {
        // Clears the shared list at once, so rows still shown by an older adapter refer to an
        // emptied list until the handler installs the new one.
        billpayrprlist.clear();

        try {

            final Dialog progressDialog = new Dialog(ActivityBillPaymentReport.this,
                    R.style.TransparentProgressDialogWithPngImage);
            LayoutInflater inflater = LayoutInflater.from(ActivityBillPaymentReport.this);
            final View textEntryView = inflater.inflate(R.layout.remove_border_pdialog, null);
            progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(textEntryView);
            WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();

            // Moves the dialog down by a quarter of the screen height from its gravity position;
            // on a 1920-pixel-tall display the offset is 480.
            wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;   //y position


            progressDialog.getWindow().setAttributes(wmlp);
            // The dialog cannot be dismissed by the user; only the handler's dismiss call closes
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            Thread rechargeThread = new Thread() {
                public void run() {

                    // Message code 2 is the only code the handler acts on.
                    Message msg = Message.obtain();
                    msg.what = 2;
                    String res = "";
                    Bundle bundle = null;

                    try {

                        // The call blocks, which is why it runs on this worker thread rather than
                        // the UI thread.
                        res = CustomHttpClient.executeHttpGet(fnlurl);
                        System.out.println("res=" + res);

                        bundle = new Bundle();
                        bundle.putString("text", res);
                        msg.setData(bundle);

                    } catch (Exception ee) {
                        // A failed request is reported as an empty string, which the handler
                        // treats the same as an empty reply.
                        res = "";
                        // set our response to bundle
                        bundle = new Bundle();
                        bundle.putString("text", res);
                        msg.setData(bundle);
                        ee.printStackTrace();
                    }
                    // Sent on both the success and the failure path, so the progress dialog is
                    // always dismissed.
                    grpmessageHandler2.sendMessage(msg);
                }


                // This field is initialized while the thread object is constructed inside
                // getRechargeTxn on the UI thread, so the no-argument Handler binds to that
                // thread's Looper and handleMessage runs where views may be touched.
                private Handler grpmessageHandler2 = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 2) {
                            String res = msg.getData().getString("text");
                            // Clearing again ensures a repeated load replaces the records instead
                            // of adding to them.
                            billpayrprlist.clear();

                            progressDialog.dismiss();

                            // An empty or null reply shows the info dialog, then still falls
                            // through to install an empty adapter, and the size check below shows
                            // the same dialog once more.
                            if (res == null || res.equals("")) {

                                AppUtils.getInfoDialog1(ActivityBillPaymentReport.this, getString(R.string.err_msg_sorry), getString(R.string.record_note));

                            } else {

                                try {

                                    // Expects an object whose "data" value is read as a string and
                                    // parsed as an array; getString also returns the JSON text
                                    // when the value is already an array, so both forms parse.
                                    JSONObject jrootchk = new JSONObject(res);
                                    String getdata = jrootchk.getString("data");
                                    JSONArray jArray = new JSONArray(getdata);

                                    // A missing key or bad element throws into the empty catch
                                    // below, which keeps the records parsed so far and drops the
                                    // rest.
                                    for (int i = 0; i < jArray.length(); i++) {

                                        JSONObject json_data = jArray.getJSONObject(i);

                                        String id = json_data.getString("id").trim();
                                        String mcode = json_data.getString("mcode").trim();
                                        String company_name = json_data.getString("company_name").trim();
                                        String service_no = json_data.getString("service_no").trim();
                                        String bill_amount = json_data.getString("bill_amount").trim();
                                        String status = json_data.getString("status").trim();
                                        String opr_id = json_data.getString("opr_id").trim();
                                        String dateTime = json_data.getString("DateTime").trim();
                                        String customer_name = json_data.getString("customer_name").trim();
                                        String customer_mobile = json_data.getString("customer_mobile").trim();

                                        ModelBillPayRpt temp = new ModelBillPayRpt();
                                        temp.setId(id);
                                        temp.setMcode(mcode);
                                        temp.setCompany_name(company_name);
                                        temp.setService_no(service_no);
                                        temp.setBill_amount(bill_amount);
                                        temp.setStatus(status);
                                        temp.setOpr_id(opr_id);
                                        temp.setDateTime(dateTime);
                                        temp.setCustomer_name(customer_name);
                                        temp.setCustomer_mobile(customer_mobile);
                                        temp.setExtra1("");

                                        // Every field is trimmed before it is stored, and extra1
                                        // is always empty here.
                                        billpayrprlist.add(temp);
                                    }


                                } catch (Exception e) {
                                }

                            }


                            // newest first
                            Collections.sort(billpayrprlist, new Comparator<ModelBillPayRpt>() {
                                // Comparing o2 with o1 reverses the order. The result is newest
                                // first only when the DateTime strings sort as text in time order,
                                // for example a year-first format with zero-padded fields.
                                public int compare(ModelBillPayRpt o1, ModelBillPayRpt o2) {
                                    String emp1 = o2.getDateTime();
                                    String emp2 = o1.getDateTime();

                                    return emp1.compareToIgnoreCase(emp2);
                                }
                            });

                            // A new adapter wraps the same list object, so its full list and its
                            // shown list start as one reference.
                            billpayadpt = new BillpayAdapter(ActivityBillPaymentReport.this, billpayrprlist);
                            ListViewdthtoll.setAdapter(billpayadpt);
                            billpayadpt.notifyDataSetChanged();

                            // Resetting the search fires the filter with empty text, so the new
                            // adapter starts unfiltered.
                            input_search.setText("");
                            // Reached after both an empty reply and a reply with no records, so
                            // the info dialog appears whenever the list ends up empty.
                            if (billpayrprlist.size() <= 0) {
                                AppUtils.getInfoDialog1(ActivityBillPaymentReport.this, getString(R.string.err_msg_sorry), getString(R.string.record_note));
                            }
                        }
                    }
                };
            };

            // Runs the download; the method returns at once, and the list is filled later by the
            // handler.
            rechargeThread.start();

        } catch (Exception e) {
            // Covers failures while building or showing the dialog or starting the thread, and
            // shows the exception message in the info dialog.
            AppUtils.getInfoDialog1(ActivityBillPaymentReport.this, getString(R.string.err_msg_sorry), e.getMessage());
        }

    }

    /**
     * Keeps two list references: alldetaillist, the unfiltered records handed in, and shownlist,
     * the current filter result that count, getView and both row buttons read.
     */
    public class BillpayAdapter extends BaseAdapter {
        private Context context;
        private List<ModelBillPayRpt> shownlist;
        private List<ModelBillPayRpt> alldetaillist;
        private LayoutInflater inflater;
        private Filter fRecords;

        /**
         * Both references start as the caller's list, so no copy is made.
         */
        public BillpayAdapter(Context context, List<ModelBillPayRpt> detaillist) {

            this.context = context;
            this.shownlist = detaillist;
            this.alldetaillist = detaillist;

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return shownlist.size();
        }

        /**
         * Returns the position itself rather than the record, so callers must look the record up
         * in shownlist.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /*private view holder class*/
        public class ViewHolder {

            public TableRow tableRowsucfail;
            public TextView textdatetime;
            public TextView textmobileno;
            public TextView textamount;
            public TextView textstatus;
            public TextView textoperator;
            public TextView textcustname;
            public TextView textcustmob;
            public TextView textopid;
            public ImageView imageoperator, imageshare, imageprint;

        }

        /**
         * Returns the record filter, created on first use.
         */
        public Filter getFilter() {
            // Created on first use and reused afterwards, so each adapter has a single filter.
            if (fRecords == null) {
                fRecords = new RecordFilter();
            }
            return fRecords;
        }

        /**
         * Binds one record to a row, reusing a recycled row and its cached holder when one is
         * available, and attaches the share and print click handlers.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A new row is inflated only when none is recycled; its holder is stored as the tag so
            // later binds skip findViewById.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.billpayrownew, parent, false);

                holder = new ViewHolder();

                holder.tableRowsucfail = convertView.findViewById(R.id.tableRowsucfail);
                holder.textdatetime = convertView.findViewById(R.id.textdatetime);
                holder.textmobileno = convertView.findViewById(R.id.textmobileno);
                holder.textamount = convertView.findViewById(R.id.textamount);
                holder.textstatus = convertView.findViewById(R.id.textstatus);
                holder.textoperator = convertView.findViewById(R.id.textoperator);
                holder.textcustname = convertView.findViewById(R.id.textcustname);
                holder.textcustmob = convertView.findViewById(R.id.textcustmob);

                holder.textopid = convertView.findViewById(R.id.textopid);

                holder.imageoperator = convertView.findViewById(R.id.imageoperator);
                holder.imageshare = convertView.findViewById(R.id.imageshare);
                holder.imageprint = convertView.findViewById(R.id.imageprint);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Reads from shownlist, so the position refers to the filtered rows, not to the full
            // list.
            ModelBillPayRpt temp = shownlist.get(position);
            // Status is uppercased once and used both for display and for the colour choice.
            String status = temp.getStatus().toUpperCase().trim();
            String mcode = temp.getMcode().trim();

            holder.textdatetime.setText("" + temp.getDateTime().trim());
            holder.textmobileno.setText("" + temp.getService_no().trim());
            holder.textamount.setText("" + temp.getBill_amount().trim());
            holder.textstatus.setText("" + status + "");
            holder.textoperator.setText("" + temp.getCompany_name().toUpperCase().trim());
            holder.textopid.setText("" + temp.getOpr_id().trim());
            holder.textcustname.setText("" + temp.getCustomer_name().trim());
            holder.textcustmob.setText("" + temp.getCustomer_mobile().trim());
            // A record without an id hides share and print, since both actions build on the id.
            if (temp.getId().trim().length() <= 0) {
                holder.imageshare.setVisibility(View.GONE);
                holder.imageprint.setVisibility(View.GONE);
            } else {
                holder.imageprint.setVisibility(View.VISIBLE);
                holder.imageshare.setVisibility(View.VISIBLE);
            }

            // FAIL is checked before SUCCESS and both checks use contains, so "FAILED" counts as
            // failure and any status with neither word gets the third colour.
            if (status.contains("FAIL")) {
                holder.tableRowsucfail.setBackgroundColor(android.graphics.Color.parseColor("#f44336"));
                holder.textstatus.setTextColor(android.graphics.Color.parseColor("#f44336"));
            } else if (status.contains("SUCCESS")) {
                holder.textstatus.setTextColor(android.graphics.Color.parseColor("#4CAF50"));
                holder.tableRowsucfail.setBackgroundColor(android.graphics.Color.parseColor("#4CAF50"));
            } else {
                holder.tableRowsucfail.setBackgroundColor(android.graphics.Color.parseColor("#607D8B"));
                holder.textstatus.setTextColor(android.graphics.Color.parseColor("#607D8B"));
            }


            // Linear search with no break, so if several codes match, the last matching index
            // wins; when nothing matches, the noop image is shown.
            int flag = -1;

            for (int i = 0; i < allProviderArray.length; i++) {
                if (mcode.equalsIgnoreCase(allProviderArray[i].trim())) {
                    flag = i;
                }
            }

            if (flag != -1) {
                holder.imageoperator.setImageResource(allProviderArrayImages[flag]);
            } else {
                holder.imageoperator.setImageResource(R.drawable.noop);
            }


            // Recreated on every bind; the captured position is read from shownlist when clicked,
            // so the record clicked is the one at that position in the current filter result.
            holder.imageshare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        ModelBillPayRpt temp = shownlist.get(position);
                        String bill_id = temp.getId().trim();

                        // Opens the record's online copy in whatever app handles ACTION_VIEW; the
                        // id is inserted without URL encoding.
                        String url = "http://portal.example/Retailer/print_bill_online_copy?bill_id=<billid>";
                        String final_url = url.replaceAll("<billid>", bill_id);

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(final_url));
                        startActivity(i);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            // Builds a receipt file path under external storage and passes it to generatePDFFile,
            // which writes the PDF and opens the share chooser.
            holder.imageprint.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        ModelBillPayRpt temp = shownlist.get(position);


                        // The name is "DMR", the record id, an underscore and the current time;
                        // "hh" is the 12-hour clock with no AM/PM marker, so two names from the
                        // same record twelve hours apart on the same day are identical.
                        String file2 = "DMR" + temp.getId().trim() + "_" + new SimpleDateFormat("ddMMyyyy_hhmmss").format(new Date()) + ".pdf";
                        String filePath = "/" + AppUtils.FOLDER_NAME;

                        // mkdir creates one directory and no parents, so the app folder is made
                        // first, then Uploadimages inside it; both results are ignored, and an
                        // existing folder is left as is.
                        String FULLPATH = Environment.getExternalStorageDirectory().toString() + filePath;
                        File photoFile = new File(FULLPATH);
                        photoFile.mkdir();

                        FULLPATH = Environment.getExternalStorageDirectory().toString() + filePath + "/Uploadimages";
                        photoFile = new File(FULLPATH);
                        photoFile.mkdir();

                        FULLPATH = FULLPATH + "/" + file2;
                        try {
                            generatePDFFile(FULLPATH, temp);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            return convertView;
        }

        /**
         * Filter Class
         */
        private class RecordFilter extends Filter {
            /**
             * Runs on the filter's worker thread; an empty constraint returns the full list
             * itself, not a copy.
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint == null || constraint.length() == 0) {
                    List<ModelBillPayRpt> filter_list = alldetaillist;
                    results.values = filter_list;
                    results.count = filter_list.size();
                } else {
                    // Each record is tested against the typed text, ignoring case; most fields
                    // match on a substring, but bill amount must match exactly, so "10" finds
                    // amount "10" but not "100".
                    List<ModelBillPayRpt> filter_list = new ArrayList<ModelBillPayRpt>();
                    for (ModelBillPayRpt p : alldetaillist) {

                        if (p.getStatus().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                p.getDateTime().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                p.getOpr_id().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                p.getBill_amount().toUpperCase().equalsIgnoreCase(constraint.toString().toUpperCase()) ||
                                p.getService_no().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                p.getCustomer_mobile().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                p.getCustomer_name().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                p.getCompany_name().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            filter_list.add(p);
                        }

                    }
                    results.values = filter_list;
                    results.count = filter_list.size();
                }
                return results;
            }

            /**
             * Runs on the UI thread; both branches point shownlist at the new result and redraw,
             * so an empty result shows an empty list.
             */
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.count == 0) {
                    shownlist = (List<ModelBillPayRpt>) results.values;
                    notifyDataSetChanged();
                } else {
                    shownlist = (List<ModelBillPayRpt>) results.values;
                    notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Lays out a one-page A4 receipt from the record's fields and fixed terms text, writes it to
     * file, then shares it through a FileProvider URI; failures are printed and otherwise ignored.
     */
    private void generatePDFFile(String file, ModelBillPayRpt temp) {

        try {

            String customer_name = temp.getCustomer_name().trim();
            String customer_mobile = temp.getCustomer_mobile().trim();
            String company_name = temp.getCompany_name().toUpperCase().trim();
            String dateTime = temp.getDateTime().trim();
            String service_no = temp.getService_no().trim();
            String bill_amount = temp.getBill_amount().trim();
            String opr_id = temp.getOpr_id().trim();
            String id = temp.getId().trim();
            String status = temp.getStatus().toUpperCase().trim();

            // Creator and author come from AppUtils.PDF_COMPANY; concatenating with "" turns a
            // null value into "null" rather than throwing.
            Document document = new Document();

            document.setCreator("" + AppUtils.PDF_COMPANY);
            document.setAuthor("" + AppUtils.PDF_COMPANY);
            document.setTitle("pdf");

            // Create a page
            Page page = new Page(PageSize.A4, PageOrientation.PORTRAIT, 30f);

            // Create a label
            String text = "" + AppUtils.PDF_COMPANY;
            // Label arguments are text, x, y, width, height, font, size, alignment and colour;
            // every label is 580 wide and 25 high, and rows are stacked by y, mostly 25 apart from
            // 100 to 275 and then 20 apart from 320.
            Label label = new Label(text, 0, 0, 580, 25, Font.getHelveticaBold(), 30, TextAlign.CENTER, RgbColor.getBlue());

            // Add label to page
            page.getElements().add(label);

            Label label1 = new Label("Transaction Receipt", 0, 60, 580, 25, Font.getHelveticaBold(), 14, TextAlign.CENTER);
            page.getElements().add(label1);


            String text1 = "Thank You For Transacting at " + AppUtils.PDF_WEBSITE;
            Label label2 = new Label(text1, 0, 75, 580, 25, Font.getHelvetica(), 12, TextAlign.CENTER);
            page.getElements().add(label2);

            // Dashed text lines serve as separators, so their width depends on the character count
            // and font size, not on the page width.
            Label label3 = new Label("---------------------------------------------------------------", 0, 85, 580, 25, Font.getHelveticaBold(), 16, TextAlign.CENTER);
            page.getElements().add(label3);

            // Field rows from here to the reference id each take a label and a value from the
            // trimmed record fields, with the operator name and status uppercased.
            String desc = "MERCHANT : " + customer_name + " [" + customer_mobile + "]";
            Label label4 = new Label(desc, 0, 100, 580, 25, Font.getHelvetica(), 16, TextAlign.LEFT);
            page.getElements().add(label4);

            String desc2 = "OPERATOR : " + company_name.toUpperCase();
            Label label5 = new Label(desc2, 0, 125, 580, 25, Font.getHelvetica(), 16, TextAlign.LEFT, RgbColor.getBlue());
            page.getElements().add(label5);

            String desc3 = "TIMESTAMP : " + dateTime;
            Label label6 = new Label(desc3, 0, 150, 580, 25, Font.getHelvetica(), 16, TextAlign.LEFT);
            page.getElements().add(label6);

            String desc4 = "ORDER ID : " + id;
            Label label7 = new Label(desc4, 0, 175, 580, 25, Font.getHelvetica(), 16, TextAlign.LEFT);
            page.getElements().add(label7);

            String desc5 = "Customer/Account Number : " + service_no;
            Label label8 = new Label(desc5, 0, 200, 580, 25, Font.getHelveticaBold(), 16, TextAlign.LEFT, RgbColor.getBlue());
            page.getElements().add(label8);

            String desc6 = "VALUE (Rs.) : " + bill_amount;
            Label label9 = new Label(desc6, 0, 225, 580, 25, Font.getHelveticaBold(), 16, TextAlign.LEFT, RgbColor.getBlue());
            page.getElements().add(label9);

            String desc7 = "STATUS : " + status;
            Label label10 = new Label(desc7, 0, 250, 580, 25, Font.getHelveticaBold(), 14, TextAlign.LEFT, RgbColor.getBlue());
            page.getElements().add(label10);

            String desc8 = "REFERENCE ID : " + opr_id;
            Label label11 = new Label(desc8, 0, 275, 580, 25, Font.getHelvetica(), 16, TextAlign.LEFT);
            page.getElements().add(label11);

            // The terms block below uses size 12 text; lines that continue a numbered item start
            // with spaces to line up under the text.
            Label label12 = new Label("----------------------------------------------------------------", 0, 285, 580, 25, Font.getHelveticaBold(), 16, TextAlign.LEFT);
            page.getElements().add(label12);

            Label label13 = new Label("Terms & Conditions / Desclaimer", 0, 300, 580, 25, Font.getHelveticaBold(), 12, TextAlign.LEFT);
            page.getElements().add(label13);

            Label label14 = new Label("1. Customer Convenience Fee (CCF) = Rs. 0.00 inclusive of GST.", 0, 320, 580, 25, Font.getHelvetica(), 12, TextAlign.LEFT);
            page.getElements().add(label14);

            Label label15 = new Label("2. This transaction receipt is only a provisional acknowledgment and is issued to customer", 0, 340, 580, 25, Font.getHelvetica(), 12, TextAlign.LEFT);
            page.getElements().add(label15);

            Label label16 = new Label("    mentioned herein for accepting mentioned payment for the above order and as per the details", 0, 360, 580, 25, Font.getHelvetica(), 12, TextAlign.LEFT);
            page.getElements().add(label16);

            Label label17 = new Label("    provided by the customer.", 0, 380, 580, 25, Font.getHelvetica(), 12, TextAlign.LEFT);
            page.getElements().add(label17);

            Label label18 = new Label("3. The customer is fully responsible for the accuracy of the details as provided by him before the", 0, 400, 580, 25, Font.getHelvetica(), 12, TextAlign.LEFT);
            page.getElements().add(label18);

            Label label19 = new Label("   transaction is initiated.", 0, 420, 580, 25, Font.getHelvetica(), 12, TextAlign.LEFT);
            page.getElements().add(label19);

            Label label20 = new Label("4. The Merchant shall not charge any fee to the customer directly for services rendered by them.", 0, 440, 580, 25, Font.getHelvetica(), 12, TextAlign.LEFT);
            page.getElements().add(label20);

            Label label21 = new Label("   The customer is required to immediately report such additional/excess charges to " + AppUtils.PDF_COMPANY + ".", 0, 460, 580, 25, Font.getHelvetica(), 12, TextAlign.LEFT);
            page.getElements().add(label21);

            Label label22 = new Label("5. This is a system generated receipt hence does not require any signature.", 0, 480, 580, 25, Font.getHelvetica(), 12, TextAlign.LEFT);
            page.getElements().add(label22);

            Label label23 = new Label("Is there anything you want to share with us?", 0, 500, 580, 25, Font.getHelveticaBold(), 12, TextAlign.CENTER);
            page.getElements().add(label23);

            Label label24 = new Label("Feedback, comments, suggestions or compliments - do write to " + AppUtils.PDF_EMAIL, 0, 520, 580, 25, Font.getHelvetica(), 12, TextAlign.CENTER);
            page.getElements().add(label24);

            Label label25 = new Label("--------------------------------------------------------------", 0, 540, 580, 25, Font.getHelveticaBold(), 12, TextAlign.CENTER);
            page.getElements().add(label25);

            Label label26 = new Label("Thank you For Using " + AppUtils.PDF_WEBSITE, 0, 560, 580, 25, Font.getHelvetica(), 12, TextAlign.CENTER);
            page.getElements().add(label26);

            // Add page to document
            document.getPages().add(page);

            // Write the document to the file
            document.draw(file);

            // If drawing did not produce a file, the method returns without sharing.
            File path = new File(file);
            if (!path.exists()) {
                return;
            }

            try {

                // The authority string must match a FileProvider registered for this package, or
                // getUriForFile throws and the empty catch skips sharing.
                Uri photoURI = FileProvider.getUriForFile(ActivityBillPaymentReport.this, "com.FenneVio.provider", path);

                Intent txtintent = new Intent(android.content.Intent.ACTION_SEND);
                // setFlags replaces all flags, so it must come before addFlags; in the reverse
                // order the read-permission grant would be lost.
                txtintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                txtintent.putExtra(Intent.EXTRA_STREAM, photoURI);
                txtintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                txtintent.setType("application/pdf");
                startActivity(Intent.createChooser(txtintent, "Share Receipt via"));
            } catch (Exception e) {

            }

        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }


    /**
     * The system back key finishes this screen and starts the home screen with the same animation
     * as the back arrow, instead of simply returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        Intent i = new Intent(ActivityBillPaymentReport.this, ActivityHome.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
    }


}
