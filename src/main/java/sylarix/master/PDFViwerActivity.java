package sylarix.master;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import sylarix.master.utils.Global;

import java.io.File;

/** Shows a downloaded document that is not a PDF; a temporary copy (filedownload "0") is deleted on leaving. */
public class PDFViwerActivity extends AppCompatActivity {

    WebView webView;
    File file;
    String download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viwer);
        Global.customActionBar(this, "File Preview");
        // The intent must carry filepathlocal; a missing extra gives null, and the File
        // constructor throws on it.
        file = new File(getIntent().getStringExtra("filepathlocal"));
        download = getIntent().getStringExtra("filedownload");
        webView = findViewById(R.id.fileview);
        webView.getSettings().setAllowFileAccess(true);
        webView.loadUrl(Uri.fromFile(file).toString());
    }

    @Override
    public void onBackPressed() {
        deleteTemporaryCopy();
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // onStop also runs when the app is left by home or for another app, not only by back; the
        // exists() check makes a second call do nothing.
        deleteTemporaryCopy();
        super.onStop();
    }

    private void deleteTemporaryCopy() {
        if (file.exists() && "0".equals(download)) {
            file.delete();
        }
    }
}
