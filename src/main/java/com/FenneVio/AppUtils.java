/*
 * Holds app-wide static state and helpers: URL templates whose angle-bracket placeholders callers
 * substitute, shared-preference key names, mutable globals such as cached lists and PDF header
 * text, and dialog, connectivity and toast helpers. isOnline runs the same connectivity test as
 * isOnlinenodialog and, when offline, also shows a notice. Each helper catches and discards
 * exceptions from its Android calls, so a failure never reaches the caller and shows up only as no
 * dialog, no toast or a false return. All state sits in static fields, so every screen shares it
 * for the life of the process.
 */
package com.FenneVio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so the class is used without an instance.
 */
public class AppUtils {
	/**
	 * Not final, unlike the URL constants, so any code can reassign the folder name at runtime.
	 */
	public static String FOLDER_NAME = "RechargeHub";
    // API URL templates; the <...> placeholders are replaced before a request is made
    public static final String LOGIN_URL = "http://rechargehub.example/appapi1/balance?username=<usnm>&pwd=<pass>";
    public static final String RECHARGESUMMARY_URL = "http://rechargehub.example/appapi1/rechargesum?username=<usnm>&pwd=<pass>";
    /**
     * Only usnm, pass, opcd, mob and amt are placeholders; the circle code is fixed in the
     * template, unlike RPLAN_URL, where the circle is substituted.
     */
    public static final String RECHARGE_URL = "http://rechargehub.example/appapi1/recharge?username=<usnm>&pwd=<pass>&operatorcode=<opcd>&circlecode=4&number=<mob>&amount=<amt>";
    /**
     * Used as is, with no placeholders to replace; the same holds for the IFSC list, loan, banner
     * and state URLs.
     */
    public static final String GETOPERATOR_URL = "http://rechargehub.example/appapi1/GetOperatorList";
    /**
     * Shares the getPlan path with ROFFER_URL; this one is keyed by circle and operator,
     * ROFFER_URL by number and operator.
     */
    public static final String RPLAN_URL = "http://rechargehub.example/appapi1/getPlan?username=<usnm>&pwd=<pass>&circle=<cir>&operator=<opcd>";
    public static final String CHGPASSWORD_URL = "http://rechargehub.example/appapi1/change_password?username=<usnm>&pwd=<pass>&oldpwd=<opwd>&newpwd=<npwd>";
    public static final String CHGPIN_URL = "http://rechargehub.example/appapi1/change_pin?username=<usnm>&pwd=<pass>&oldpin=<opin>&newpin=<npin>";
    public static final String RESETPWD_URL = "http://rechargehub.example/appapi1/reset_password?username=<usnm>&pwd=<pass>&OthersId=<usrmob>";
    public static final String DTHINFO_URL = "http://rechargehub.example/appapi1/getCustomerName?username=<usnm>&pwd=<pass>&number=<mob>&mcode=<opcd>";
    public static final String ROFFER_URL = "http://rechargehub.example/appapi1/getPlan?username=<usnm>&pwd=<pass>&number=<mob>&operator=<opcd>";
    public static final String BALANCE_URL = "http://rechargehub.example/appapi1/balance?username=<usnm>&pwd=<pass>";
    public static final String BILLFETCH_URL = "http://rechargehub.example/appapi1/getBillAmount?username=<usnm>&pwd=<pass>&mcode=<opcd>&serviceno=<accno>&customer_mobile=<cmob>&option1=<opt1>&option2=<opt2>&ddlcity=<dcty>";
    /**
     * Uses password rather than pwd as the credential parameter name; the templates differ on
     * this, so a new template must copy the spelling its own endpoint expects.
     */
    public static final String BILLPAYREPORT_URL = "http://rechargehub.example/appapi1/getbilllist?username=<usnm>&password=<pass>";
    /**
     * Holds empty username and pwd values instead of placeholders, so only mob and opcd are
     * substituted.
     */
    public static final String POSTPAIDINFO_URL = "http://rechargehub.example/appapi1/getPlan/postpaid?username=&pwd=&number=<mob>&operator=<opcd>";
    /**
     * Takes the same bill placeholders as BILLFETCH_URL plus amt and cnm, and spells the amount
     * parameter Amount with a capital A.
     */
    public static final String ELERECHARGE_URL = "http://rechargehub.example/appapi1/doBillrecharge?username=<usnm>&pwd=<pass>&mcode=<opcd>&serviceno=<accno>&customer_mobile=<cmob>&option1=<opt1>&Amount=<amt>&custname=<cnm>&option2=<opt2>&ddlcity=<dcty>";
    public static final String PAYMENTTRANSFER_URL = "http://rechargehub.example/appapi1/fund_transfer/addBalance?username=<usnm>&pwd=<pass>&OthersId=<mob>&amount=<amt>&remark=<rmk>&type=<w12>";
    /**
     * Same placeholders as PAYMENTTRANSFER_URL, differing only in the path.
     */
    public static final String PAYMENTREVERT_URL = "http://rechargehub.example/appapi1/fund_transfer/revertBalance?username=<usnm>&pwd=<pass>&OthersId=<mob>&amount=<amt>&remark=<rmk>&type=<w12>";
    public static final String PAYREQUESTNEW_URL = "http://rechargehub.example/appapi1/payment_request2?username=<usnm>&pwd=<pass>&payment_type=<ptyp>&amount=<amt>&txnId=<txid>&Remark=<rmk>&type=<w12>";
    public static final String PAYREQLIST_URL = "http://rechargehub.example/appapi1/payment_request_list?username=<usnm>&pwd=<pass>";
    public static final String LAST10_URL = "http://rechargehub.example/appapi1/getlist/getlasttxns?username=<usnm>&password=<pass>";
    public static final String RECHARGEREPORTDATE_URL = "http://rechargehub.example/appapi1/getlist?username=<usnm>&password=<pass>&from=<frdt>&to=<todt>";
    /**
     * Hits the same getDmrList path as DMR_REPORT_URL and DMR_REPORTDATE_URL, here with a date
     * range and the dates placed before the credentials.
     */
    public static final String TRANSFERREPORT_URL = "http://rechargehub.example/appapi1/getDmrList?from=<frdt>&to=<todt>&username=<usnm>&password=<pass>";
    public static final String COMPLAINTLIST_URL = "http://rechargehub.example/appapi1/complain/getcomplainList?username=<usnm>&password=<pass>";
    /**
     * Key names rather than URLs, although they sit among the templates; renaming one makes values
     * saved under the old key unreachable.
     */
    public static final String COMPREMK_PREFERENCE = "complaintrmk_pref";
    public static final String RECHID_PREFERENCE = "rechid_pref";
    public static final String FCM_URL = "http://rechargehub.example/appapi1/notifyparams?username=<usnm>&pwd=<pass>&key=<key>&imei=<imei>";
    /**
     * Carries no credential placeholders; only the bill id is substituted.
     */
    public static final String PRINTBILL_URL = "http://rechargehub.example/Retailer/print_bill_online_copy?bill_id=<billid>";
    public static final String COMPLAINT_URL = "http://rechargehub.example/appapi1/complain?username=<usnm>&password=<pass>&recharge_id=<rid>&remark=<rmk>";
    public static final String MYCOMMISSION_URL = "http://rechargehub.example/appapi1/mycommission?username=<usnm>&password=<pass>";
    public static final String DMR_REGISTER_URL = "http://rechargehub.example/appapi1/dmr2_sender_registration?username=<usnm>&password=<pass>&sendermobile=<valimob>&Name=<stnm>&lastname=<lstnm>";
    public static final String DMR_VALIDATE_URL = "http://rechargehub.example/appapi1/dmr2_getsenderinfo?username=<usnm>&password=<pass>&sendermobile=<valimob>";
    public static final String DMR_OTPREGISTER_URL = "http://rechargehub.example/appapi1/dmr2_sender_otpvalidation?username=<usnm>&password=<pass>&sendermobile=<valimob>&otp=<otp>";
    /**
     * The beneficiary id tag here is <benid>, while DMR_TRANSFER_URL and DMR_DELETEBENE_URL use
     * <beneid>, so substitution code must target each template's own tag.
     */
    public static final String DMR_ACCVALIDATE_URL = "http://rechargehub.example/appapi1/dmr2_account_validation?username=<usnm>&password=<pass>&remitter_id=<rmtid>&remittermobile=<valimob>&benificiary_account_no=<beneacc>&benificiary_ifsc=<beneifsc>&beneid=<benid>";
    public static final String DMR_BENELIST_URL = "http://rechargehub.example/appapi1/dmr2_getbenelist?username=<usnm>&password=<pass>&sendermobile=<valimob>";
    /**
     * Carries the most DMR placeholders: sender mobile, remitter and beneficiary ids, amount,
     * transfer mode and txpw, each of which must be replaced before the request is sent.
     */
    public static final String DMR_TRANSFER_URL = "http://rechargehub.example/appapi1/dmr2_transfer?username=<usnm>&password=<pass>&remittermobile=<valimob>&remitter_id=<rmtid>&bene_id=<beneid>&amount=<amt>&mode=<impsneft>&txnpwd=<txpw>";
    public static final String DMR_DELETEBENE_URL = "http://rechargehub.example/appapi1/dmr_deletebene?username=<usnm>&password=<pass>&remitter_id=<rmtid>&bene_id=<beneid>";
    public static final String DMR_ADDBENE_URL = "http://rechargehub.example/appapi1/dmr2_addbene?username=<usnm>&password=<pass>&remitter_id=<rmtid>&benificiary_name=<benename>&benificiary_mobile=<benemob>&benificiary_ifsc=<beneifsc>&benificiary_account_no=<beneacc>";
    public static final String DMR_IFSCLIST_URL = "http://rechargehub.example/appapi1/getbankifsc";
    public static final String DMR_REPORT_URL = "http://rechargehub.example/appapi1/getDmrList?username=<usnm>&password=<pass>";
    /**
     * Adds a date range and a mob filter to the DMR_REPORT_URL query.
     */
    public static final String DMR_REPORTDATE_URL = "http://rechargehub.example/appapi1/getDmrList?username=<usnm>&password=<pass>&from=<frdt>&to=<todt>&number=<mob>";
    /**
     * Uses the tag <wl12> here and in DISTLEDGERREPORT_URL, while the payment templates use <w12>;
     * each replace call must match the exact tag of its template.
     */
    public static final String LADGERREPORT_URL = "http://rechargehub.example/appapi1/getLedgerReport?username=<usnm>&pwd=<pass>&from=<frdt>&to=<todt>&transaction_type=<ttyp>&wtype=<wl12>";
    public static final String CREATEUSER_URL="http://rechargehub.example/appapi1/add_retailer?username=<usnm>&pwd=<pass>&name=<name>&mobile=<mob>&email=<eml>&state_id=<stid>&city_id=<ctid>&bdate=<dob>&usertype=<utyp>";
    public static final String LANGUAGE_PREFERENCE = "languagepref";
    /**
     * Differs from MOBILETOLLFREE_URL only in the fixed service_id value; neither takes
     * placeholders.
     */
    public static final String TOLLFREE_URL = "http://rechargehub.example/appapi1/getTollFreeNumbers?service_id=2";
    public static final String MOBILETOLLFREE_URL = "http://rechargehub.example/appapi1/getTollFreeNumbers?service_id=1";
    public static final String DAILYREPORT_URL = "http://rechargehub.example/appapi1/getSummary?username=<usnm>&pwd=<pass>";
    public static final String RECHARGEREPORTDOWNLINE_URL = "http://rechargehub.example/appapi1/getDownlineRecharge?from=<frdt>&to=<todt>&username=<usnm>&password=<pass>";
    public static final String DEALERLIST_URL = "http://rechargehub.example/appapi1/getUserlist?username=<usnm>&password=<pass>";
    public static final String CHILDDEALERLIST_URL = "http://rechargehub.example/appapi1/getUserlist/getDownlineUserlist?username=<usnm>&password=<pass>&distid=<did>";
    public static final String DISTLEDGERREPORT_URL = "http://rechargehub.example/appapi1/getDistributorLedger?username=<usnm>&pwd=<pass>&fromdate=<frdt>&todate=<todt>&wtype=<wl12>";
    /**
     * Same callreq path as CALLREQUEST_URL, but with contact-detail placeholders instead of
     * credentials.
     */
    public static final String NEWREGISTER_URL = "http://rechargehub.example/appapi1/callreq?mobile=<mob>&EmailId=<email>&Name=<name>";
    public static final String FORGOTPASSWORD_URL = "http://rechargehub.example/appapi1/forgot_password?mobile=<mob>";
    public static final String CALLREQUEST_URL = "http://rechargehub.example/appapi1/callreq?username=<usnm>&pwd=<pass>";
    public static final String GETALERTMESSAGE_URL = "http://rechargehub.example/appapi1/getalertmsg?username=<usnm>&pwd=<pass>";
    public static final String SALETARGET_URL = "http://rechargehub.example/appapi1/getTarget?username=<usnm>&pwd=<pass>";
    public static final String UPDATE_BIRTHDATE_URL = "http://rechargehub.example/appapi1/setbirthdate?username=<usnm>&pwd=<pass>&birthdate=<dob>";

    public static final String APPLYLOAN_URL = "http://rechargehub.example/appapi1/applyloan";
    public static final String BANNERLIST_URL = "http://rechargehub.example/appapi1/getbannerlist";
    public static final String GETSTATE_URL = "http://rechargehub.example/appapi1/add_retailer/getstate";
    /**
     * Ends at state_id= with no placeholder, so the state id is appended to the end rather than
     * substituted.
     */
    public static final String GETCITY_URL = "http://rechargehub.example/appapi1/add_retailer/getcity?state_id=";

    public static final String TXNLAST10REPORT_URL = "http://rechargehub.example/appapi1/getBalanceLedger?username=<usnm>&password=<pass>";
    public static final String CHAT_URL = "http://rechargehub.example/appapi1/chat?username=<usnm>&pwd=<pass>";
    /**
     * Mutable global that starts empty; a value set by one screen stays visible to every other
     * until reassigned or the process ends.
     */
    public static String RECHARGE_REQUEST_PIN = "";

    /**
     * Process-wide caches held in plain ArrayLists, which are not synchronized, so access from
     * several threads needs outside coordination; contents last until cleared or the process ends.
     */
    public static List<ModelOperator> operatorlist = new ArrayList<ModelOperator>();
    public static List<ModelState> statelist = new ArrayList<ModelState>();
    public static List<ModelBanner> bannerlist = new ArrayList<ModelBanner>();
    public static List<ModelCompany> compinfolist = new ArrayList<ModelCompany>();
    public static List<ModelDTHToll> dthtolllist = new ArrayList<ModelDTHToll>();
    public static List<ModelDTHToll> mobiletolllist = new ArrayList<ModelDTHToll>();

    /**
     * Reassignable at runtime; PDF_EMAIL starts empty.
     */
    public static String PDF_COMPANY = "Recharge Hub";
    public static String PDF_WEBSITE = "rechargehub.example";
    public static String PDF_EMAIL = "";

    // Shared preference keys
    public static final String FCM_PREFERENCE = "fcmpref";
    /**
     * Each value is the stored key string, so changing one orphans data already saved under it.
     */
    public static final String BAL1_PREFERENCE = "bal1pref";
    public static final String BAL2_PREFERENCE = "bal2pref";
    public static final String BALTFRMOBILE_PREFERENCE = "baltfrmobilepref";
    public static final String UpdateApp_PREFERENCE = "yesno";
    public static final String LANGUAGECHOOSE_PREFERENCE = "languageprefchoos";
    public static final String WELCOME_PREFERENCE = "welcomepref";
    public static final String OPTRPOSITION_PREFERENCE = "operatorpospref";
    public static final String REMEMBER_PREFERENCE = "rememberme";
    public static final String USER_NAME_EDIT_TEXT_PREFERENCE = "username";
    public static final String PIN_EDIT_TEXT_PREFERENCE = "pin";
    public static final String UN_PREFERENCE = "un_name";
    public static final String UT_PREFERENCE = "ut_type";
    public static final String VALIDATE_MOB_PREF = "valimobpref";
    public static final String REMITERMOBILE_PREF = "remitmobilepref";
    public static final String REMITERNAME_PREF = "remitnamepref";
    public static final String CONSUMEDLIMIT_PREF = "consumlmtpref";
    public static final String REMAININGLIMIT_PREF = "remainlmtpref";
    public static final String REMITTERID_PREF = "remitteridpref";

    /**
     * Mutable global like RECHARGE_REQUEST_PIN, starting empty.
     */
    public static String RECHARGE_REQUEST_MOBILENO = "";

    /**
     * Shows a non-cancelable two-button alert with the given title and message. Both buttons only
     * dismiss it, so the caller gets no callback and cannot tell which was tapped; the method
     * returns right after show() because Android dialogs do not block.
     */
    public static void getInfoDialog1(final Context context, String title, String msg) {
        try {
            // If building or showing fails, as show() does for a context that cannot host a
            // window, the outer catch hides the error and nothing appears.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.fancyalertdialog);
            // Inner try, so a failure here leaves the default background without aborting the rest
            // of the setup.
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {

            }
            // The back key and outside taps no longer close the dialog, so one of the two buttons
            // is the only way out.
            dialog.setCancelable(false);
            // Makes the window span the full screen width while its height follows the content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            Button btn_positive, btn_negative;
            TextView textView_title, textView_messege;
            textView_title = dialog.findViewById(R.id.title);
            textView_messege = dialog.findViewById(R.id.message);
            // Prefixing with an empty string turns a null title or message into the text null
            // instead of throwing.
            textView_title.setText("" + title);
            textView_messege.setText("" + msg);
            btn_negative = dialog.findViewById(R.id.negativeBtn);
            btn_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_positive = dialog.findViewById(R.id.positiveBtn);
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Returns true when there is an active network that is connected or connecting; otherwise it
     * shows a no-internet dialog and returns false. The dialog does not block, so false comes back
     * while it is still on screen, and any exception, including one from building the dialog, also
     * yields false.
     */
    public static boolean isOnline(final Context ctx) {
        try {
            ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, which the null
            // check sends down the offline path; connecting counts as online, so a request may
            // still fail right after true.
            NetworkInfo ninfo = connManager.getActiveNetworkInfo();
            if (ninfo != null && ninfo.isConnectedOrConnecting())
                return true;
            final Dialog dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.internetdialog);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {

            }
            // Not cancelable, so the dialog stays until one of its buttons is tapped.
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            Button btn_no, btn_yes;
            btn_no = dialog.findViewById(R.id.btninternetcancel);
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btn_yes = dialog.findViewById(R.id.btninternetok);
            // Both buttons only dismiss the dialog; neither opens settings or retries the check.
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {

        }
        // Reached both after showing the dialog and after a caught exception, so false does not
        // tell the two apart.
        return false;
    }

    /**
     * Same connectivity test as isOnline but with no UI; any exception, such as a null
     * ConnectivityManager, is treated as offline.
     */
    public static boolean isOnlinenodialog(final Context ctx) {
        try {
            ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ninfo = connManager.getActiveNetworkInfo();
            if (ninfo != null && ninfo.isConnectedOrConnecting())
                return true;
        } catch (Exception ee) {

        }
        return false;
    }

    /**
     * Shows a short toast with white text on a tinted background, or an unstyled toast when the
     * platform provides no toast view.
     */
    public static void showToastBlue(Context act, String msg) {
        int color = Color.WHITE;
        int colortxtcolor = Color.parseColor("#6d0094");   //PURPLE
        try {
            Toast toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
            // getView returns null for text toasts on newer Android versions, so styling is
            // skipped there and the toast still shows in the system style.
            View view = toast.getView();
            if (view != null) {
                // SRC_IN keeps the background drawable's shape and alpha but replaces its color
                // with the tint.
                view.getBackground().setColorFilter(colortxtcolor, PorterDuff.Mode.SRC_IN);
                // android.R.id.message is the text view inside the default toast layout.
                TextView text = view.findViewById(android.R.id.message);
                text.setTextColor(color);
            }
            toast.show();
        } catch (Exception e) {

        }
    }

}
