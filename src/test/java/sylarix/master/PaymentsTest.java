/*
 * Checks the Instamojo and Razorpay payment screens against the local ExamPortal server. Before
 * each test, after PortalTest's reset, choosePackage fills Global with a package purchase for a
 * signed-in student. Each test then starts a screen, lets the main looper run and reads the forms
 * the portal recorded. mail waits for the payment-mail post and for the screen to finish, and it
 * requires exactly one such post.
 */
package sylarix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.instamojo.android.Instamojo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.json.JSONObject;

import paymentgateway.instamojo.InstamojoActivity;
import paymentgateway.razorpay.RazorPayMainActivity;
import sylarix.master.json.ProfileDetail;
import sylarix.master.utils.Global;

import java.util.List;
import java.util.Map;

public class PaymentsTest extends PortalTest {

    /** The purchase as the package screen sets it up, for the signed-in student. */
    @Before
    public void choosePackage() {
        // Taking the profile from the portal keeps the name, phone and email in step with what
        // payment_request.php is expected to receive.
        Global.profileDetail = portal.student("asha@example.com");
        Global.StudentID = Global.profileDetail.id;
        Global.NETCOST = "499";
        // NETCOST and AMOUNT differ so the checks can tell which one each call sends: the
        // Instamojo request and the payment mail are expected to carry NETCOST.
        Global.AMOUNT = "499.50";
        Global.KEY = "rzp_test_key";
        Global.TXID = "TX42";
        Global.PACKAGE_ID = "7";
        Global.PACKAGE_NAME = "JEE Crash Course";
    }

    /** The payment mail that the screen posts, once the screen has shown the portal's answer and closed. */
    private Map<String, String> mail(android.app.Activity screen) {
        idleUntil(() -> !portal.formsOf("sendpaymentmail.php").isEmpty() && screen.isFinishing());
        List<Map<String, String>> mails = portal.formsOf("sendpaymentmail.php");
        // Exactly one mail is allowed, so a screen that posted twice fails here, and the Razorpay
        // test clears the requests before its second result.
        assertEquals(1, mails.size());
        return mails.get(0);
    }

    private Map<String, String> instamojo(Intent intent) {
        return mail(Robolectric.buildActivity(InstamojoActivity.class, intent).setup().get());
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void instamojoPaidPaymentIsMailedAndMarksThePackagePaid() {
        // Arranges for the next Instamojo payment to complete with the given method; the mailed
        // status 1 below depends on it.
        Instamojo.getInstance().completeNextPaymentWith("Credit");
        Map<String, String> mail = instamojo(intent(InstamojoActivity.class));
        Map<String, String> request = portal.formsOf("payment_request.php").get(0);
        assertEquals("Asha Rao", request.get("buyername"));
        assertEquals("9876543210", request.get("phone"));
        assertEquals("asha@example.com", request.get("email"));
        assertEquals("499", request.get("amount"));
        assertEquals("7", request.get("purpose"));
        // The portal gives an order only for the token that it stored against that payment request
        // id.
        assertEquals(1, portal.formsOf("create_order.php").size());

        assertEquals("1", mail.get("status"));
        assertEquals("TX42", mail.get("orderid"));
        assertEquals("7", mail.get("packageid"));
        assertEquals("JEE Crash Course", mail.get("packagename"));
        assertEquals("1", mail.get("studentid"));
        // The portal builds payment request ids from PR and a UUID, so only the prefix is fixed.
        assertTrue(mail.get("payumoneyid").startsWith("PR"));
        assertTrue(Global.ISPAY);
    }

    @Test
    public void instamojoUnpaidAnswerAndIntentContacts() {
        // With an empty phone and email in the profile, the screen is expected to use the phone_no
        // and email intent extras, as the request checks below show.
        ProfileDetail noContacts = new ProfileDetail();
        noContacts.name = "Asha Rao";
        noContacts.mobileno = "";
        noContacts.email = "";
        Global.profileDetail = noContacts;
        Map<String, String> mail = instamojo(intent(InstamojoActivity.class)
                .putExtra("phone_no", "9000000009").putExtra("email", "buyer@example.com"));
        // No payment completion was arranged in this test, so the checkout is expected to end
        // unpaid and the mail to carry status 0.
        assertEquals("0", mail.get("status"));
        assertFalse(Global.ISPAY);
        Map<String, String> request = portal.formsOf("payment_request.php").get(0);
        assertEquals("9000000009", request.get("phone"));
        assertEquals("buyer@example.com", request.get("email"));
    }

    @Test
    public void razorpayOpensCheckoutAndMailsItsResults() throws Exception {
        RazorPayMainActivity paid = Robolectric.buildActivity(RazorPayMainActivity.class, intent(RazorPayMainActivity.class)).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        idleUntil(() -> app.peekNextStartedActivity() != null);
        Intent checkout = app.getNextStartedActivity();
        // Only the intent that would open the Razorpay checkout is inspected; the checkout never
        // runs, so its callbacks are called directly below.
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
        assertEquals("rzp_test_key", options.getString("key"));
        // 49950 is AMOUNT in the smallest currency unit: 499.50 × 100.
        assertEquals(49950.0, options.getDouble("amount"), 0);
        assertEquals("asha@example.com", options.getString("prefill.email"));
        assertEquals("9876543210", options.getString("prefill.contact"));

        paid.onPaymentSuccess("pay_123");
        Map<String, String> mail = mail(paid);
        assertEquals("1", mail.get("status"));
        assertEquals("pay_123", mail.get("payumoneyid"));
        // The mailed amount is NETCOST, not the Razorpay AMOUNT.
        assertEquals("499", mail.get("amount"));
        assertTrue(Global.ISPAY);

        // The checkout's error callback; a second checkout screen can't be opened in one JVM under Robolectric.
        Global.ISPAY = false;
        // Clearing the record lets mail() again find exactly one payment mail.
        portal.requests.clear();
        paid.onPaymentError(2, "Payment cancelled");
        assertEquals("0", mail(paid).get("status"));
        idleUntil(() -> "Payment Failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Global.ISPAY);
    }
}
