package sylarix.master;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import examportal.ExamPortal;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import sylarix.master.utils.Global;

import java.util.function.BooleanSupplier;

/** Runs a test against the stand-in portal, from a clean set of the app's shared state. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {

    /**
     * One portal serves every test. start() resets it to its data file, so forms sent in one test
     * never show up in the next.
     */
    protected ExamPortal portal;

    @Before
    public void startPortal() throws Exception {
        portal = ExamPortal.start();
        // Global is static and outlives each test. Without this, one test's student, password or
        // payment flag would carry into the next.
        Global.profileDetail = null;
        Global.pass = null;
        Global.configure = null;
        Global.ISPAY = false;
    }

    /** The class of the next activity that the app starts, once it has started one. */
    protected static String nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        idleUntil(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void idleUntil(BooleanSupplier condition) {
        // A wall-clock deadline is needed because portal answers arrive on server threads, so
        // idling the looper alone cannot bring them in.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A short pause gives the server threads time to answer between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
