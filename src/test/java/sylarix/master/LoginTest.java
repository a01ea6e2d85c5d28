/*
 * Drives LoginActivity under Robolectric against the local ExamPortal server, which PortalTest
 * resets before each test. signIn fills the two fields and taps sign in. Each test then waits with
 * idleUntil or nextStarted for the app to react, and checks the shared state in Global, its shared
 * preferences and the forms the portal recorded. The tests cover a successful sign-in, three
 * refused ones, and a saved student who skips sign-in until logout.
 */
package sylarix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sylarix.master.utils.AppController;
import sylarix.master.utils.Constant;
import sylarix.master.utils.Global;

public class LoginTest extends PortalTest {

    private LoginActivity signIn(String email, String password) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // they are filled and clicked.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.signin).performClick();
        return activity;
    }

    @Test
    public void registeredStudentSignsIn() {
        signIn("asha@example.com", "secret12");
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals("1", Global.sharedPreferences.getString(Constant.StudentID, null));
        assertEquals("secret12", Global.pass);
        // The form is read back from the portal's record of Login.php posts, under the key names
        // the app sends.
        assertEquals("asha@example.com", portal.formsOf("Login.php").get(0).get("Email"));
    }

    @Test
    public void refusedSignInsStayOnTheScreen() {
        LoginActivity empty = signIn("", "");
        // An empty email is refused on the form itself through an EditText error, so no Login.php
        // request is recorded at all.
        assertEquals("Enter email", ((EditText) empty.findViewById(R.id.email)).getError().toString());
        assertTrue(portal.formsOf("Login.php").isEmpty());

        LoginActivity wrong = signIn("asha@example.com", "wrong-pass");
        // The toast is expected to show the result string that the portal's login answer carries
        // for a wrong password.
        idleUntil(() -> "Invalid email or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        assertNull(Global.sharedPreferences.getString(Constant.StudentID, null));

        signIn("neha@example.com", "secret56");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.activation_msg), message.getText().toString());
        assertNull(Global.sharedPreferences.getString(Constant.StudentID, null));
    }

    @Test
    public void storedStudentSkipsSignInUntilLogout() {
        // Writing the preference and then reloading Global imitates a student who signed in on an
        // earlier run.
        Global.sharedPreferences.edit().putString(Constant.StudentID, "1").commit();
        Global.AssignGlobalVariables(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted());

        AppController.getInstance().Logout();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is tested by bit mask, since other flags may be set alongside
        // it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(Global.StudentID);
        assertNull(Global.sharedPreferences.getString(Constant.StudentID, null));
    }
}
