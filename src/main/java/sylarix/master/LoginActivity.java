/*
 * Sign-in runs in two stages: the button checks both fields and connectivity, then Login queues
 * the request behind a blocking dialog and showMessages picks the outcome from the parsed answer.
 * On success the student id goes into Global and the preferences, and that stored id is what the
 * check at the top of onCreate finds on the next launch.
 */
package sylarix.master;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.StringRequest;

import sylarix.master.json.JSONUtils;
import sylarix.master.json.LoginResponse;
import sylarix.master.utils.AppController;
import sylarix.master.utils.Constant;
import sylarix.master.utils.Global;

/** The launcher: signs a student in, or opens MainActivity when a student id is already stored. */
public class LoginActivity extends AppCompatActivity {

	private EditText email, password;
	private LoginResponse loginResponse;
	ProgressDialog progressbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A stored id skips the form; the return keeps setContentView and the listeners from
		// running in an activity that is already finishing.
		if (Global.StudentID != null) {
			onDashbord();
			return;
		}
		setContentView(R.layout.activity_login);
		Global.customActionBar(this, "Login");
		email = findViewById(R.id.email);
		password = findViewById(R.id.password);
		Button signin = findViewById(R.id.signin);
		Button register = findViewById(R.id.register);
		email.setTypeface(Global.AppsFont);
		password.setTypeface(Global.AppsFont);
		signin.setTypeface(Global.AppsFont);
		register.setTypeface(Global.AppsFont);

		signin.setOnClickListener(v -> {
			// Both checks run before deciding, so both errors show at once; trim makes blank input
			// count as empty, though the untrimmed text is what gets sent.
			boolean valid = true;
			if (email.getText().toString().trim().equals("")) {
				email.setError("Enter email");
				valid = false;
			}
			if (password.getText().toString().trim().equals("")) {
				password.setError("Enter password");
				valid = false;
			}
			if (valid) {
				if (!Global.ConnectionDetector.isInternetAvailble()) {
					Toast.makeText(getApplicationContext(), Constant.Neterror, Toast.LENGTH_SHORT).show();
				} else {
					Login();
				}
			}
		});
		register.setOnClickListener(v -> {
			startActivity(new Intent(getApplicationContext(), RegistrationActivity.class));
			finish();
		});
	}

	public void Login() {
		// The dialog cannot be cancelled and is dismissed in both callbacks; a failed request
		// shows no message.
		progressbar = new ProgressDialog(this);
		progressbar.setMessage("User Authentication...");
		progressbar.setIndeterminate(false);
		progressbar.setCancelable(false);
		progressbar.show();
		StringRequest strReq = RegistrationActivity.loginRequest(email.getText().toString(), password.getText().toString(),
				response -> {
					Global.ClearNotification(getApplicationContext());
					// This is null when the answer is not JSON, and showMessages then does
					// nothing.
					loginResponse = JSONUtils.Login(response);
					showMessages();
					progressbar.dismiss();
				}, error -> progressbar.dismiss());
		AppController.getInstance().addToRequestQueue(strReq);
	}

	protected void showMessages() {
		if (loginResponse == null) {
			return;
		}
		// enable is checked before result, so an answer with enable "3" never signs in; its
		// concurrentuser text is shown only when present.
		if ("3".equals(loginResponse.enable)) {
			if (loginResponse.concurrentuser != null) {
				Toast.makeText(getApplicationContext(), loginResponse.concurrentuser, Toast.LENGTH_SHORT).show();
			}
		} else if (loginResponse.result.toLowerCase().contains("success")) {
			Global.StudentID = loginResponse.Studentid;
			Global.pass = password.getText().toString();
			SharedPreferences.Editor editor = Global.sharedPreferences.edit();
			// commit writes synchronously, so the id is stored before MainActivity opens.
			editor.putString(Constant.StudentID, Global.StudentID);
			editor.commit();
			onDashbord();
		} else if (loginResponse.result.equalsIgnoreCase("Activation Not Done")) {
			RegistrationActivity.showActivationMessage(this);
		} else {
			Toast.makeText(getApplicationContext(), loginResponse.result, Toast.LENGTH_SHORT).show();
		}
	}

	public void onDashbord() {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}
}
