/*
 * Shows a PDF in a screen that blocks screenshots. It opens the local file named by the
 * "filepathlocal" extra when that file exists. Otherwise it takes the file name from the path and,
 * on a worker thread, signs a 12-hour S3 GET URL from the profile's IAM key and secret, opens it
 * and hands the stream to the PDFView on the UI thread. When the "filedownload" extra is "0", the
 * local file is deleted on back press or stop.
 */
package sylarix.master;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.amazonaws.HttpMethod;
import com.amazonaws.SDKGlobalConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.github.barteksc.pdfviewer.PDFView;

import sylarix.master.utils.Global;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

public class PDFViewer extends AppCompatActivity {

    PDFView pdfView;
    File file;
    TextView actionBarTitle;
    String download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // PDF is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_remote_pdfviewer);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Status bar colouring is applied only on API levels above KitKat.
        if (currentapiVersion > Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.PackageBg));
        }
        final ActionBar abar = getSupportActionBar();

        abar.setDisplayShowHomeEnabled(true);
        abar.setDisplayShowTitleEnabled(false);

        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.loginactionbar, null);
        actionBarTitle = v.findViewById(R.id.title);
        actionBarTitle.setTypeface(Global.AppsFont);
        actionBarTitle.setText("PDF Preview");
        abar.setCustomView(v);
        abar.setDisplayShowCustomEnabled(true);
        getSupportActionBar().setLogo(this.getResources().getDrawable(R.mipmap.action_bar));
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.action));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        Intent intent = getIntent();

        // This value is replaced below when the local file is missing, so the "filepath" extra
        // itself is never used.
        String filename = intent.getStringExtra("filepath");
        String filepath = intent.getStringExtra("filepathlocal");
        download = intent.getStringExtra("filedownload");
        pdfView = findViewById(R.id.pdfview);
        // The "filepathlocal" extra must be present, since new File throws on null.
        file = new File(filepath);
        Log.d("filepath1", file + "");
        Log.d("filepath1", filepath + "");
        Log.d("filepath1", (!file.exists()) + "");

        // For a missing file, only the last path segment is kept: "/docs/unit%201.pdf" becomes
        // "unit%201.pdf", and the S3 lookup runs off the main thread because it does network I/O.
        if (!file.exists()) {
            String[] array = filepath.split("/");
            filename = array[array.length - 1];
            String name = filename;
            new Thread(() -> generates3ShareUrl(name)).start();
        } else {
            pdfView.fromFile(file).load();
        }

    }

    /**
     * Builds the object key as aws_clientname + "/" + documentpath + file name, signs a GET for it
     * in the bucket Global.aws_bucketname, and loads the result into pdfView.
     */
    public void generates3ShareUrl(String filepath) {

        // Encoded spaces are turned back into real spaces so the key matches the stored object
        // name, e.g. "unit%201.pdf" becomes "unit 1.pdf".
        filepath = filepath.replace("%20", " ");

        URL url;
        String accessKeyId = Global.profileDetail.iamkey;
        String secretkey = Global.profileDetail.iamsecret;
        BasicAWSCredentials basicAWSCredentials = new BasicAWSCredentials(accessKeyId, secretkey);
        AmazonS3Client amazonS3Client = new AmazonS3Client(basicAWSCredentials);
        amazonS3Client.setRegion(Region.getRegion(Regions.AP_SOUTH_1));
        // Enables Signature Version 4 signing for S3 in this process before the URL is generated.
        System.setProperty(SDKGlobalConfiguration.ENABLE_S3_SIGV4_SYSTEM_PROPERTY, "true");
        Date expiration = new Date();
        long msec = expiration.getTime();
        // 1000 * 60 * 60 * 12 = 43,200,000 ms, so the link stays valid for 12 hours from now.
        msec += 1000 * 60 * 60 * 12; // 12 hour.
        expiration.setTime(msec);
        // Path-style access puts the bucket in the URL path rather than in the host name.
        amazonS3Client.setS3ClientOptions(new S3ClientOptions().withPathStyleAccess(true));
        GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(Global.aws_bucketname, Global.aws_clientname + "/" + Global.documentpath + filepath);
        generatePresignedUrlRequest.setMethod(HttpMethod.GET);
        generatePresignedUrlRequest.setExpiration(expiration);
        url = amazonS3Client.generatePresignedUrl(generatePresignedUrlRequest);
        Log.d("getProtocol", url.getProtocol() + "://" + url.getHost() + url.getPath());

        try {
            // The rebuilt URL keeps the query string, which holds the presigned signature
            // parameters.
            url = new URL(url.getProtocol() + "://" + url.getHost() + url.getPath() + "?" + url.getQuery());
            // openStream performs network I/O on the calling thread, here the worker thread that
            // onCreate starts; the PDFView loads the stream on the UI thread.
            InputStream input = url.openStream();
            runOnUiThread(() -> pdfView.fromStream(input).load());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("Problem0000", "");

        }
    }

    @Override
    public void onBackPressed() {

        // A "filedownload" value of "0" means the local copy is not kept; the extra must be
        // present or equals throws.
        if (file.exists() && download.equals("0")) {
            file.delete();
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // Applies the same deletion when the screen stops, so the file is also removed when
        // leaving without the back key.
        if (file.exists() && download.equals("0")) {
            file.delete();
        }
        super.onStop();
    }
}
