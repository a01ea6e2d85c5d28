/*
 * Runs a student sign-up screen: it loads form options from the server, checks the entered
 * details, posts them as a registration, and then either signs the new student in or returns to
 * the login screen. onCreate queues several Volley requests at once: registration settings,
 * configuration, courses, countries and institutes. Their replies fill spinners, show or hide
 * fields, and attach the course picker. State and city lists load in a chain, as a country and
 * then a state are picked. Each pick is held in a string field of the activity, and the sign-up
 * handler and the request's getParams both read those fields. The course and batch dialogs pass
 * their choices through public static fields, which the dialog's OK button copies into the
 * activity's own fields.
 */
package sylarix.master;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import sylarix.master.adapter.MultiSelectBatchListAdapter;
import sylarix.master.adapter.MultiSelectInstituteListAdapter;
import sylarix.master.adapter.MultiSelectRegisterListAdapter;
import sylarix.master.adapter.SingleSelectRegisterListAdapter;
import sylarix.master.json.Batch;
import sylarix.master.json.CityResponse;
import sylarix.master.json.ConfigurationResponse;
import sylarix.master.json.CountryResponse;
import sylarix.master.json.Course;
import sylarix.master.json.Institute;
import sylarix.master.json.InstituteResponse;
import sylarix.master.json.JSONUtils;
import sylarix.master.json.LoginResponse;
import sylarix.master.json.RegisterResponse;
import sylarix.master.json.RegistrationSettingResponse;
import sylarix.master.json.RequestState;
import sylarix.master.json.StateResponse;
import sylarix.master.utils.AppController;
import sylarix.master.utils.Constant;
import sylarix.master.utils.Global;
import sylarix.master.utils.JsonUtils;
import sylarix.master.utils.VolleyPostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the whole form state in plain fields. An empty string means "not chosen", and the spinners
 * always keep a placeholder row at position 0, so a position greater than 0 is a real item.
 */
public class RegistrationActivity extends AppCompatActivity {
	
	/**
	 * Both dialogs are rebuilt on each opening by listDialog and listDialogBatch. Their buttons
	 * only dismiss the instance that was last assigned.
	 */
	Dialog dlgcourse,dlgbatch;
	ActionBar mActionBar;
	/**
	 * Server batches with a "Select Batch" placeholder (id "0") at index 0. getBatch rebuilds it
	 * on each fetch, and listDialogBatch shows only the entries from index 1. It is static, so the
	 * value is shared by every instance of the activity.
	 */
	public static Batch[] batchlist;
	/**
	 * Hand-off slots read by the batch dialog's OK button. That button copies batchid into
	 * batchId, sets the batch label from batchName, then resets both to "" so the next opening
	 * starts blank.
	 */
	public static String batchName = "";
	public static String batchid = "";
	private static final String TAG = RegistrationActivity.class.getSimpleName();
    /**
     * Courses with a "Select Course" placeholder (id "0") at index 0, built by getcourse.
     * listDialog lists only the entries from index 1.
     */
    public static Course[] courselist;
	public static Institute[] institutelist;
	TextView actionBarTitle,textgender;
	/**
	 * courseName and courseid are the course dialog's hand-off slots. OK copies courseid into
	 * courceId and resets both to "".
	 */
	public static String courseName = "",courseid="",instituteid="",institutename="";
	private EditText name, email, mobileno, password, cinpassword;
	/**
	 * courceId is the committed course choice. It must be non-empty before a batch list can be
	 * fetched and before sign-up passes. It is also sent as "courseid" to the batch request and as
	 * "course" to the registration request.
	 */
	private String courceId = "", batchId = "",InstituteId = "";
	private Button signup;
	/**
	 * Parsed reply of the registration request, read by showMessage. When it is null, showMessage
	 * shows nothing.
	 */
	private RegisterResponse registerResponse;
	/**
	 * loginResponse is the parsed reply of the automatic sign-in after registration, read by
	 * showMessages and openMainactivity.
	 */
	private LoginResponse loginResponse,emailValid,socialResponse;
	private TextView tvcourse,tvbatch;
	/**
	 * Each set*Spinner call replaces these adapters. Because the placeholder sits at index 0,
	 * spinner position p always maps to adapter item p.
	 */
	public ArrayAdapter<CountryResponse.Data> countryAdapter;
	public ArrayAdapter<String> countryCodeAdapter;
	public ArrayAdapter<InstituteResponse.Data> instituteadapter;
	public ArrayAdapter<StateResponse.Data> stateAdapter;
	public ArrayAdapter<CityResponse.Data> cityAdapter;
	Spinner sp_country, sp_state, sp_city, sp_institute;
	View view_countary, view_state, view_city,view_institute,view_batch;
	/**
	 * Ids sent as countryid, stateid, cityid and institute. Choosing a new country clears state
	 * and city, and choosing a new state clears city, so an old lower-level id is never sent with
	 * a new parent.
	 */
	String countary = "", state = "", city = "",institute = "";
	RadioGroup rggendor;
	RadioButton Radiobuttonmale;
	RadioButton Radiobuttonfemale;
	/**
	 * "1" for male and "0" for female, set by the radio group listener. If the user never touches
	 * the radio group, the default "1" is sent.
	 */
	String gender = "1";
	/**
	 * Shared by Login and registration. Each call replaces it with a new non-cancelable dialog,
	 * which that call's listeners dismiss.
	 */
	ProgressDialog progressbar;
	/**
	 * Maximum digit count for the chosen dial code, taken from that country's getCountryLength.
	 * While it is null or empty, sign-up only checks that the number is not empty.
	 */
	String mobileNoLength;
	SearchableSpinner mobileCountryCodeSpinner;

	/**
	 * "-1" means no dial code has been picked. selectedCountryCodeIsoCode actually holds the
	 * country's phone code from getPhonecode, and the sign-up handler blocks while it is "-1" or
	 * null.
	 */
	String selectedCountryCodeId = "-1";
	String selectedCountryCodeIsoCode = "-1";

	/**
	 * Its allowsinglecourse value is copied into Global.configure, and listDialog uses that value
	 * to choose between single-select and multi-select course lists.
	 */
	private ConfigurationResponse configureresponse ;
	private RegistrationSettingResponse registrationSettingResponse ;
	private MultiSelectRegisterListAdapter adapter;
	private MultiSelectBatchListAdapter batchListAdapter;
    private MultiSelectInstituteListAdapter InstitutelistAdapter;
	private SingleSelectRegisterListAdapter adapter1;
    /**
     * Each flag is "1" or "0" from the registration settings reply. All are null until that reply
     * arrives, and while they are null the sign-up handler skips the batch, institute and location
     * requirement checks.
     */
    String instituteCompulsory,countryCompulsory,batchCompulsory;
	String batchvisible,institutevisible,countryvisible;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);
		// On versions newer than KitKat, clears the translucent status flag and asks the window to
		// draw the system bar background, so the PackageBg colour set next is actually shown.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.PackageBg));
		}
		LayoutInflater mInflater = LayoutInflater.from(this);
		// The inflated custom view replaces the default title, which is turned off two lines
		// below, so its title text is the one shown in the bar.
		View viewActionBar = mInflater.inflate(R.layout.loginactionbar, null);
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		this.getSupportActionBar().setLogo(getResources().getDrawable(R.mipmap.action_bar));
		ColorDrawable colorDrawable = new ColorDrawable(this .getResources().getColor(R.color.action));
		this.getSupportActionBar().setBackgroundDrawable(colorDrawable);

		actionBarTitle = viewActionBar.findViewById(R.id.title);
		actionBarTitle.setTypeface(Global.AppsFont);
		actionBarTitle.setText("Registration");
		actionBar.setCustomView(viewActionBar);
		actionBar.setDisplayShowCustomEnabled(true);
		// Queued before the views are looked up. Volley delivers replies on the main thread, so
		// the callback cannot run until onCreate has returned and every view field below is
		// assigned.
		getRegistrationSetting();

		name = findViewById(R.id.name);
		password = findViewById(R.id.password);
		cinpassword = findViewById(R.id.cinpassword);
		email = findViewById(R.id.email);
		mobileno = findViewById(R.id.mobileno);
		tvcourse = findViewById(R.id.textView1);
		tvbatch = findViewById(R.id.txt_batch);
		sp_institute = findViewById(R.id.sp_institute);
		sp_country = findViewById(R.id.sp_country);
		sp_state = findViewById(R.id.sp_state);
		sp_city = findViewById(R.id.sp_city);
		mobileCountryCodeSpinner = findViewById(R.id.mobile_country_code_spinner);
		view_batch = findViewById(R.id.view_batch);
		view_institute = findViewById(R.id.view_institute);
		view_countary = findViewById(R.id.view_countary);
		view_state = findViewById(R.id.view_state);
		view_city = findViewById(R.id.view_city);
		rggendor = findViewById(R.id.radiogroupSex);
		textgender = findViewById(R.id.textgender);
		Radiobuttonmale = findViewById(R.id.Radiobuttonmale);
		Radiobuttonfemale = findViewById(R.id.Radiobuttonfemale);
		
     	textgender.setTypeface(Global.AppsFont);
     	Radiobuttonmale.setTypeface(Global.AppsFont);
     	Radiobuttonfemale.setTypeface(Global.AppsFont);
		
		signup = findViewById(R.id.signup);
        name.setTypeface(Global.AppsFont);
        password.setTypeface(Global.AppsFont);
        cinpassword.setTypeface(Global.AppsFont);
        email.setTypeface(Global.AppsFont);
        mobileno.setTypeface(Global.AppsFont);
        
        signup.setTypeface(Global.AppsFont);

		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		// Pre-fills the email from the device accounts whose names match the email pattern. If
		// several match, each is written to Global.mPrefs in turn and the last one ends up in the
		// field.
		Account[] accounts = AccountManager.get(this).getAccounts();
		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				String possibleEmail = account.name;
				email.setText(possibleEmail);
				Global.mPrefs.setEmail(possibleEmail);
			}
		}
		//configuration Api call
		getConfiguration();

		// These three requests each show their own non-cancelable "Getting Data..." dialog, which
		// closes when its reply or error arrives.
		getcourse();
		getCountry();
		getInstitute();
		// With a null list, setCountrySpinner returns at once and leaves both the country and
		// dial-code spinners without adapters until getCountry succeeds. The institute, state and
		// city calls below get a placeholder-only list.
		setCountrySpinner(null);
		setIntituteSpinner(null);
		setStateSpinner(null);
		setCitySpinner(null);

		// The batch list depends on the committed course, because getBatch posts courceId. Without
		// a course, a toast is shown and no request is made.
		tvbatch.setOnClickListener(view -> {
			if (!courceId.equals("")) {
				getBatch();
			} else {
				Toast.makeText(RegistrationActivity.this,"Select a course",Toast.LENGTH_SHORT).show();
			}
		});
		// Any checked id other than the two radio buttons leaves gender unchanged.
		rggendor.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.Radiobuttonmale:
					gender = "1";
					break;
				case R.id.Radiobuttonfemale:
					gender = "0";
					break;
				}
				Log.e("gender", gender);
			}
		});



		// Validation runs in two passes. The first pass checks the required fields. The second
		// pass, which runs only if the first passed, checks format, length, matching and the
		// server-driven picks. Every failing check flags its own field or toast, so the user sees
		// all problems in a pass at once.
		signup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean valid = true;
				// A name or password of spaces alone counts as empty.
				if (name.getText().length()<= 0 || name.getText().toString().trim().equalsIgnoreCase("")) {
					name.setError("Enter user name");
					valid = false;
				}
				if (password.getText().length()<= 0 || password.getText().toString().trim().equalsIgnoreCase("")) {
					password.setError("Enter password");
					valid = false;
				}
				if (cinpassword.length() == 0) {
					cinpassword.setError("Enter confirm password");
					valid = false;
				}
				if (cinpassword.equals(password.getText().toString())) {
					cinpassword.setError("confirm password not match");
					valid = false;
				}
				if (email.getText().length() <= 0 || email.getText().toString().equalsIgnoreCase("")) {
                    email.setError("Enter email");
                    valid = false;
				}
				// A null value and the "-1" sentinel both count as "no dial code picked".
				if (selectedCountryCodeIsoCode == null || selectedCountryCodeIsoCode.equals("-1")) {
					Toast.makeText(getApplicationContext(), "Please Select Country Mobile Code", Toast.LENGTH_SHORT).show();
					valid = false;
				}
				// Because && binds tighter than ||, the number is rejected when it is empty, or
				// when a limit is known and the number is longer. For example, with a limit of
				// "10", 11 digits fail and 10 pass. With no limit, any non-empty number passes
				// here.
				if (mobileNoLength != null && !mobileNoLength.equalsIgnoreCase("")
						&& mobileno.getText().length() > Integer.parseInt(mobileNoLength)
						|| mobileno.getText().toString().equalsIgnoreCase("")) {
					mobileno.setError("Please enter your Valid mobile number.");
					valid = false;
				}

				if (valid) {

					// This check uses the stricter regex in isValidEmail, not the platform pattern
					// used for pre-filling the email.
					boolean flag = isValidEmail(email.getText().toString());
					if (!flag) {
						email.setError("Enter valid email id");
						valid = false;
					}
                    // The empty check uses the raw text, but the length is counted after trimming
                    // and must be from 6 to 12 characters inclusive. For example, "  abc12 " trims
                    // to 5 characters and is rejected.
                    if (password.getText().toString().contentEquals("")) {
                        password.setError("Password required.");
                        valid = false;
                    } else if (password.getText().toString().trim().length() < 6 ||
							password.getText().toString().trim().length() > 12) {
						password.setError("Password character should be beetween 6 to 12 character!");
						valid = false;
					}
					if (cinpassword.getText().toString().contentEquals("")) {
						cinpassword.setError("Confirm Password does not match the password.");
						valid = false;
					} else if (cinpassword.getText().toString().trim().length() < 6 ||
							cinpassword.getText().toString().trim().length() > 12) {
						cinpassword.setError("Verify Password character should be beetween 6 to 12 character!");
						valid = false;
					}
					// The comparison is exact and untrimmed, so "secret1" and "secret1 " do not
					// match even though both pass the length check.
					if (!password.getText().toString().equals(cinpassword.getText().toString())) {
						Toast.makeText(getApplicationContext(),"Confirm Password does not match the password.",Toast.LENGTH_SHORT).show();
						valid = false;
					}
					if (courceId.equals("")) {
						Toast.makeText(getApplicationContext(), "Select course", Toast.LENGTH_SHORT).show();
						valid = false;
					}
					// A batch is required only when the settings mark it both visible ("1") and
					// compulsory ("1").
					if (batchvisible != null && (batchvisible.equals("1") && batchCompulsory.equals("1"))&& batchId.equals("")) {
                        Toast.makeText(getApplicationContext(), "Select Batch", Toast.LENGTH_SHORT).show();
                        valid = false;
					}
					// The institute id comes from the institute spinner listener. The placeholder
					// row never sets it, so it stays "" until a real institute is picked.
					if (institutevisible != null && (institutevisible.equals("1")&& instituteCompulsory.equals("1"))&&institute.equals("")) {
						Toast.makeText(getApplicationContext(), "Select Institute", Toast.LENGTH_SHORT).show();
						valid = false;
					}
					// When location is visible and compulsory, only the first missing level
					// (country, then state, then city) is reported, as a single toast.
					if (countryvisible != null && (countryvisible.equals("1")&& countryCompulsory.equals("1"))) {
					if ((countary != null && countary.equals(""))) {
						Toast.makeText(getApplicationContext(), "Select Country", Toast.LENGTH_SHORT).show();
						valid = false;
					} else if ((state != null && state.equals(""))) {
						Toast.makeText(getApplicationContext(), "Select State", Toast.LENGTH_SHORT).show();
						valid = false;
					} else if ((city != null && city.equals(""))) {
						Toast.makeText(getApplicationContext(), "Select City", Toast.LENGTH_SHORT).show();
						valid = false;
					}

					}

				}


				// The registration is sent only if every check in both passes left valid true and
				// a connection is available. Otherwise the Constant.Neterror message is shown.
				if (valid) {
					if (!Global.ConnectionDetector.isInternetAvailble()) {
						Toast.makeText(getApplicationContext(),Constant.Neterror,Toast.LENGTH_SHORT).show();
					} else {
						registration();
					}
				}
			}
		});
	}

	/**
	 * Fetches which optional fields to show and which to require. The three visibility flags set
	 * the layout: "0" hides and "1" shows, and any other value leaves the layout unchanged. The
	 * compulsory flags are kept for the sign-up handler. On error the reply is only logged, so the
	 * flags stay null and none of those fields is enforced.
	 */
	public void getRegistrationSetting()  {

		StringRequest stringRequest = new StringRequest(Request.Method.POST,Constant.REGISTATIONSETTING,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e(TAG, "onResponse: "+response);
						registrationSettingResponse = JSONUtils.getRegistrationSetting(response);
						if(registrationSettingResponse!=null){
							batchCompulsory = registrationSettingResponse.batchCompulsory;
							instituteCompulsory = registrationSettingResponse.instituteCompulsory;
							countryCompulsory = registrationSettingResponse.countryCompulsory;

							batchvisible = registrationSettingResponse.batchVisible;
							institutevisible = registrationSettingResponse.instituteVisible;
							countryvisible = registrationSettingResponse.countryVisible;

							if(batchvisible.equals("0")){
								tvbatch.setVisibility(View.GONE);
								view_batch.setVisibility(View.GONE);
							}else if(batchvisible.equals("1")){
								tvbatch.setVisibility(View.VISIBLE);
								view_batch.setVisibility(View.VISIBLE);

							}if(institutevisible.equals("0")){
							sp_institute.setVisibility(View.GONE);
							view_institute.setVisibility(View.GONE);
						}else if(institutevisible.equals("1")){
							sp_institute.setVisibility(View.VISIBLE);
							view_institute.setVisibility(View.VISIBLE);
						}if(countryvisible.equals("0")){
								sp_country.setVisibility(View.GONE);
								sp_state.setVisibility(View.GONE);
								sp_city.setVisibility(View.GONE);
								view_countary.setVisibility(View.GONE);
								view_state.setVisibility(View.GONE);
								view_city.setVisibility(View.GONE);
						}else if(countryvisible.equals("1")){
							sp_country.setVisibility(View.VISIBLE);
							sp_state.setVisibility(View.VISIBLE);
							sp_city.setVisibility(View.VISIBLE);
							view_countary.setVisibility(View.VISIBLE);
							view_state.setVisibility(View.VISIBLE);
							view_city.setVisibility(View.VISIBLE);

						}

						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(TAG, "onErrorResponse: "+error.getMessage());
					}
				}
		) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<>();
				headers.put("Content-Type","application/x-www-form-urlencoded");
				return headers;
			}
		};


		// Removes any cached entry stored under this URL before the request is queued.
		AppController.getInstance().getRequestQueue().getCache().remove(Constant.REGISTATIONSETTING);
		AppController.getInstance().addToRequestQueue(stringRequest);

	}

	protected boolean isValidEmail(String mail) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
				+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(mail);
		return matcher.matches();
	}

	/**
	 * Acts on the registration reply. If result contains "success", the message text picks one of
	 * three non-cancelable dialogs. The exact message "Account created successfully!" leads to an
	 * automatic sign-in through Login. A message containing the activation text, or any other
	 * message, leads back to the login screen. A result without "success" is shown as a toast.
	 */
	protected void showMessage() {
		if (registerResponse != null) {
			Log.d("loginpro","logindata"+(registerResponse != null));
			String msg = registerResponse.result;
			if (msg.contains("success")) {
				if ((registerResponse.message.equals("Account created successfully!"))) {

					Toast.makeText(getApplicationContext(), "Profile Created", Toast.LENGTH_SHORT).show();
					new AlertDialog.Builder(this)
						    .setTitle("Mail Sent!")
						    .setMessage("Account created successfully!")
						    .setCancelable(false)
						    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						        public void onClick(DialogInterface dialog, int which) {
						        	// Signs in with the email and password still in the form,
						        	// which are the values just registered.
						        	Login();
						        }
						     }).show();
					
					
				}else if((registerResponse.message.contains("Account created successfully!Kindly check the mail and activate the link!"))){
					Toast.makeText(this,"testing for testing",Toast.LENGTH_SHORT).show();
					Log.d("loginpro09","logindata"+registerResponse.result);
					Log.d("loginpro10","logindata"+registerResponse.error);
					Toast.makeText(getApplicationContext(), "Profile Created Successfully", Toast.LENGTH_SHORT).show();
					new AlertDialog.Builder(this)
							.setTitle("Mail Sent!")
							.setMessage("Account created successfully!Kindly check the mail and activate the link!")
							.setCancelable(false)
							.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									onBackPressed();
								}
							}).show();
				}

				else {
					Toast.makeText(getApplicationContext(), "Profile tested", Toast.LENGTH_SHORT).show();
					new AlertDialog.Builder(this)
							.setTitle("Mail Sent!")
							.setMessage("Account created successfully! Kindly contact to " +
									"administration to activate the account!")
							.setCancelable(false)
							.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									onBackPressed();
								}
							}).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), registerResponse.result,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Replaces the default back action. Both Back and the dialogs above open LoginActivity and
	 * finish this screen, so the registration form is not left on the stack.
	 */
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), LoginActivity.class));
		finish();
	}

	/**
	 * Signs in with the current form credentials. The reply is parsed into loginResponse and
	 * handled by showMessages. The progress dialog is dismissed on both success and error, and an
	 * error shows nothing else.
	 */
	public void Login() {

		progressbar = new ProgressDialog(this);
		progressbar.setMessage("User Authentication...");
		progressbar.setIndeterminate(false);
		progressbar.setCancelable(false);
		progressbar.show();
		StringRequest strReq = loginRequest(email.getText().toString(), password.getText().toString(),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						Global.ClearNotification(getApplicationContext());
						Log.e("LoginActivity", "request:" + Constant.LOGIN_URL);
						loginResponse = JSONUtils.Login(response);
						showMessages();
						if (progressbar != null)
							progressbar.dismiss();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (progressbar != null)
							progressbar.dismiss();
					}
				});
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(strReq);
	}

	/** The sign-in post to Constant.LOGIN_URL, with this device's Firebase token as gcmid. */
	static StringRequest loginRequest(String email, String password, Response.Listener<String> listener,
									  Response.ErrorListener errorListener) {
		// Static, so any listener pair can be used with it. Volley calls getParams and getHeaders
		// when it builds the request. The email and password are the strings captured at call
		// time, so later edits to the form do not change them.
		return new StringRequest(Request.Method.POST, Constant.LOGIN_URL, listener, errorListener) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Email", email);
				Log.v("Email", email);
				params.put("Password", password);
				// Asks FirebaseInstanceId for a token only when none is cached. The result may
				// itself be null (no Play services): Volley takes no null value, so it is sent empty.
				if (Global.myFirebaseInstanceIDService.registrationId == null) {
					Global.myFirebaseInstanceIDService.registrationId = FirebaseInstanceId.getInstance().getToken();
				}
				params.put("gcmid", Objects.toString(Global.myFirebaseInstanceIDService.registrationId, ""));
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};
	}

	/** Tells a student whose account is not activated yet what to do. */
	static void showActivationMessage(Activity activity) {
		// The dialog cannot be dismissed with Back. Its OK button only closes it and does not
		// navigate, so the student stays on the current screen.
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
		builder.setMessage(activity.getResources().getString(R.string.activation_msg));
		builder.setCancelable(false);

		builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		builder.show();
	}

	/**
	 * Opens MainActivity and finishes this screen without storing a student id, unlike
	 * openMainactivity.
	 */
	public void onDashbord() {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Posts the form. Volley calls getParams when it builds the body after the click, so the
	 * values reflect the fields at send time. Unpicked optional fields go out as "". The reply
	 * goes through showMessage before the progress dialog is dismissed, and an error only
	 * dismisses the dialog.
	 */
	public void registration() {
		progressbar = new ProgressDialog(this);
		progressbar.setMessage("User Registration...");
		progressbar.setIndeterminate(false);
		progressbar.setCancelable(false);
		progressbar.show();
		StringRequest strReq = new StringRequest(Request.Method.POST, Constant.REGISTRATION_URL,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						registerResponse = JSONUtils.InsertAppUser(response);
						showMessage();
						if (progressbar != null)
							progressbar.dismiss();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (progressbar != null)
							progressbar.dismiss();
					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("studentname", name.getText().toString());
				params.put("email", email.getText().toString());
				params.put("password", password.getText().toString());
				params.put("mobileno", mobileno.getText().toString());
				params.put("course", courceId);
				params.put("batch", batchId);
				params.put("institute",institute);
				params.put("countryid", countary);
				params.put("stateid", state);
				params.put("cityid", city);
				params.put("status", "1");
				params.put("gender", gender);
				// Registration always sends an empty gcmid, while the sign-in request sends the
				// device token.
				params.put("gcmid", "");
				// countrycode carries the phone code and mobilenocountryid the country id, both
				// from the dial-code spinner. They are independent of the country picked in
				// sp_country.
				params.put("countrycode", selectedCountryCodeIsoCode);
				params.put("mobilenocountryid", selectedCountryCodeId);
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};
		// Adding request to request queue
		AppController.getInstance().addToRequestQueueSpecial(strReq);
	}

	public void listDialogBatch() {

		dlgbatch = new Dialog(RegistrationActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
		dlgbatch.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlgbatch.setContentView(R.layout.dlg_batch_lst);
		ListView list = dlgbatch.findViewById(R.id.dlg_spbatch);
		Button selectButton = dlgbatch.findViewById(R.id.dlg_batch_lst_ok);
		Button cancelbutton = dlgbatch.findViewById(R.id.dlg_batch_lst_cancel);

		// Skips the placeholder at index 0. For example, a batchlist of length 4 shows its last
		// three entries, and a list holding only the placeholder shows an empty list.
		Batch[] myList = Arrays.copyOfRange(batchlist, 1, batchlist.length);
		batchListAdapter = new MultiSelectBatchListAdapter(this,myList);
		list.setAdapter(batchListAdapter);



		selectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pressing OK with nothing chosen also clears a batch picked earlier, because
				// batchId becomes "" and the label resets.
				batchId = batchid;

				batchid = "";

				if (!batchId.equals("")) {
					// Removes all whitespace from the id text, so " 12 " becomes "12" before it is
					// sent as "batch".
					batchId = batchId.replaceAll("\\s+", "");
					tvbatch.setText(batchName);
				} else {
					tvbatch.setText("Select Batch");
				}
				batchName = "";
				dlgbatch.dismiss();
			}

		});
		// Cancel only closes the dialog. The committed batchId and the label keep their previous
		// values.
		cancelbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlgbatch.dismiss();
			}

		});
		dlgbatch.show();
	}
	public void listDialog() {

		dlgcourse = new Dialog(RegistrationActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
		dlgcourse.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlgcourse.setContentView(R.layout.dlg_cource_lst);
		ListView list = dlgcourse.findViewById(R.id.dlg_spcourse);
		Button selectButton = dlgcourse.findViewById(R.id.dlg_cource_lst_ok);
		Button cancelbutton = dlgcourse.findViewById(R.id.dlg_cource_lst_cancel);


		// Global.configure equal to "1" gives a single-select course list, and any other non-null
		// value gives a multi-select one. While it is null, no adapter is set and the dialog opens
		// with an empty list.
		if(Global.configure != null){
			if(Global.configure.equals("1")) {
				// courselist is non-null here, because the only route into this dialog is the
				// tvcourse listener attached after getcourse has built the list.
				Course[] myList = Arrays.copyOfRange(courselist, 1, courselist.length);
				adapter1 = new SingleSelectRegisterListAdapter(this,myList);
				list.setAdapter(adapter1);

			}else{
				Course[] myList = Arrays.copyOfRange(courselist, 1, courselist.length);
				adapter = new MultiSelectRegisterListAdapter(this,myList);
				list.setAdapter(adapter);

			}
		}


		selectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same commit rule as the batch dialog: an empty courseid clears the committed
				// course and resets the label to "Select course".
				courceId = courseid;

				courseid = "";

				if (!courceId.equals("")) {
					// Strips all whitespace from the course id text before it is stored and sent.
					courceId = courceId.replaceAll("\\s+", "");
					tvcourse.setText(courseName);
				} else {
					tvcourse.setText("Select course");
				}
				courseName = "";
				dlgcourse.dismiss();
			}

		});
		cancelbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlgcourse.dismiss();
			}

		});
		dlgcourse.show();
	}
	/**
	 * The progress dialog sits in a final one-element array that the reply lambda can use. The
	 * reply is parsed twice: first with JsonParser to confirm it is an array or object, then into
	 * CountryResponse. Only a "success" result (any case) with data fills the spinners. Any other
	 * result shows the server's error as a toast.
	 */
	private void getCountry() {

		final ProgressDialog[] progressDialog = new ProgressDialog[1];
		progressDialog[0] = new ProgressDialog(this);
		progressDialog[0].setMessage("Getting Data...");
		progressDialog[0].setIndeterminate(false);
		progressDialog[0].setCancelable(false);
		progressDialog[0].show();
		VolleyPostRequest jsonObjReq = new VolleyPostRequest(Request.Method.POST, Constant.COUNTRY_URL,
				response -> {
					progressDialog[0].cancel();
					Log.e(TAG, "responseCountry: " + new String(response.data));
					try {
							JsonElement jelement = new JsonParser().parse(new String(response.data));
							if (jelement.isJsonArray() || jelement.isJsonObject()) {
								CountryResponse model1 = JsonUtils.dataParsing(new String(response.data), CountryResponse.class);
								if (model1 != null) {
									if (model1.getResult().equalsIgnoreCase("success")) {
										Log.e(TAG, "responseCountry: " + model1.getError());
										if (model1.getData() != null) {
											setCountrySpinner(model1.getData());
										}
									} else {
										Log.e(TAG, "responseCountry: " + model1.getError());
										Toast.makeText(this, model1.getError(), Toast.LENGTH_SHORT).show();
									}
								} else {
									Log.e(TAG, "responseCountry: Nullresponse");
								}
							}
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(TAG, "responseCountry: " + e.getMessage());
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(TAG, "responseCountry: " + error.getMessage());
						progressDialog[0].cancel();

					}
				}) {
			// The country list request sends no form fields.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				return params;
			}
		};
		// Cancels any pending request with the same tag first, so only the newest country request
		// delivers a reply.
		AppController.getInstance().getRequestQueue().cancelAll("MyAvailableOnOff");
		AppController.getInstance().addToRequestQueue(jsonObjReq, "MyAvailableOnOff");
	}

	/**
	 * Fills both the country spinner and the dial-code spinner from one list, each with a
	 * placeholder at index 0, so positions line up with countryList1. A null list returns at once
	 * and leaves both spinners unchanged.
	 */
	private void setCountrySpinner(List<CountryResponse.Data> countryList) {
		if (countryList == null) {
			return;
		}
		final List<CountryResponse.Data> countryList1 = new ArrayList<>();
		countryList1.add(new CountryResponse.Data(getString(R.string.select_country)));
		if (countryList != null) {
			countryList1.addAll(countryList);
		}
		countryAdapter = new ArrayAdapter<CountryResponse.Data>(getApplicationContext(), R.layout.layout_spinner, countryList1);
		countryAdapter.setDropDownViewResource(R.layout.layout_spinner);
		sp_country.setAdapter(countryAdapter);

		List<String> mobileCodeSpinnerModelList = new ArrayList<>();
		mobileCodeSpinnerModelList.add("Select Country Mobile Code");
		for (CountryResponse.Data countryItem : countryList) {
			// Each row is labelled as the name, then the phone code in brackets, in the same order
			// as countryList1.
			mobileCodeSpinnerModelList.add(countryItem.getName() + " ( " + countryItem.getPhonecode() + ") ");
		}


		countryCodeAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner, mobileCodeSpinnerModelList);
		countryCodeAdapter.setDropDownViewResource(R.layout.layout_spinner);
		mobileCountryCodeSpinner.setAdapter(countryCodeAdapter);

		mobileCountryCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Dial-code position p reads countryList1.get(p). For example, position 3 is
				// countryList.get(2). Picking the placeholder row copies the placeholder's values
				// into the three dial-code fields.
				selectedCountryCodeId = countryList1.get(position).getId();
				selectedCountryCodeIsoCode = countryList1.get(position).getPhonecode();
				mobileNoLength = countryList1.get(position).getCountryLength();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		try {
			sp_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// A spinner reports its initial selection at position 0 when an adapter is
					// set. This check ignores that event and any later return to the placeholder,
					// so the last real country id is kept.
					if (position > 0){
						getState(countryAdapter.getItem(position).getId());
						// The country id is stored only after getState is queued. Picking another
						// country clears state and city until new ones are chosen.
						countary = countryAdapter.getItem(position).getId();
						state = "";
						city = "";
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "setCountrySpinner: " + e.toString());
		}
	}
	/**
	 * Reads the course-selection mode into the shared Global.configure, which listDialog reads.
	 * Errors are ignored, so Global.configure keeps whatever value it held before.
	 */
	public void getConfiguration(){

		StringRequest stringRequest = new StringRequest(Request.Method.POST,Constant.CONFIGURATION,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						configureresponse = JSONUtils.getConfiguration(response);
						if(configureresponse!=null){
							Global.configure = configureresponse.allowsinglecourse;
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}
		) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<>();
				headers.put("Content-Type","application/x-www-form-urlencoded");
				return headers;
			}
		};


		AppController.getInstance().getRequestQueue().getCache().remove(Constant.CONFIGURATION);
		AppController.getInstance().addToRequestQueue(stringRequest);

	}

    /**
     * Unlike getCountry, there is no result check here: any reply that parses into
     * InstituteResponse fills the spinner, and null data leaves only the placeholder.
     */
    private void getInstitute() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Getting Data...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        VolleyPostRequest jsonObjReq = new VolleyPostRequest(Request.Method.POST, Constant.INSTITUTE_URL,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        progressDialog.cancel();
                        Log.e(TAG, "responseState: " + new String(response.data));
                        try {
                            JsonElement jelement = new JsonParser().parse(new String(response.data));
                            if (jelement.isJsonArray() || jelement.isJsonObject()) {
                                InstituteResponse model1 = JsonUtils.dataParsing(new String(response.data), InstituteResponse.class);
                                if (model1 != null) {
                                    setIntituteSpinner(model1.getData());
                                } else {
                                    Log.e(TAG, "responseState: Nullresponse");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "responseState: " + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "responseState: " + error.getMessage());
                        progressDialog.cancel();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        // Cancels any pending request tagged "getInstitute" before queueing this one.
        AppController.getInstance().getRequestQueue().cancelAll("getInstitute");
        AppController.getInstance().addToRequestQueue(jsonObjReq, "getInstitute");
    }

    /**
     * Always installs an adapter with a placeholder at index 0, even when the list is null.
     */
    private void setIntituteSpinner(List<InstituteResponse.Data> instituteList) {
        List<InstituteResponse.Data> instituteList1 = new ArrayList<>();
        instituteList1.add(new InstituteResponse.Data(getString(R.string.select_institute)));
        if (instituteList != null) {
            instituteList1.addAll(instituteList);
        }
        instituteadapter = new ArrayAdapter<InstituteResponse.Data>(getApplicationContext(), R.layout.layout_spinner, instituteList1);
        instituteadapter.setDropDownViewResource(R.layout.layout_spinner);
        sp_institute.setAdapter(instituteadapter);


        try {
            sp_institute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only a real row sets the institute id. Re-selecting the placeholder keeps
                    // the previous id.
                    if (position > 0){
                        institute = instituteadapter.getItem(position).getId();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "setStateSpinner: " + e.toString());
        }
    }

	/**
	 * Loads the states of one country and replaces the state spinner's list. The Param JSON built
	 * from RequestState is only written to the log. The body actually sent is the form field
	 * countryid from getParams.
	 */
	private void getState(String countryId) {

		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Getting Data...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();

		Gson gson = new Gson();
		RequestState requestState = new RequestState(countryId);
		String Param = gson.toJson(requestState);
		Log.e(TAG, "requestState: " + Constant.STATE_URL + " :" + Param);
        VolleyPostRequest jsonObjReq = new VolleyPostRequest(Request.Method.POST, Constant.STATE_URL,
				new Response.Listener<NetworkResponse>() {
					@Override
					public void onResponse(NetworkResponse response) {
						progressDialog.cancel();
						Log.e(TAG, "responseState: " + new String(response.data));
						try {
							JsonElement jelement = new JsonParser().parse(new String(response.data));
							if (jelement.isJsonArray() || jelement.isJsonObject()) {
								StateResponse model1 = JsonUtils.dataParsing(new String(response.data), StateResponse.class);
								if (model1 != null) {
									setStateSpinner(model1.getData());
								} else {
									Log.e(TAG, "responseState: Nullresponse");
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.e(TAG, "responseState: " + e.getMessage());
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(TAG, "responseState: " + error.getMessage());
						progressDialog.cancel();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				params.put("countryid", countryId);
				return params;
			}
		};
		// The shared "getState" tag means a newer country choice cancels a pending state request,
		// so a reply for an older country is not delivered.
		AppController.getInstance().getRequestQueue().cancelAll("getState");
		AppController.getInstance().addToRequestQueue(jsonObjReq, "getState");
	}

	private void setStateSpinner(List<StateResponse.Data> stateList) {
		List<StateResponse.Data> stateList1 = new ArrayList<>();
		stateList1.add(new StateResponse.Data(getString(R.string.select_State)));
		if (stateList != null) {
			stateList1.addAll(stateList);
		}
		stateAdapter = new ArrayAdapter<StateResponse.Data>(getApplicationContext(), R.layout.layout_spinner, stateList1);
		stateAdapter.setDropDownViewResource(R.layout.layout_spinner);
		sp_state.setAdapter(stateAdapter);


		try {
			sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// The chosen state's own country id goes into the city request. The state id
					// is stored only after getCity is queued, and city is cleared until a new city
					// is picked.
					if (position > 0) {
						getCity(stateAdapter.getItem(position).getId(), stateAdapter.getItem(position).getCountryid());
						state = stateAdapter.getItem(position).getId();
						city = "";
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "setStateSpinner: " + e.toString());
		}
	}

	/**
	 * Posts both countryid and stateid, and refills the city spinner from a CityResponse. The
	 * "getCity" tag drops any pending city request from an earlier state choice.
	 */
	private void getCity(String stateid, String Countryid) {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Getting Data...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
		VolleyPostRequest jsonObjReq = new VolleyPostRequest(Request.Method.POST, Constant.CITY_URL,
				new Response.Listener<NetworkResponse>() {
					@Override
					public void onResponse(NetworkResponse response) {
						progressDialog.cancel();
						Log.e(TAG, "responseCity: " + new String(response.data));
						try {
							JsonElement jelement = new JsonParser().parse(new String(response.data));
							if (jelement.isJsonArray() || jelement.isJsonObject()) {
								CityResponse model1 = JsonUtils.dataParsing(new String(response.data), CityResponse.class);
								if (model1 != null) {
									setCitySpinner(model1.getData());
								} else {
									Log.e(TAG, "responseCity: Nullresponse");
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.e(TAG, "responseCity: " + e.getMessage());
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(TAG, "responseCity: " + error.getMessage());
						progressDialog.cancel();

					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<>();
				params.put("countryid", Countryid);
				params.put("stateid",stateid);
				return params;
			}
		};
		AppController.getInstance().getRequestQueue().cancelAll("getCity");
		AppController.getInstance().addToRequestQueue(jsonObjReq, "getCity");
	}

	/**
	 * Always installs an adapter with a placeholder at index 0. A real pick sets city, while
	 * re-selecting the placeholder keeps the previous city id.
	 */
	private void setCitySpinner(List<CityResponse.Data> cityList) {
		List<CityResponse.Data> cityList1 = new ArrayList<>();
		cityList1.add(new CityResponse.Data(getString(R.string.select_city)));
		if (cityList != null) {
			cityList1.addAll(cityList);
		}
		cityAdapter = new ArrayAdapter<CityResponse.Data>(getApplicationContext(), R.layout.layout_spinner, cityList1);
		cityAdapter.setDropDownViewResource(R.layout.layout_spinner);
		sp_city.setAdapter(cityAdapter);
		try {
			sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (position > 0)
						city = cityAdapter.getItem(position).getId();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "setCitySpinner: " + e.toString());
		}
	}
	/**
	 * The course dialog is wired only once this reply arrives, so tvcourse does nothing before the
	 * list exists and nothing after an error.
	 */
	public void getcourse(){
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Getting Data...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,Constant.COURSE_URL,
                new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressDialog.cancel();
                        Course[] course = JSONUtils.getCourse(response);
                        Course c = new Course();
                        c.id = "0";
                        c.name = "Select Course";

                        // Shifts the server list up by one place. For example, 3 courses give a
                        // courselist of length 4, with the placeholder at index 0 and course[0..2]
                        // at indexes 1..3.
                        courselist = new Course[course.length+1];
                        courselist[0] = c;
                        for (int jk=1; jk<course.length+1; jk++)
                        	courselist[jk] = course[jk-1];

                    	tvcourse.setOnClickListener(new View.OnClickListener() {

    						@Override
    						public void onClick(View v) {
    							listDialog();
    						}
                        });

                       	if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
					}
				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
					}
				}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(stringRequest);
	}
	/**
	 * Refetches the batches of the committed course on every tap and opens the batch dialog
	 * straight from the reply. An error only closes the progress dialog.
	 */
	public void getBatch(){
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Getting Data...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,Constant.BATCH_URL,
                new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressDialog.cancel();
                        Batch[] btch = JSONUtils.getBatch(response);
                        Batch b = new Batch();
                        b.id = "0";
                        b.name = "Select Batch";

                        // Built the same way as courselist: the placeholder sits at index 0 and
                        // server batch k moves to index k+1.
                        batchlist = new Batch[btch.length+1];
                        batchlist[0] = b;
                        for (int jk=1; jk<btch.length+1; jk++)
                        	batchlist[jk] = btch[jk-1];

                       	if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                       	listDialogBatch();


					}
				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
	                    if (progressDialog != null) {
	                        progressDialog.cancel();
	                    }
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>(); 
				params.put("courseid", courceId);
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				return headers;
			}

		};
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(stringRequest);
	}
	/**
	 * An enable value of "3" shows only the concurrentuser text, when there is one, and opens
	 * nothing. Otherwise, a result containing "success" in any case opens the main screen,
	 * "Activation Not Done" (case ignored) shows the activation dialog, and any other result is
	 * shown as a toast. A null loginResponse does nothing.
	 */
	protected void showMessages() {
		// Success is judged from the login reply.
		Log.d("loginpro", "logindata" + (registerResponse != null));
		if (loginResponse != null) {
			Log.d("loginpro1", "logindata" + (loginResponse.enable != null));
			if (loginResponse.enable != null) {
				Log.d("loginpro2", "logindata" + (loginResponse.enable.equals("3")));
				if (loginResponse.enable.equals("3")) {
					if (loginResponse.concurrentuser != null) {
						Log.d("loginpro3", "logindata" + (loginResponse.concurrentuser != null));
						Toast.makeText(getApplicationContext(), loginResponse.concurrentuser, Toast.LENGTH_SHORT).show();
					}
				} else if (loginResponse.result.toLowerCase().contains("success")) {
					Log.d("loginpro4", "logindata" + (loginResponse.result.toLowerCase().contains("success")));
					openMainactivity();
				} else if (loginResponse.result.equalsIgnoreCase("Activation Not Done")) {
					showActivationMessage(this);
				} else {
					Toast.makeText(getApplicationContext(), loginResponse.result, Toast.LENGTH_SHORT).show();
				}
			} else {
				if (loginResponse.result.toLowerCase().contains("success")) {
					Log.d("loginpro6", "logindata" + (loginResponse.result.toLowerCase()));
					openMainactivity();
				} else if (loginResponse.result.equalsIgnoreCase("Activation Not Done")) {
					Log.d("loginpro4", "logindata" + (loginResponse.result.equalsIgnoreCase("Activation Not Done")));
					showActivationMessage(this);

				} else {
					Log.d("loginpro11", "logindata" + (loginResponse.result.equalsIgnoreCase("Activation Not Done")));
					Toast.makeText(getApplicationContext(), loginResponse.result, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	/**
	 * Copies the student id from the login reply into Global.StudentID and saves it under
	 * Constant.StudentID. commit writes synchronously, so the value is saved before MainActivity
	 * starts. If loginResponse is null, the earlier Global.StudentID is written again.
	 */
	public void openMainactivity(){
		if(loginResponse != null){
			Global.StudentID = loginResponse.Studentid;
		}
		SharedPreferences.Editor editor = Global.sharedPreferences.edit();
		editor.putString(Constant.StudentID, Global.StudentID);
		editor.commit();

		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}
}
