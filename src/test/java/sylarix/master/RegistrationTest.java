/*
 * Fills in RegistrationActivity under Robolectric against the local ExamPortal server and checks
 * what it posts to InsertAppUser.php and where it leads. open waits until the course list, the
 * configuration and the country and institute spinners have arrived from the portal. register then
 * types each field, picks a row in each spinner and in the course and batch dialogs, and taps sign
 * up. The tests cover a new account, the form's own checks, a duplicate email and mail activation.
 */
package sylarix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sylarix.master.utils.Constant;
import sylarix.master.utils.Global;

public class RegistrationTest extends PortalTest {

    private RegistrationActivity activity;

    private RegistrationActivity open() {
        activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // The waits need more than one row, and register picks position 1, so row 0 is never taken
        // as a portal entry.
        idleUntil(() -> RegistrationActivity.courselist != null && Global.configure != null
                && spinner(R.id.sp_country).getCount() > 1 && spinner(R.id.sp_institute).getCount() > 1);
        return activity;
    }

    private Spinner spinner(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void pick(int spinner, int position) {
        spinner(spinner).setSelection(position);
        // Idling after the selection lets the selection listener run, which starts dependent loads
        // such as the states of a country.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks the first row of the dialog that the picker opened, then OK. */
    private void pickInDialog(int picker, int list, int ok) {
        // The dialog shown before the click is kept so the wait can tell the newly opened one
        // apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(picker).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(list) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(list);
        // Clicking the row view that the adapter builds selects the first course or batch before
        // OK is pressed.
        rows.getAdapter().getView(0, null, rows).performClick();
        dialog.findViewById(ok).performClick();
    }

    /** Fills the whole form as a new student would, and signs up. */
    private void register(String email, String confirm) {
        open();
        type(R.id.name, "Kiran Patel");
        type(R.id.email, email);
        type(R.id.password, "secret99");
        type(R.id.cinpassword, confirm);
        pick(R.id.mobile_country_code_spinner, 1);
        type(R.id.mobileno, "9000000001");
        pickInDialog(R.id.textView1, R.id.dlg_spcourse, R.id.dlg_cource_lst_ok);
        // The batch dialog comes after the course one because the portal filters getbatch rows by
        // the posted courseid values.
        pickInDialog(R.id.txt_batch, R.id.dlg_spbatch, R.id.dlg_batch_lst_ok);
        pick(R.id.sp_institute, 1);
        pick(R.id.sp_country, 1);
        // State and city rows arrive only after their parent is picked, since getstate and getcity
        // filter by countryid and stateid, hence the waits.
        idleUntil(() -> spinner(R.id.sp_state).getCount() > 1);
        pick(R.id.sp_state, 1);
        idleUntil(() -> spinner(R.id.sp_city).getCount() > 1);
        pick(R.id.sp_city, 1);
        activity.findViewById(R.id.signup).performClick();
    }

    private AlertDialog awaitDialog() {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newStudentRegistersAndLandsInMainActivity() {
        register("kiran@example.com", "secret99");
        AlertDialog dialog = awaitDialog();
        assertEquals("Account created successfully!", shadowOf(dialog).getMessage().toString());

        var form = portal.formsOf("InsertAppUser.php").get(0);
        assertEquals("JEE Main", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
        assertEquals("1", form.get("course"));
        assertEquals("11", form.get("batch"));
        assertEquals("401", form.get("institute"));
        assertEquals("101", form.get("countryid"));
        assertEquals("201", form.get("stateid"));
        assertEquals("301", form.get("cityid"));
        assertEquals("91", form.get("countrycode"));

        // The portal numbers a new account as 1000 plus the count of students it already holds, so
        // the stored id is read back from the portal rather than fixed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        String id = portal.student("kiran@example.com").id;
        assertEquals(id, Global.sharedPreferences.getString(Constant.StudentID, null));
    }

    @Test
    public void formRulesAndPortalAnswers() {
        open();
        // An untouched form is expected to be refused field by field through EditText errors.
        activity.findViewById(R.id.signup).performClick();
        assertEquals("Enter user name", ((EditText) activity.findViewById(R.id.name)).getError().toString());
        assertEquals("Enter email", ((EditText) activity.findViewById(R.id.email)).getError().toString());
        assertEquals("Enter confirm password", ((EditText) activity.findViewById(R.id.cinpassword)).getError().toString());
        assertEquals("Please enter your Valid mobile number.", ((EditText) activity.findViewById(R.id.mobileno)).getError().toString());

        // A mismatched confirmation is refused with a toast before any InsertAppUser.php request
        // is made.
        register("kiran@example.com", "secret98");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Confirm Password does not match the password.", ShadowToast.getTextOfLatestToast());
        assertTrue(portal.formsOf("InsertAppUser.php").isEmpty());

        // The portal already holds this email, so its answer carries the duplicate message that
        // the toast shows.
        register("asha@example.com", "secret99");
        idleUntil(() -> "Email id already exists.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mailActivationSignsNobodyIn() {
        // With mail activation, the new account stays inactive in the portal and the answer
        // carries the mail message, so confirming leads back to LoginActivity without any sign-in.
        portal.setActivation("mail");
        register("kiran@example.com", "secret99");
        AlertDialog dialog = awaitDialog();
        assertEquals("Account created successfully!Kindly check the mail and activate the link!",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertTrue(portal.formsOf("Login.php").isEmpty());
        assertNull(Global.sharedPreferences.getString(Constant.StudentID, null));
    }
}
