/*
 * Plays a Vimeo video in a full-screen WebView. It reads a Vimeo link from the "videoDesc" extra,
 * extracts the numeric video id, and loads the Vimeo player page for it. A non-cancelable progress
 * dialog stays up from each navigation until the page finishes.
 */
package sylarix.master;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VimeoActivity extends AppCompatActivity {
    WebView webView;
    private List<Object> List=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        String videoUrl = intent.getStringExtra("videoDesc");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vimeo);
        this.setTitle("");
        webView = findViewById(R.id.vimeoview);
        // Because the dialog cannot be cancelled, the user waits until onPageFinished dismisses
        // it.
        final ProgressDialog progressDialog = ProgressDialog.show(VimeoActivity.this, "Loading", "please wait",true);
        progressDialog.setCancelable(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {

            // Every link loads inside this WebView rather than an external browser, and the dialog
            // is shown again for it.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressDialog.show();
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
            }
        });

        // A link with no recognisable id gives "", so the player URL ends at "/video/".
        webView.loadUrl("https://player.vimeo.com/video/"+getVideoId(videoUrl));

        Log.d("dcdcdscdscdsc", "onCreate: " +videoUrl);

    }


    public static String getVideoId(String videoUrl) {
        final String compiledRegex = "(?:http|https)?:?\\/?\\/?(?:www\\.)?(?:player\\.)?vimeo\\.com\\/(?:channels\\/(?:\\w+\\/)?|groups\\/(?:[^\\/]*)\\/videos\\/|video\\/|)(\\d+)(?:|\\/\\?)";

        Pattern pattern = Pattern.compile(
                compiledRegex,
                Pattern.CASE_INSENSITIVE
        );

        Matcher matcher = pattern.matcher(videoUrl);
        if (matcher.find()) {
            return matcher.group(1);
        }

        return "";
    }




}
