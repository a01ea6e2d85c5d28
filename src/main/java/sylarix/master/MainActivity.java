/*
 * Sets the layout and the action bar, then places DocumentFragment into the container view.
 */
package sylarix.master;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sylarix.master.fragments.DocumentFragment;
import sylarix.master.utils.Global;

/** The signed-in student's screen: it shows the study documents. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Global.customActionBar(this, "Study Documents");
        // The fragment is added only on first creation; after a recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new DocumentFragment()).commit();
        }
    }
}
