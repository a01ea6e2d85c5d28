/*
 * Checks the document and video viewer screens under Robolectric. downloaded copies a portal PDF
 * into the Downloads folder, and open starts a viewer with the extras the app hands it. handed
 * reads private fields of the PDF view by reflection to find the source it was given to load. The
 * tests cover the PDF viewer with a local copy and with a presigned stream from the portal's
 * object store, the WebView file viewer, and how the Vimeo player parses URLs.
 */
package sylarix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProgressDialog;

import sylarix.master.utils.Global;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

public class ViewersTest extends PortalTest {

    private static File downloaded(String name) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        file.getParentFile().mkdirs();
        // Files.copy throws when the target already exists, so a name can only be copied again
        // once its file is gone.
        Files.copy(examportal.ExamPortal.DATA.resolve("documents/vector notes.pdf"), file.toPath());
        return file;
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, String path, String filedownload) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("filepath", "https://portal.exam-portal.example/uploaded/document/vector%20notes.pdf")
                .putExtra("filepathlocal", path).putExtra("filedownload", filedownload).putExtra("mimeType", "text/plain");
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The document source that the PDFView was handed to load. */
    private static Object handed(PDFViewer viewer) throws Exception {
        PDFView view = viewer.findViewById(R.id.pdfview);
        Object waiting = field(view, "waitingDocumentConfigurator");
        // The source is read from the waiting configurator if one is set, otherwise from the
        // running decode task.
        return waiting != null ? field(waiting, "documentSource") : field(field(view, "decodingAsyncTask"), "docSource");
    }

    @Test
    public void pdfViewerLoadsTheLocalCopyAndDeletesATemporaryOne() throws Exception {
        File temporary = downloaded("vector notes.pdf");
        ActivityController<PDFViewer> viewer = open(PDFViewer.class, temporary.getPath(), "0");
        assertEquals(temporary, field(handed(viewer.get()), "file"));
        // With filedownload 0 the copy is temporary, so leaving the screen is expected to delete
        // it; with 1 it is kept.
        viewer.get().onBackPressed();
        assertFalse(temporary.exists());

        File kept = downloaded("kept.pdf");
        open(PDFViewer.class, kept.getPath(), "1").get().onBackPressed();
        assertTrue(kept.exists());
    }

    @Test
    public void pdfViewerStreamsAPresignedCopyWhenNoneIsLocal() throws Exception {
        Global.profileDetail = portal.student("ravi@example.com");
        Global.aws_bucketname = "exam-docs";
        Global.aws_clientname = "client7";
        PDFViewer viewer = open(PDFViewer.class, "/sdcard/Download/vector notes.pdf", "0").get();
        // handed throws until the view holds either field, so any exception counts as not loaded
        // yet while the presigned download runs.
        idleUntil(() -> {
            try {
                return handed(viewer) != null;
            } catch (Exception notYet) {
                return false;
            }
        });
        // The portal records every request path; this one names the bucket and client folder set
        // above.
        assertTrue(portal.requests.stream().anyMatch(r -> r.getKey().equals("/exam-docs/client7/document/vector notes.pdf")));
        assertTrue(handed(viewer).getClass().getSimpleName().contains("InputStream"));
    }

    @Test
    public void fileViewerShowsItsFile() throws Exception {
        File text = downloaded("formulas.txt");
        ActivityController<PDFViwerActivity> viewer = open(PDFViwerActivity.class, text.getPath(), "0");
        WebView page = viewer.get().findViewById(R.id.fileview);
        assertEquals("file://" + text.getPath(), shadowOf(page).getLastLoadedUrl());
        // Stopping the file viewer is expected to delete its file, with no back press needed.
        viewer.pause().stop();
        assertFalse(text.exists());
    }

    @Test
    public void vimeoPlayerLoadsTheVideoOfEachUrlForm() {
        // The last case has no Vimeo id, so nothing is expected after the player URL prefix.
        String[][] cases = {{"https://vimeo.com/76979871", "76979871"}, {"https://player.vimeo.com/video/12345", "12345"},
                {"https://vimeo.com/channels/staffpicks/998877", "998877"}, {"https://www.youtube.com/watch?v=abc", ""}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VimeoActivity.class).putExtra("videoDesc", c[0]);
            VimeoActivity activity = Robolectric.buildActivity(VimeoActivity.class, intent).setup().get();
            WebView page = activity.findViewById(R.id.vimeoview);
            assertEquals("https://player.vimeo.com/video/" + c[1], shadowOf(page).getLastLoadedUrl());
            assertTrue(page.getSettings().getJavaScriptEnabled());
            assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
            // Signalling page finished through the WebView client is expected to dismiss the
            // progress dialog shown while loading.
            shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
            assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        }
    }
}
