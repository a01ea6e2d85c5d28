/*
 * Runs a Razorpay checkout for the amount held in Global and then reports the outcome to the
 * server. onCreate resolves the contact details and calls StatrtPayment, which builds the checkout
 * options and opens the Razorpay screen. Razorpay then calls back onPaymentSuccess or
 * onPaymentError through PaymentResultListener. Both callbacks post a form to
 * Constant.SEND_PAYMENT_MAIL through sendResonseEmail with status 1 or 0. The server's reply
 * decides in transactionStatus whether Global.ISPAY is set, and the voucher and discount fields in
 * Global are cleared once that request returns, whether it succeeds or fails.
 */
package paymentgateway.razorpay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import sylarix.master.R;
import sylarix.master.json.JSONUtils;
import sylarix.master.json.RegisterResponse;
import sylarix.master.utils.AppController;
import sylarix.master.utils.Constant;
import sylarix.master.utils.Global;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RazorPayMainActivity extends AppCompatActivity implements PaymentResultListener {

    private ProgressDialog progressbar;
    String amount = Global.NETCOST;
    String finalvalue = "";
    String phone;
    String email;
    /**
     * Razorpay payment id from onPaymentSuccess; it stays empty on error and is sent to the server
     * as payumoneyid.
     */
    String TXN = "";
    private RegisterResponse sendResponse;
    private ProgressDialog mProgressDialog;
    private String merchantKey;
    private String userCredentials;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prepares Checkout before StatrtPayment opens it at the end of onCreate.
        Checkout.preload(getApplicationContext());

        setContentView(R.layout.activity_razor_pay_main);


        // A non-empty profile value wins, and the intent extra is used only when the profile field
        // is empty; the profile field must be non-null because equals is called on it.
        if(!(Global.profileDetail.mobileno.equals(""))){
            phone = Global.profileDetail.mobileno;
            Log.d("phone_no",""+phone);
        }else {
            phone = getIntent().getStringExtra("phone_no");
        }


        if(!(Global.profileDetail.email.equals(""))){
            email = Global.profileDetail.email;
            Log.d("useremail",""+email);

        }else {
            email = getIntent().getStringExtra("email");


        }

        StatrtPayment();
    }


    private void StatrtPayment() {
        Checkout checkout = new Checkout();

        // amount in the smallest currency unit
        double amountInSmallestUnit = Double.parseDouble(Global.AMOUNT) * 100.0d;
        // For example, Global.AMOUNT "499" becomes 49900.0, so the string "49900.0" is sent as the
        // amount.
        finalvalue = String.valueOf(amountInSmallestUnit);

        // Global.KEY supplies the Razorpay key id and must be set before checkout.open runs.
        checkout.setKeyID(Global.KEY);

        try {
            JSONObject options = new JSONObject();
            options.put("name", Global.profileDetail.name);
            options.put("currency", "INR");
            options.put("amount", finalvalue);
            options.put("prefill.email", Global.profileDetail.email);
            options.put("prefill.contact", Global.profileDetail.mobileno);
            options.put("send_sms_hash", false);
            //option to disable retry
            options.put("retry.enabled", false);
            options.put("retry.max_count", 0);
            checkout.open(this, options);
        } catch (Exception e) {
            // Any error while building the options or opening checkout ends the activity through
            // failedPayment, and nothing is reported to the server.
            Toast.makeText(getApplicationContext(), "Payment Failed", Toast.LENGTH_SHORT).show();
            failedPayment();
        }

    }

    /**
     * Shared exit for a checkout that could not start; it hides any dialog and closes the
     * activity.
     */
    private void failedPayment() {
        Toast.makeText(getApplicationContext(), "Payment Failed ", Toast.LENGTH_SHORT).show();
        hideProgressDialog();
        finish();

    }

    @Override
    public void onPaymentSuccess(String s) {
        // Keeps an empty string rather than null so that getParams can put it into the form.
        TXN = s != null ? s : "";
        Toast.makeText(getApplicationContext(), "Payment Success", Toast.LENGTH_SHORT).show();
        //send response using email api
        sendResonseEmail("1");

    }

    @Override
    public void onPaymentError(int i, String s) {
        Toast.makeText(getApplicationContext(), "Payment Failed ", Toast.LENGTH_SHORT).show();
        // The request is queued before finish, so the activity closes while the status 0 report is
        // still in flight.
        sendResonseEmail("0");

        hideProgressDialog();
        finish();

    }


    /**
     * Shows a non-cancellable dialog, then posts the payment outcome as a form; respcode is "1"
     * for success and "0" for error.
     */
    private void sendResonseEmail(final String respcode) {
        progressbar = new ProgressDialog(this);
        progressbar.setMessage("Please Wait...");
        progressbar.setIndeterminate(false);
        progressbar.setCancelable(false);
        progressbar.show();

        StringRequest senderResponse = new StringRequest(Request.Method.POST, Constant.SEND_PAYMENT_MAIL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response123", response);
                        // The parsed result text drives transactionStatus, which also finishes the
                        // activity.
                        sendResponse = JSONUtils.SendEmailResponse(response);
                        transactionStatus(sendResponse.result);
                        Global.discountamount ="";
                        Global.vouchercode="";
                        if (!isFinishing() && progressbar != null) {
                            progressbar.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Global.discountamount ="";
                        Global.vouchercode="";

                        // On a network or server error no status is shown, and the activity is not
                        // finished here.
                        if (progressbar !=null){
                            progressbar.dismiss();
                        }


                    }
                }) {

            // Volley reads this when the request is sent, so the Global values are taken at that
            // moment rather than when sendResonseEmail was called.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("status", respcode);
                params.put("orderid", Global.TXID);
                params.put("studentid", Global.StudentID);
                params.put("studentname", Global.profileDetail.name);
                params.put("packageid", Global.PACKAGE_ID);
                params.put("packagename", Global.PACKAGE_NAME);
                params.put("amount", Global.NETCOST);
                params.put("payumoneyid", TXN);
                params.put("email", Global.profileDetail.email);
                // A null voucher or discount value is sent as an empty string.
                params.put("vouchercode", Global.vouchercode !=null ? Global.vouchercode :"");
                params.put("discountamount", Global.discountamount !=null ? Global.discountamount :"");


                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");


                return headers;
            }

        };

        AppController.getInstance().addToRequestQueueSpecial(senderResponse);


    }

    protected void transactionStatus(String responsetext) {


        Toast.makeText(this, responsetext, Toast.LENGTH_SHORT).show();

        // Only the exact text "Payment Success.", ignoring case, marks the purchase as paid; any
        // other reply is only shown to the user.
        if (responsetext.equalsIgnoreCase("Payment Success.")) {
            Global.ISPAY = true;
        }
        hideProgressDialog();
        finish();

    }



    /**
     * Does nothing when no dialog was created or the dialog is already hidden, so every exit path
     * can call it.
     */
    private void hideProgressDialog() {
        if (progressbar != null && progressbar.isShowing()) {
            progressbar.dismiss();
        }
    }
}
