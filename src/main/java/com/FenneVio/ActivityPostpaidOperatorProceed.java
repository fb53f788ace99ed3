/*
 * Lets the user pay a postpaid mobile bill for the operator picked on the previous screen, whose
 * index is read from the default SharedPreferences key "operatorpospref" and used to pick from
 * three parallel arrays. onCreate wires the screen: text watchers show or hide error labels as the
 * user types, the browse button fetches the bill and can copy its amount into the amount field,
 * and the recharge button validates the inputs and opens a confirmation dialog whose continue
 * button sends the recharge. Both network calls share one pattern: a non-cancelable progress
 * dialog, a worker Thread doing an HTTP GET, and a Handler that dismisses the dialog and parses
 * the JSON reply. The back arrow, the back key and a successful recharge each reset the stored
 * index to -1 before opening another screen.
 */
package com.FenneVio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityPostpaidOperatorProceed extends Activity{
	private EditText input_prepaidnumber, input_amount,input_conf;
	private TextView errorprepaidNumber,errorinputAmount,errorinputConf,input_op,marqueetext;
	private Button btnrecharge,mdi_browseplan;
	private ImageView linlay_backoperator,imgphbookusr,icon_check,iconop;

	/**
	 * These three arrays are parallel, so one stored index selects the logo, display name and
	 * request code of the same operator; for example, index 1 gives the BSNL logo, "BSNL Postpaid"
	 * and "PB". Their order and lengths must stay in step.
	 */
	private final int [] ppProviderArrayImages={R.drawable.airtel, R.drawable.bsnl, R.drawable.idea, R.drawable.docomo, R.drawable.vodafone};
	private final String [] ppProviderArray={"Airtel Postpaid","BSNL Postpaid","Idea Postpaid","Docomo Postpaid","Vodafone Postpaid"};
	private final String [] ppProviderArraycode={"PA","PB","PI","PD","PV"};




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postpaidproceed);

		linlay_backoperator=findViewById(R.id.linlay_backoperator);
		marqueetext=findViewById(R.id.marqueetext);
		iconop=findViewById(R.id.iconop);
		input_op=findViewById(R.id.input_op);
		input_prepaidnumber=findViewById(R.id.input_prepaidnumber);
		imgphbookusr=findViewById(R.id.imgphbookusr);
		errorprepaidNumber=findViewById(R.id.errorprepaidNumber);
		input_amount=findViewById(R.id.input_amount);
		errorinputAmount=findViewById(R.id.errorinputAmount);
		input_conf=findViewById(R.id.input_conf);
		icon_check=findViewById(R.id.icon_check);
		errorinputConf=findViewById(R.id.errorinputConf);
		btnrecharge=findViewById(R.id.btnrecharge);
		mdi_browseplan=findViewById(R.id.mdi_browseplan);

		errorprepaidNumber.setVisibility(View.GONE);
		errorinputAmount.setVisibility(View.GONE);
		errorinputConf.setVisibility(View.GONE);
		icon_check.setVisibility(View.GONE);

		// The stored username and pin go into static AppUtils fields, which the recharge request
		// reads later. The operator index defaults to -1 when nothing was chosen.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		AppUtils.RECHARGE_REQUEST_MOBILENO = prefs.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = prefs.getString("pin", "");
		final  int oppospref = prefs.getInt("operatorpospref", -1);

		// With no operator stored there is nothing to show, so the screen goes back to the
		// operator list. Writing -1 keeps the key in its cleared state.
		if(oppospref<0){
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivityPostpaidOperatorProceed.this).edit();
			editor.putInt("operatorpospref", -1);
			editor.commit();

			finish();
			Intent intent=new Intent(ActivityPostpaidOperatorProceed.this,ActivityPostpaidOperator.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
		}else{
			iconop.setImageResource(ppProviderArrayImages[oppospref]);
			input_op.setText(ppProviderArray[oppospref]);
		}



		// A MARQUEE ellipsize only scrolls while the view is selected, and a repeat limit of -1
		// makes it scroll forever.
		marqueetext.setSelected(true);
		marqueetext.setSingleLine(true);
		marqueetext.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
		marqueetext.setMarqueeRepeatLimit(-1);
		marqueetext.setHorizontallyScrolling(true);
		marqueetext.setFocusableInTouchMode(true);
		// Uses the first company entry's message, repeated four times with wide gaps so the scroll
		// looks continuous. When the list is empty it falls back to the news string.
		if(AppUtils.compinfolist.size()>0){
			ModelCompany mC=AppUtils.compinfolist.get(0);		
			marqueetext.setText(mC.getMessage()+"                             "+mC.getMessage()+"                             "+mC.getMessage()+"                             "+mC.getMessage());
		}else{
			marqueetext.setText(getString(R.string.news)+"                             "+getString(R.string.news)+"                             "+getString(R.string.news)+"                             "+getString(R.string.news));
		}



		input_prepaidnumber.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
			// The error shows only while the length is between 1 and 9, so an empty field stays
			// quiet. For example, "98765" shows the error and "9876543210" hides it.
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				try{
					if(s.length()<10&&s.length()!=0){
						errorprepaidNumber.setVisibility(View.VISIBLE);
					}else{
						errorprepaidNumber.setVisibility(View.GONE);
					}
				}catch (Exception e) {

				}
			}
		});

		input_amount.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				try{
					if(s.length()>0){
						errorinputAmount.setVisibility(View.GONE);
					}
				}catch (Exception e) {}

				// Editing the amount empties the confirmation so a stale match tick cannot
				// survive. Clearing it fires the confirmation watcher, which shows its error while
				// the amount is non-empty; the two GONE calls that follow undo that.
				try{
					String conf=input_conf.getText().toString().trim();
					if(conf.length()>0){
						input_conf.setText("");
						icon_check.setVisibility(View.GONE);
						errorinputConf.setVisibility(View.GONE);
					}
				}catch (Exception e) {}
			}
		});

		input_conf.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
			// The tick appears only when the trimmed confirmation equals the trimmed amount,
			// ignoring case; an empty amount always shows the error. For example, amount "499"
			// with "49" shows the error, and with "499" shows the tick.
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				try{
					if(s.length()>0){
						errorinputConf.setVisibility(View.GONE);
					}
					String conf=input_conf.getText().toString().trim();
					String amt=input_amount.getText().toString().trim();

					if(amt.length()<=0){
						errorinputConf.setVisibility(View.VISIBLE);
						icon_check.setVisibility(View.GONE);
					}else if(amt.equalsIgnoreCase(conf)){
						icon_check.setVisibility(View.VISIBLE);
					}else{
						errorinputConf.setVisibility(View.VISIBLE);
						icon_check.setVisibility(View.GONE);
					}	
				}catch (Exception e) {}
			}
		});

		imgphbookusr.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				// Request code 5 is matched in onActivityResult. Narrowing the type to phone
				// entries makes the returned URI point at a row with a NUMBER column.
				Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
				contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
				startActivityForResult(contactPickerIntent, 5);
			}
		});



		mdi_browseplan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String number =input_prepaidnumber.getText().toString().trim();
				// Needs at least 10 characters after trimming, the same limit the recharge button
				// uses.
				if(number.length()<=9){
					errorprepaidNumber.setVisibility(View.VISIBLE);
				}else{
					String operatormethodname=ppProviderArray[oppospref];
					String operatorcode=ppProviderArraycode[oppospref];

					// Placeholders are replaced with URL-encoded values. Encoded text holds no '$'
					// or '\', so replaceAll cannot misread it as a replacement group.
					String getBillAmountMethodRequest= "http://rechargeapi.example/appapi1/getPlan/postpaid?username=&pwd=&number=<mob>&operator=<opcd>"
					.replaceAll("<mob>", URLEncoder.encode(number)).replaceAll("<opcd>", URLEncoder.encode(operatorcode));		

					// The amount field is passed along so the fetched bill amount can be written
					// back into it.
					getBillAmount(getBillAmountMethodRequest,operatormethodname,number,input_amount);
				}


			}
		});

		btnrecharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try{
					// When AppUtils reports no connection the click does nothing more here. An
					// exception from the check is swallowed, and validation goes on.
					if(!AppUtils.isOnline(ActivityPostpaidOperatorProceed.this)){
						return;
					}
				}catch (Exception e) {}

				String number =input_prepaidnumber.getText().toString().trim();
				String amount =input_amount.getText().toString().trim();
				String conf =input_conf.getText().toString().trim();

				// Checks run in order and only the first failing one shows its label. For example,
				// number "12345" with an empty amount shows just the number error.
				if(number.length()<=9){
					errorprepaidNumber.setVisibility(View.VISIBLE);
				}else if(amount.length()<=0){
					errorinputAmount.setVisibility(View.VISIBLE);
				}else if(conf.length()<=0){
					errorinputConf.setVisibility(View.VISIBLE);
				}else if(!amount.equalsIgnoreCase(conf)){
					errorinputConf.setVisibility(View.VISIBLE);
				}else{
					String operatormethodname=ppProviderArray[oppospref];
					String operatorcode=ppProviderArraycode[oppospref];

					// The stored username and pin are sent with the number, operator code and
					// amount. The circle code is fixed in the template.
					String rechMethodRequest= ("http://rechargeapi.example/appapi1/recharge?username=<usnm>&pwd=<pass>&operatorcode=<opcd>"
							+ "&circlecode=4&number=<mob>&amount=<amt>")
					.replaceAll("<usnm>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_MOBILENO))
					.replaceAll("<pass>", URLEncoder.encode(AppUtils.RECHARGE_REQUEST_PIN))
					.replaceAll("<mob>", URLEncoder.encode(number))
					.replaceAll("<opcd>", URLEncoder.encode(operatorcode))
					.replaceAll("<amt>", URLEncoder.encode(amount));					
					String titlef=getString(R.string.rechof)+" "+operatormethodname;
					// Nothing is sent yet; the request is made only if the user presses continue
					// in this dialog.
					createConfirmDialog(titlef,number,amount,oppospref,rechMethodRequest);
				}
			}
		});



		// Does the same as onBackPressed: clears the stored operator and returns to the operator
		// list.
		linlay_backoperator.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivityPostpaidOperatorProceed.this).edit();
				editor.putInt("operatorpospref", -1);
				editor.commit();

				finish();
				Intent intent=new Intent(ActivityPostpaidOperatorProceed.this,ActivityPostpaidOperator.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
			}
		});
	}




	/**
	 * Shows a progress dialog, runs the bill lookup on a new Thread, and lets the Handler turn
	 * each returned record into a bill dialog via getInfobillfetch. Any request failure leaves res
	 * as "", which the Handler reports with the record_note message.
	 */
	private void getBillAmount(final String getBillAmountMethodRequest, final String operatormethodname,final String mobnu1,final EditText input_amount) {
		try{			
			final  Dialog progressDialog ;
			LayoutInflater li = LayoutInflater.from(this);
			View promptsView = li.inflate(R.layout.remove_border_pdialog, null);
			progressDialog = new Dialog(ActivityPostpaidOperatorProceed.this,R.style.TransparentProgressDialogWithPngImage);
			progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);       
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			progressDialog.setContentView(promptsView);		

			WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
			// Moves the dialog down by a quarter of the screen height; on a 1920 px tall display,
			// y becomes 480.
			wmlp.y =getResources().getDisplayMetrics().heightPixels/4;			
			progressDialog.getWindow().setAttributes(wmlp);
			// The dialog cannot be cancelled by the user, so only the Handler's dismiss closes it.
			progressDialog.setCancelable(false);
			progressDialog.show();	

			final Thread thread = new Thread()  {				
				String res="";			
				public void run() {
					Message msg = Message.obtain();
					msg.what = 2;
					try {				
						System.out.println(getBillAmountMethodRequest);
						res = CustomHttpClient.executeHttpGet(getBillAmountMethodRequest);	
						System.out.println(res);
						Bundle bundle = new Bundle();
						bundle.putString("text", res);
						msg.setData(bundle);

					} catch (Exception e1) {
						res="";		
						Bundle bundle = new Bundle();
						bundle.putString("text", res);
						msg.setData(bundle);
						e1.printStackTrace();		
					}

					// The Handler reads the res field directly; the Bundle carries the same text
					// but is not read back.
					grpmessageHandler2.sendMessage(msg);
				}				
				// This field initializer runs while the Thread is being built on the UI thread, so
				// the Handler binds to the main looper. That lets handleMessage touch dialogs and
				// views.
				private Handler grpmessageHandler2 = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 2: {
							progressDialog.dismiss();
							if(res!=null&&!res.equals("")){
								String des="";
								try{									
									// The "records" value is read as a string, so an object or an
									// array both arrive here as text.
									String mainRes=new JSONObject(res).getString("records").trim();									
									// A single record may come without the surrounding array brackets
									if(!mainRes.contains("[")){
										mainRes="["+mainRes+"]";
									}
									// Short results such as "[]" (also the result of wrapping an
									// empty string) become one record whose desc says the bill is
									// blank, so the user still gets a dialog.
									if(mainRes.length()<=2){
										mainRes="[{\"desc\":\"bill data are blank\"}]";										
									}
									JSONArray jArray=new JSONArray(mainRes);
									// Each record opens its own bill dialog, so several records
									// stack several dialogs.
									for(int j=0;j<jArray.length();j++){
										JSONObject object=jArray.getJSONObject(j);
										try{
											// A missing key throws and is caught, leaving the
											// earlier value. "msg" is read after "desc", so it
											// wins when both exist, and a record with neither
											// keeps the text of the previous record.
											des=object.getString("desc").trim();
										}catch (Exception e) {
											e.printStackTrace();
										}
										try{
											des=object.getString("msg").trim();
										}catch (Exception e) {
											e.printStackTrace();
										}

										String Billamount="";
										String Duedate="";
										String Netamount="";
										// Each bill field is optional on its own; a missing one
										// stays "" in the message.
										try{
											Billamount=object.getString("Billamount").trim();
										}catch (Exception e) {
										}
										try{
											// Thousands separators are removed so the value fits
											// the amount field, e.g. "1,234.50" becomes "1234.50".
											Billamount=Billamount.replace(",","").trim();
										}catch (Exception e) {
										}

										try{
											Duedate=object.getString("Duedate").trim();
										}catch (Exception e) {
										}

										try{
											Netamount=object.getString("Netamount").trim();
										}catch (Exception e) {
										}


										String Billdate="";				
										try{
											Billdate=object.getString("Billdate").trim();
										}catch (Exception e) {
										}


										String msgx=operatormethodname+"-"+mobnu1+"\n"+"Bill Amount : "+Billamount+"\n"+
												"Net Amount : "+Netamount+"\n"+"Due Date : "+Duedate+"\n"+"Bill Date : "+Billdate+
												"\n"+des;
										getInfobillfetch(msgx,Billamount,input_amount);
									}

								}catch (Exception e) {
									e.printStackTrace();
									// A parse failure shows des, which is still "" if no record
									// was read before the error.
									AppUtils.getInfoDialog1(ActivityPostpaidOperatorProceed.this,getString(R.string.err_msg_sorry),des);
								}
							}else{
								AppUtils.getInfoDialog1(ActivityPostpaidOperatorProceed.this,getString(R.string.err_msg_sorry),getString(R.string.record_note));
							}
						}
						}
					}
				};};thread.start();}catch (Exception e) {
					e.printStackTrace();
					// Reached if building the dialog or starting the thread throws.
					AppUtils.getInfoDialog1(ActivityPostpaidOperatorProceed.this,getString(R.string.err_msg_sorry),getString(R.string.record_note));
				}


	}




	/**
	 * Shows the operator logo (opcdval indexes the logo array), title, number and amount. Continue
	 * dismisses the dialog and sends the prebuilt request; cancel only dismisses it, so the inputs
	 * stay filled.
	 */
	private void createConfirmDialog(String titlef,String mobno,String amt,int opcdval,final String rechMethodRequest){
		final Dialog dialog = new Dialog(ActivityPostpaidOperatorProceed.this);
		Window window = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.rechargeconfirmdialog);
		try{
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}catch (Exception e) {
		}
		dialog.setCancelable(false);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

		ImageView iconopconf=dialog.findViewById(R.id.iconopconf);
		TextView txtt1=dialog.findViewById(R.id.title1);
		TextView txtt2=dialog.findViewById(R.id.title2);
		TextView txtt3=dialog.findViewById(R.id.title3);

		iconopconf.setImageResource(ppProviderArrayImages[opcdval]);
		txtt1.setText(""+titlef);
		txtt2.setText(""+mobno);
		txtt3.setText(getString(R.string.balanceruppes) + " " + amt);

		Button negativeBtn = dialog.findViewById(R.id.btncancel);
		negativeBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				dialog.dismiss();			
			}
		});

		Button positiveBtn = dialog.findViewById(R.id.btncontinue);
		positiveBtn.setOnClickListener(new View.OnClickListener() {	            
			@Override
			public void onClick(View v) {						
				dialog.dismiss();
				methodCallRecharge(rechMethodRequest);
			}
		});			
		dialog.show();	
	}
	/**
	 * Sends the recharge with the same progress dialog, thread and Handler pattern as
	 * getBillAmount, then maps the reply's status to a result dialog.
	 */
	private void methodCallRecharge(final String rechMethodRequest) {
		try{			
			final  Dialog progressDialog ;
			LayoutInflater li = LayoutInflater.from(this);
			View promptsView = li.inflate(R.layout.remove_border_pdialog, null);
			progressDialog = new Dialog(ActivityPostpaidOperatorProceed.this,R.style.TransparentProgressDialogWithPngImage);
			progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);       
			progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			progressDialog.setContentView(promptsView);		

			WindowManager.LayoutParams wmlp = progressDialog.getWindow().getAttributes();
			wmlp.y =getResources().getDisplayMetrics().heightPixels/4;			
			progressDialog.getWindow().setAttributes(wmlp);
			progressDialog.setCancelable(false);
			progressDialog.show();	

			final Thread thread = new Thread()  {				
				String res="";			
				public void run() {
					Message msg = Message.obtain();
					msg.what = 2;
					try {				
						res = CustomHttpClient.executeHttpGet(rechMethodRequest);	
						System.out.println(res);
						Bundle bundle = new Bundle();
						bundle.putString("text", res);
						msg.setData(bundle);

					} catch (Exception e1) {
						res="";		
						Bundle bundle = new Bundle();
						bundle.putString("text", res);
						msg.setData(bundle);
						e1.printStackTrace();		
					}

					grpmessageHandler2.sendMessage(msg);
				}				
				private Handler grpmessageHandler2 = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 2: {
							progressDialog.dismiss();
							if(res!=null&&!res.equals("")){
								try{							

									// Both "status" and "message" must be present; a missing one
									// throws and the user sees the rechnotdone message.
									JSONObject jsonObject=new JSONObject(res);
									String 	status=jsonObject.getString("status");
									String 	messagex=jsonObject.getString("message");

									// The inputs are cleared as soon as the reply parses, before
									// the status is checked, so failed and pending results clear
									// them too.
									clearAllinput();

									// Statuses are matched by lowercase substring, so "Success"
									// and "SUCCESSFUL" both match "succe". Only this branch uses
									// getInfoDialogsucc, which can leave the screen.
									if(status.toLowerCase().contains("succe")){
										getInfoDialogsucc(getString(R.string.total_success_rs)+" !!",""+messagex);
									}else if(status.toLowerCase().contains("fail")){
										AppUtils.getInfoDialog1(ActivityPostpaidOperatorProceed.this,getString(R.string.total_failed_rs)+" !!",""+messagex);
									}else if(status.toLowerCase().contains("pend")){
										AppUtils.getInfoDialog1(ActivityPostpaidOperatorProceed.this,getString(R.string.total_pending_rs)+" !!",""+messagex);
									}else{
										// An unrecognised status is shown as the dialog title
										// exactly as received.
										AppUtils.getInfoDialog1(ActivityPostpaidOperatorProceed.this,status+" !!",""+messagex);
									}
								}catch (Exception e) {
									e.printStackTrace();
									String msgx=getString(R.string.rechnotdone);
									AppUtils.getInfoDialog1(ActivityPostpaidOperatorProceed.this,getString(R.string.err_msg_sorry),msgx);
								}
							}else{
								String msgx=getString(R.string.rechnotdone);
								AppUtils.getInfoDialog1(ActivityPostpaidOperatorProceed.this,getString(R.string.err_msg_sorry),msgx);
							}
						}
						}
					}
				};};thread.start();}catch (Exception e) {
					// Shows the exception message if setting up the dialog or thread fails.
					AppUtils.getInfoDialog1(ActivityPostpaidOperatorProceed.this,getString(R.string.err_msg_sorry),e.getMessage());
				}

	}




	/**
	 * Clearing the amount fires its watcher, which also empties a non-empty confirmation field.
	 */
	private void clearAllinput(){
		input_prepaidnumber.setText("");
		input_amount.setText("");
		input_conf.setText("");
	}



	/**
	 * Shows one fetched bill. The positive button copies its amount into the amount field and the
	 * negative button only dismisses.
	 */
	private void getInfobillfetch(final String msg,final String amount,final EditText input_amount) {
		final Dialog dialog = new Dialog(ActivityPostpaidOperatorProceed.this);
		Window window = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.fancyalertdialog);
		try{
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}catch (Exception e) {
		}
		dialog.setCancelable(false);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;


		TextView txt=dialog.findViewById(R.id.title);
		txt.setText("Bill Fetch");
		TextView txts=dialog.findViewById(R.id.message);
		txts.setText(""+msg);



		Button negativeBtn = dialog.findViewById(R.id.negativeBtn);
		negativeBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				dialog.dismiss();			
			}
		});

		Button positiveBtn = dialog.findViewById(R.id.positiveBtn);
		positiveBtn.setOnClickListener(new View.OnClickListener() {	            
			@Override
			public void onClick(View v) {						
				dialog.dismiss();
				try{
					String amttemp=amount;
					if(amttemp.contains(".")){
						// Everything from the last '.' is dropped, so "1234.50" becomes "1234". A
						// value with no '.' is copied as it is.
						amttemp=amttemp.substring(0,amttemp.lastIndexOf(".")).trim();						
					}
					// Setting the amount fires its watcher, which empties the confirmation, so the
					// user must still type the amount again to confirm.
					input_amount.setText(""+amttemp);
				}catch (Exception e) {
					e.printStackTrace();
				}


			}
		});		
		dialog.show();	
	}




	/**
	 * Both buttons behave the same. When the title contains "succe", ignoring case, they clear the
	 * stored operator and open the home screen; otherwise they only dismiss the dialog.
	 */
	private void getInfoDialogsucc(final String title,final String msg){
		final Dialog dialog = new Dialog(ActivityPostpaidOperatorProceed.this);
		Window window = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.fancyalertdialog);
		try{
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		}catch (Exception e) {
		}
		dialog.setCancelable(false);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;


		TextView txt=dialog.findViewById(R.id.title);
		txt.setText(""+title);
		TextView txts=dialog.findViewById(R.id.message);
		txts.setText(""+msg);



		Button negativeBtn = dialog.findViewById(R.id.negativeBtn);
		negativeBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(title.toLowerCase().contains("succe")){
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivityPostpaidOperatorProceed.this).edit();
					editor.putInt("operatorpospref", -1);
					editor.commit();

					finish();
					Intent intent=new Intent(ActivityPostpaidOperatorProceed.this,ActivityHome.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
				}			
			}
		});

		Button positiveBtn = dialog.findViewById(R.id.positiveBtn);
		positiveBtn.setOnClickListener(new View.OnClickListener() {	            
			@Override
			public void onClick(View v) {						
				dialog.dismiss();
				if(title.toLowerCase().contains("succe")){
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ActivityPostpaidOperatorProceed.this).edit();
					editor.putInt("operatorpospref", -1);
					editor.commit();

					finish();
					Intent intent=new Intent(ActivityPostpaidOperatorProceed.this,ActivityHome.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
				}
			}
		});		
		dialog.show();
	}




	@Override
	public void onActivityResult(int requestCode, int resultCode,final Intent data){
		// Handles only the contact picker's request code 5 with a positive result; other results
		// are ignored.
		if(requestCode == 5 && resultCode==RESULT_OK){
			try{
				Uri contactData = data.getData();
				Cursor c =  getContentResolver().query(contactData, new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);  
				if(c != null && c.moveToNext()){
					String phone=c.getString(0).trim();
					System.out.println("phone1="+phone);
					// Keeps digits only, e.g. "+91 98765-43210" becomes "919876543210".
					phone=phone.replaceAll("[\\D]", "").trim();
					System.out.println("phone2="+phone);
					// Numbers shorter than 10 digits are ignored. A leading "0" is removed, then a
					// leading "91" when more than 10 digits remain, so "919876543210" becomes
					// "9876543210".
					if(phone.length()>=10){
						// Strip a trunk prefix "0" and the country code "91"
						if(phone.startsWith("0")){
							phone=phone.substring(1,phone.length()).trim();
							System.out.println("phone3="+phone);
						}
						if(phone.startsWith("91") && phone.length()>10){
							phone=phone.substring(2,phone.length()).trim();
							System.out.println("phone4="+phone);
						}
						// Checked again because stripping can leave fewer than 10 digits; a
						// shorter result is not written into the field.
						if(phone.length()>=10){
							input_prepaidnumber.setText(""+phone);
						}
					}else{
						System.out.println("else phone1 length small");
					}
				}
				if(c != null){
					c.close();
				}
			}  
			catch (Exception e) {
				e.printStackTrace();
			}

		}
	}




	@Override
	public void onBackPressed() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putInt("operatorpospref", -1);
		editor.commit();	
		finish();
		Intent intent=new Intent(ActivityPostpaidOperatorProceed.this,ActivityPostpaidOperator.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
	}
}
