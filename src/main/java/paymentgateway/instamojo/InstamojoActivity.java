/*
 * Runs one Instamojo checkout for the current package purchase as a chain of Volley POST requests,
 * and each step starts only from the previous step's success listener. onCreate collects the buyer
 * details, initializes the SDK in production mode and asks for an access token. The token response
 * starts the payment request. Its id goes to the order request, and the resulting order id opens
 * the Instamojo payment screen. The SDK then calls back with one of three outcomes, which are
 * reported to the mail endpoint or shown directly before the activity finishes. The token and
 * paymentId fields are shared state that later requests read after earlier listeners have set
 * them.
 */
package paymentgateway.instamojo;

import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.instamojo.android.Instamojo;

import sylarix.master.R;
import sylarix.master.json.JSONUtils;
import sylarix.master.json.RegisterResponse;
import sylarix.master.utils.AppController;
import sylarix.master.utils.Constant;
import sylarix.master.utils.Global;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class InstamojoActivity extends AppCompatActivity implements Instamojo.InstamojoPaymentCallback
{
    /**
     * Buyer fields are filled in onCreate. token is the raw body of the token response. paymentId
     * holds the payment request id and is later reported as payumoneyid.
     */
    String amount,name,phone,email,purpose,orderId,paymentId,txnId,status,token;
    private OrderResponse orderResponse;
    private RegisterResponse registerResponse;
    /**
     * Status codes sent to the mail endpoint: "1" for a credited payment and "0" for every other
     * outcome.
     */
    private String resSuccess="1",resFailure="0";
    private GetOrderIDResponse getOrderIDResponse;
    TextView actionBarTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instamojo);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        View viewActionBar = LayoutInflater.from(this).inflate(R.layout.loginactionbar, null);
        actionBarTitle  =viewActionBar.findViewById(R.id.title);
        actionBarTitle.setTypeface(Global.AppsFont);
        actionBarTitle.setText("Online Payment");
        actionBar.setCustomView(viewActionBar);
        actionBar.setDisplayShowCustomEnabled(true);
        getSupportActionBar().setLogo(getResources().getDrawable(R.mipmap.action_bar));
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.white));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        // Amount comes from Global.NETCOST and purpose carries the package id, so a null profile
        // name or cost is passed on unchanged to the payment request.
        name = Global.profileDetail.name;
        amount = Global.NETCOST;
        purpose =Global.PACKAGE_ID;
         Log.d("checkcondition",""+Global.profileDetail.mobileno.equals(""));
        // An empty profile mobile number falls back to the "phone_no" intent extra. Calling equals
        // here requires mobileno to be non-null.
        if (!(Global.profileDetail.mobileno.equals(""))) {
            phone =Global.profileDetail.mobileno;
            Log.d("phone_no", "" + phone);
        } else {

            phone = getIntent().getStringExtra("phone_no");
            Log.d("getbyuserdata",""+phone);
        }
        // Same fallback for email, using the "email" intent extra, and email must likewise be
        // non-null.
        if (!(Global.profileDetail.email.equals(""))) {
            email =Global.profileDetail.email;

            Log.d("useremail",""+email);
        } else {

            email = getIntent().getStringExtra("email");
        }

        // The SDK is initialized before getAccessToken, because the chain that follows ends in
        // initiatePayment on this same instance.
        Instamojo.getInstance().initialize(this, Instamojo.Environment.PRODUCTION );
        getAccessToken();
    }

    /**
     * Posts the buyer details and token to Constant.payment_request. A response with a non-null id
     * stores it in paymentId and passes it to getorder. A null id or a Volley error only logs, so
     * the flow stops with the activity still open.
     */
    private void callInstamojoPay(final String email, final String phone, final String amount, final String purpose,
                                  final String buyername) {

        final StringRequest paymentRequest = new StringRequest(Request.Method.POST, Constant.payment_request,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("PaymentRequestResponse", response);

                        getOrderIDResponse = JSONUtils.GetOrderIDResponse(response);

                        if (getOrderIDResponse.id != null) {
                            Log.d("orderidresponse","orderidresponse"+getOrderIDResponse);
                            Log.d("getorderresponeseid","onResponse:" + (getOrderIDResponse.id != null));
                            paymentId = getOrderIDResponse.id;
                            getorder(paymentId);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("order error", String.valueOf(error.getMessage()));
            }
        }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                Log.v("buyername",buyername);
                Log.v("email",email);
                Log.v("phone",phone);
                Log.v("purpose",purpose);
                Log.v("amount",amount);

                params.put("buyername", buyername);
                params.put("email", email);
                params.put("phone", phone);
                params.put("purpose", purpose);
                params.put("amount", amount);
                // The token is always set by this point, because this method runs only from the
                // token response listener.
                params.put("access_token", token);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("access_token",token);
                return headers;
            }

        };

        AppController.getInstance().addToRequestQueueSpecial(paymentRequest);
        // The SDK instance is registered as a broadcast receiver for this action so that it can
        // deliver payment results. The registration happens after the request is queued.
        IntentFilter filter = new IntentFilter("com.instamojo.android.sdk");

        this.registerReceiver(Instamojo.getInstance(), filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the receiver registration in callInstamojoPay.
        this.unregisterReceiver(Instamojo.getInstance());
    }

    /**
     * Posts with no parameters and no token header. The whole response body becomes token without
     * parsing. The error listener is empty, so a failed request leaves the activity waiting with
     * no payment started.
     */
    private void getAccessToken() {

        final StringRequest tokenRequest = new StringRequest(Request.Method.POST, Constant.acessToken,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        token = response;
                        callInstamojoPay(email, phone, amount, purpose, name);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        AppController.getInstance().addToRequestQueueSpecial(tokenRequest);
    }
    //order
    private void getorder(final String paymentid)
    {
        final StringRequest orderRequest = new StringRequest(Request.Method.POST, Constant.create_order,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("orderResponse", response);

                        orderResponse = JSONUtils.Orderresposne(response);

                        if (orderResponse.order_id != null) {
                            Log.d("orderresponse","onResponse: " + (orderResponse.order_id != null));
                            Log.d("Orderid:-","Orderid" +orderId);
                            Log.d("OrderResponselog:-","OrderResponselog" +orderResponse);
                            Instamojo.getInstance().initiatePayment(InstamojoActivity.this, orderResponse.order_id,
                                    InstamojoActivity.this);

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("id", paymentid);
                params.put("access_token", token);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                headers.put("access_token",token);
                return headers;
            }
        };

        AppController.getInstance().addToRequestQueueSpecial(orderRequest);
    }
    //Email
    private void sendResponseEmail(final String respCode) {
        Log.d("Respcode","respCode:");
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.SEND_PAYMENT_MAIL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response123", response);

                        registerResponse = JSONUtils.SendEmailResponse(response);
                        transactionStatus(registerResponse.result);

                        // The voucher and discount globals are cleared only after getParams has
                        // already sent them, so they apply to this one purchase. The error path
                        // clears them as well.
                        Global.discountamount = "";
                        Global.vouchercode = "";

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Global.discountamount = "";
                Global.vouchercode = "";
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("status",respCode);
                params.put("orderid",Global.TXID);
                params.put("studentid", Global.StudentID);
                params.put("studentname", Global.profileDetail.name);
                params.put("packageid", Global.PACKAGE_ID);
                params.put("packagename", Global.PACKAGE_NAME);
                params.put("amount", amount);
                params.put("payumoneyid", paymentId);
                params.put("email", email);
                // A null voucher or discount is sent as an empty field instead of null.
                params.put("vouchercode", Global.vouchercode != null ? Global.vouchercode : "");
                params.put("discountamount", Global.discountamount != null ? Global.discountamount : "");

                Log.d("params","getParams:" + params);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        AppController.getInstance().addToRequestQueueSpecial(stringRequest);
    }
    /**
     * Shows the message and always finishes. Global.ISPAY is set only when the message equals
     * "Payment Success." ignoring case, so "cancelled" or any other server text closes the screen
     * without marking the package paid.
     */
    private void transactionStatus(String message)
    {

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (message.equalsIgnoreCase("Payment Success."))
        {
            Global.ISPAY = true;
        }
        finish();
    }

    /**
     * Returns a new random UUID on each call.
     */
    public UUID generateid()
    {
        return UUID.randomUUID();
    }

    @Override
    public void onInstamojoPaymentComplete(String orderId, String transactionId, String paymentId, String status)
    {
        Log.e("Success","orderid " + orderId + " transactionid " + transactionId + " paymentid " + paymentId +" status" +status);
        // Only the status "Credit", in any letter case, counts as success. For example, "Failed"
        // sends code "0".
        if (status.equalsIgnoreCase("Credit"))
        {
            sendResponseEmail(resSuccess);
        }
        else
            {
                sendResponseEmail(resFailure);
            }
    }

    @Override
    public void onPaymentCancelled() {
        Log.e("failur","cancelled");
        transactionStatus("cancelled");

    }

    @Override
    public void onInitiatePaymentFailure(String s) {
        Log.e("failur",s);
        // paymentId is cleared so the report carries an empty payumoneyid. finish runs right away
        // while the mail request is still pending, and that request's listener later calls
        // transactionStatus, which shows the server's message and calls finish again.
        paymentId="";
        sendResponseEmail(resFailure);
        finish();
    }
}
