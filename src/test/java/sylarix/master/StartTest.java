/*
 * Resolves the launcher activity through the package manager instead of naming it, starts it under
 * Robolectric, and checks that it is LoginActivity with its sign-in views and Login title. The
 * drawn window is then saved as a PNG, which needs the class's native graphics mode.
 */
package sylarix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app from its launcher intent, as Android would, and writes its screen to target/start-screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends PortalTest {

    @Test
    public void launcherShowsTheSignInScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws at once if the launcher component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(LoginActivity.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.email));
        assertNotNull(activity.findViewById(R.id.password));
        assertEquals("Sign In", ((TextView) activity.findViewById(R.id.signin)).getText().toString());
        assertNotNull(activity.findViewById(R.id.register));
        // The title lives in the action bar's custom view, not in the activity's content.
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.title);
        assertEquals("Login", title.getText().toString());

        View screen = activity.getWindow().getDecorView();
        // The decor view has a size because setup() took the activity to the visible state.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
