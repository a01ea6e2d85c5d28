/*
 * Exercises DocumentFragment inside MainActivity against the local ExamPortal server. openFor
 * stores a signed-in student in shared preferences and Global, as an earlier run would, and starts
 * MainActivity, whose container is expected to hold the fragment. pickSubject waits for the
 * subject spinner and the first document list, then selects a subject and waits for its documents.
 * The tests cover opening a downloaded PDF, the description dialog, presigned object-store links
 * and a password that no longer matches.
 */
package sylarix.master.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sylarix.master.MainActivity;
import sylarix.master.PDFViewer;
import sylarix.master.PortalTest;
import sylarix.master.R;
import sylarix.master.json.DocumentDetail;
import sylarix.master.utils.Constant;
import sylarix.master.utils.Global;
import sylarix.master.utils.TouchyWebView;

import java.io.File;
import java.nio.file.Files;

public class DocumentsTest extends PortalTest {

    private MainActivity main;
    private DocumentFragment fragment;

    /** Opens MainActivity for a signed-in student and waits for the subjects. */
    private void openFor(String studentId, String password) {
        Global.sharedPreferences.edit().putString(Constant.StudentID, studentId).commit();
        // AssignGlobalVariables runs after the preference is written, so Global picks up this
        // student id.
        Global.AssignGlobalVariables(RuntimeEnvironment.getApplication());
        // The password is set last, so it is the value in force when MainActivity starts.
        Global.pass = password;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (DocumentFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private ListView pickSubject(int position, int documents) {
        Spinner subjects = main.findViewById(R.id.spsubject);
        ListView list = main.findViewById(R.id.list);
        // Three subject rows and two documents are what the portal data gives before any subject
        // is chosen.
        idleUntil(() -> subjects.getCount() == 3 && list.getAdapter() != null && list.getAdapter().getCount() == 2);
        subjects.setSelection(position);
        idleUntil(() -> list.getAdapter().getCount() == documents);
        return list;
    }

    @Test
    public void studentOpensAPdfOfASubject() throws Exception {
        openFor("1", "secret12");
        ListView list = pickSubject(1, 1);
        // The last getdocument.php form is the one sent for the new selection.
        assertEquals("1", portal.formsOf("getdocument.php").get(portal.formsOf("getdocument.php").size() - 1).get("subjectid"));
        assertEquals("Physics Notes", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFViewer.class.getName(), viewer.getComponent().getClassName());
        File local = new File(viewer.getStringExtra("filepathlocal"));
        assertTrue(local.getPath().contains("Download"));
        // Comparing contents shows that the file was fetched from the portal's upload folder, not
        // just named.
        assertEquals(Files.readString(examportal.ExamPortal.DATA.resolve("documents/vector notes.pdf")), Files.readString(local.toPath()));
    }

    @Test
    public void descriptionS3AndPasswordRules() {
        openFor("1", "secret12");
        ListView list = pickSubject(0, 2);
        assertTrue(main.findViewById(R.id.datanotavailable).getVisibility() != android.view.View.VISIBLE);
        list.getAdapter().getView(0, null, list).findViewById(R.id.description).performClick();
        TouchyWebView description = ShadowDialog.getLatestDialog().findViewById(R.id.tvexplanation);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Laws of <b>motion</b>"));

        openFor("2", "secret34");
        pickSubject(0, 2);
        // This student's documents are expected as presigned object-store URLs: bucket, the client
        // folder, the client again before the stored file location, and a signature in the query.
        assertEquals(2, fragment.fileUrl.size());
        for (int i = 0; i < 2; i++) {
            String url = fragment.fileUrl.get(i);
            String file = ((DocumentDetail) fragment.list.get(i)).filelocation;
            assertTrue(url, url.contains("/exam-docs/client7/client7" + file + "?"));
            assertTrue(url, url.contains("X-Amz-Signature="));
        }

        // A password that no longer matches is expected to send the app back to LoginActivity and
        // clear the student id.
        openFor("1", "an-old-password");
        assertEquals(sylarix.master.LoginActivity.class.getName(), nextStarted());
        assertNull(Global.StudentID);
    }
}
