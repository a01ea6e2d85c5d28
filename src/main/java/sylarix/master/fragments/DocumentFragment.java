/*
 * Shows a student's documents, grouped by subject, in a pull-to-refresh list, and downloads and
 * opens the document the user taps. The flow is a chain of Volley requests: the profile request
 * fills the shared Global profile and storage settings, then a refresh loads subjects into the
 * spinner, and picking a subject loads that subject's documents. The list of rows and fileUrl are
 * kept in step, so a row position indexes both when a file is downloaded. A download runs on a
 * worker thread into the public Download folder, then returns to the UI thread to open a viewer
 * activity chosen from the file's MIME type.
 */
package sylarix.master.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import sylarix.master.MainActivity;
import sylarix.master.PDFViewer;
import sylarix.master.PDFViwerActivity;
import sylarix.master.R;
import sylarix.master.adapter.ListAdapter;
import sylarix.master.adapter.SpinAdapter;
import sylarix.master.json.DocumentDetail;
import sylarix.master.json.JSONUtils;
import sylarix.master.json.ProfileDetail;
import sylarix.master.json.Subjects;
import sylarix.master.model.TypeOfData;
import sylarix.master.utils.AppController;
import sylarix.master.utils.Constant;
import sylarix.master.utils.Global;
import sylarix.master.utils.TouchyWebView;
import sylarix.master.utils.URLImageParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Rebuilt on every document response, so it only holds the rows from the latest subject
     * loaded.
     */
    private ListAdapter adapter;
    private ListView listView;
    private String file_url = "https://portal.example/uploaded/document/";
    private Context mContext;
    private DocumentDetail[] documentDetails;
    private ProgressDialog pDialog;

    Subjects[] subjectlist;
    String subjectid = null;
    Spinner spsubject;
    private Global mGlobal;
    private SwipeRefreshLayout mSwipeLayout;
    private SpinAdapter spadapter;
    private TextView documentscontent;
    TextView tvdatanotavailable;
    /**
     * Download URL for each row, in the same order as list: entry i is the address of list item i,
     * either a presigned storage URL or the server document URL.
     */
    List<String> fileUrl = new ArrayList<>();
    /**
     * Rows from the last document response; downloadFile reads entry i together with fileUrl entry
     * i, so both must be filled in the same loop.
     */
    List<DocumentDetail> list = new ArrayList<>();
    ProfileDetail profile;
    String[] bucket;
    String bucketName;
    String clientName;
    String Storagepath;
    String downloaddocument = "";
    private String filedownload;
    String file;
    boolean servercall;
    MainActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        // The host must be a MainActivity, or this cast throws; the stored reference is used later
        // for display metrics and runOnUiThread.
        mainActivity = (MainActivity) activity;
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document, container, false);
        mGlobal = new Global();
        spsubject = view.findViewById(R.id.spsubject);
        listView = view.findViewById(R.id.list);
        tvdatanotavailable = view.findViewById(R.id.datanotavailable);
        documentscontent = view.findViewById(R.id.documentscontent);

        // The profile answer arrives later on the main thread, after this method has set
        // mSwipeLayout, and it starts the subject and document loads.
        getprofile();
        servercall = false;
        mSwipeLayout = view.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.PackageBg, R.color.buttonclick);
        // 24 dp converted to pixels for this screen; at a density of 2.0 the spinner is pulled
        // down to 48 px.
        int topValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mSwipeLayout.setProgressViewOffset(false, 0, topValue);
        mSwipeLayout.setRefreshing(true);


        spsubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long rowId) {
                // The chosen entry's id is trimmed before use; the prepended "Subject - All" entry
                // gives "0", which is not empty and so also loads documents.
                subjectid = spadapter.getItem(position).id.trim();
                if (subjectid != null && !subjectid.equals("")) {
                    int topValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
                    mSwipeLayout.setProgressViewOffset(false, 0, topValue);
                    mSwipeLayout.setRefreshing(true);
                    getDocumentList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Tapping a row downloads its file; the position indexes both fileUrl and list.
        listView.setOnItemClickListener((parent, row, position, rowId) -> downloadFile(position));

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only allow pull-to-refresh when the list is scrolled to the top
                int topRowVerticalPosition = (listView == null || listView.getChildCount() == 0) ? 0 : listView.getChildAt(0).getTop();
                mSwipeLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        Log.d("vvvvfvfv", "onCreateView: " + documentscontent);
        return view;
    }

    public void openDescription(DocumentDetail documentDetail) {
        // A null detail shows a toast instead of a dialog.
        if (documentDetail != null && !documentDetail.equals("")) {
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.question_explanation);
            dialog.setTitle(documentDetail.name);
            TouchyWebView textView = dialog.findViewById(R.id.tvexplanation);
            TouchyWebView textViewEssay = dialog.findViewById(R.id.textVieweassy);
            // Only the explanation web view is used here; the essay view from the shared layout is
            // hidden.
            textViewEssay.setVisibility(View.GONE);
            loadSolutionWebData(textView, documentDetail.description);
            dialog.show();

            // The window attributes are changed after show(), with a width based on the screen
            // width in pixels taken from the host activity.
            DisplayMetrics metrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;

            WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
            mParams.copyFrom(dialog.getWindow().getAttributes());
            mParams.width = width * 5;
            dialog.getWindow().setAttributes(mParams);
        } else {
            Toast.makeText(getActivity().getApplicationContext(), "Document details not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a Spanned for the caller to set; it does not set the text itself.
     */
    public Spanned DisplayhtmlContent(TextView textView, String content) {
        // Makes links in the resulting text clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Loads images for any img tags in the HTML into the given TextView.
        URLImageParser p = new URLImageParser(textView, getActivity().getApplicationContext());
        // Empty links point to the website instead, so <a href=""> becomes a link to
        // Constant.WebsiteUrl.
        content = content.replace("href=\"\"", "href=\"" + Constant.WebsiteUrl + "\"");
        return Html.fromHtml(content, p, null);
    }

    @Override
    public void onRefresh() {
        // Both lists are cleared together so their positions stay matched; documents are fetched
        // again only once a subject is selected.
        list.clear();
        fileUrl.clear();
        getsubject();
    }

    public void getsubject() {
        // The request sends Global.profileDetail.id, so it must run after the profile response has
        // set that field.
        StringRequest strReq = new StringRequest(Request.Method.POST, Constant.GET_SUBJECT_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Subjects[] subjectsrepo = JSONUtils.getSubjects(response);
                        if (subjectsrepo != null && subjectsrepo.length > 0) {
                            // Prepend an "all subjects" entry before the received subjects
                            subjectlist = new Subjects[subjectsrepo.length + 1];
                            Subjects objsub = new Subjects();
                            objsub.id = "0";
                            objsub.name = "Subject - All";
                            subjectlist[0] = objsub;
                            for (int repo = 1; repo < (subjectsrepo.length + 1); repo++) {
                                subjectlist[repo] = subjectsrepo[repo - 1];
                            }
                        }
                        // If nothing was received, subjectlist keeps any array from an earlier
                        // refresh and the spinner is rebuilt from it.
                        if (subjectlist != null && subjectlist.length > 0) {
                            spadapter = new SpinAdapter(getActivity().getApplicationContext(), android.R.layout.simple_spinner_item, subjectlist, TypeOfData.docsubject);
                            spsubject.setAdapter(spadapter);
                        }

                        // The "not available" text replaces the list only when the response gives
                        // no subjects.
                        if (subjectsrepo == null || subjectsrepo.length == 0) {
                            tvdatanotavailable.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            tvdatanotavailable.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }
                        // The refresh indicator stops on both success and error.
                        mSwipeLayout.setRefreshing(false);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeLayout.setRefreshing(false);
            }
        }) {

            @Override

            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("studentid", Global.profileDetail.id);
                return params;
            }

            @Override

            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;

            }

        };

        AppController.getInstance().addToRequestQueue(strReq);
    }
    public void getprofile() {
        StringRequest strReq = new StringRequest(Request.Method.POST, Constant.PROFILE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Global.profileDetail is shared with the other requests and with
                        // generates3ShareUrl, which reads its ids and storage keys from it.
                        Global.profileDetail = JSONUtils.getProfile(response);
                        profile = Global.profileDetail;

                        if (Global.profileDetail.bucketname != null && !Global.profileDetail.bucketname.equalsIgnoreCase("")){
                            // The bucket name holds two parts split on "/": "bkt/cl" gives bucket
                            // "bkt" and client name "cl"; both are kept in Global for building
                            // object keys.
                            bucket = Global.profileDetail.bucketname.split("/");
                            bucketName = bucket[0];
                            Global.aws_bucketname = bucketName;
                            clientName = bucket[1];
                            Global.aws_clientname =  clientName;
                            Global.ALLOW_S3 = Global.profileDetail.allows3;
                            Log.d("profiledetailssss:", Global.profileDetail.allows3 + "");
                            Log.d("profiledetailssss:", Global.ALLOW_S3+"");
                        }

                        // When the profile holds a password and Global.pass holds a different
                        // value, the user is logged out.
                        if (Global.profileDetail.password != null && !Global.profileDetail.password.equals("")) {
                            if (Global.pass != null && !Global.pass.equals(Global.profileDetail.password)) {
                                AppController.getInstance().Logout();
                            }
                        }

                        // This adds the profile image's presigned URL to fileUrl, but the
                        // onRefresh call that follows clears fileUrl, so it does not end up among
                        // the row URLs.
                        if(profile.allows3 != null && profile.allows3.equals("1")) {
                            generates3ShareUrl(profile.profileimg);

                        }
                        // The subjects and documents are asked for the profile's student id.
                        onRefresh();

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override

            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                Log.v("studentid", Global.StudentID);
                // The profile is asked for by Global.StudentID, which must be set before this
                // fragment loads.
                params.put("studentid", Global.StudentID);
                return params;
            }
            @Override

            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;

            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }
    public void getDocumentList() {
        StringRequest strReq = new StringRequest(Request.Method.POST, Constant.GET_DOCUMENT_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("document", response);
                        // The old rows are dropped before the new ones are added, so fileUrl is
                        // rebuilt from empty.
                        DocumentDetail[] documents = JSONUtils.getDocumentDashboard(response);
                        list.clear();
                        fileUrl.clear();
                        list.addAll(Arrays.asList(documents));
                        // Each row adds exactly one URL to fileUrl, in row order, which keeps
                        // fileUrl entry i paired with list item i.
                        for(int i=0; i<list.size(); i++) {
                            Log.d("ALLOW_S3",Global.ALLOW_S3+"");
                            if(Global.profileDetail.allows3!= null && Global.profileDetail.allows3.equals("1")) {
                                generates3ShareUrl(list.get(i).filelocation);

                            } else {
                                // Spaces become "%20" before the URL is built: "notes/a b.pdf" is
                                // added as the document base URL followed by "notes/a%20b.pdf";
                                // downloadFile later turns them back into spaces for the local
                                // file name.
                                list.get(i).filelocation = list.get(i).filelocation.replace(" ", "%20");

                                fileUrl.add(AppController.getInstance().getDocumentUrl()+list.get(i).filelocation);
                            }
                        }
                        // The adapter also gets fileUrl, so it sees the same URL order as the
                        // rows.
                        adapter = new ListAdapter(getActivity(), Arrays.asList(documents), TypeOfData.DocumentDetail, fileUrl);
                        listView.setAdapter(adapter);
                        adapter.setOnDescriptionClickListner(new ListAdapter.onDescriptionClickListner() {
                            @Override
                            public void onClick(int pos) {
                                // The detail is read back from the list's adapter at the clicked
                                // position.
                                DocumentDetail documentDetail = (DocumentDetail) listView.getAdapter().getItem(pos);
                                openDescription(documentDetail);

                            }
                        });

                        mSwipeLayout.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeLayout.setRefreshing(false);
            }
        }) {

            @Override

            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("studentid", Global.profileDetail.id);
                params.put("subjectid", subjectid);
                if(subjectid!="0"){
                    params.put("id", "0");
                }else {
                    params.put("id", "-2");
                }

                Log.d("documentrequest", "getDocumentList:" + params);

                return params;
            }

            @Override

            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<String, String>();

                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    public void generates3ShareUrl(String fileLocation) {

        // Restores spaces so the object key matches the stored name: "docs/a%20b.pdf" becomes
        // "docs/a b.pdf".
        String fileName=fileLocation.replace("%20", " ");
        Log.d("fileName::::",""+fileName);
        String iamkeys= Global.profileDetail.iamkey;
        String iamsecrets =Global.profileDetail.iamsecret;
        // Credentials come from the loaded profile, so this needs the profile response to have
        // arrived.
        BasicAWSCredentials awsCredentials = new BasicAWSCredentials(iamkeys, iamsecrets);
        AmazonS3Client s3Client = new AmazonS3Client(awsCredentials);
        s3Client.setRegion(Region.getRegion(Regions.AP_SOUTH_1));
        // Turns on version 4 signing for the S3 client through a system property.
        System.setProperty("com.amazonaws.services.s3.enableV4", "true");
        Date expiration = new Date();
        long msec = expiration.getTime();
        // 1000 * 60 * 60 * 12 = 43,200,000 ms, which fits in an int and puts the expiry 12 hours
        // ahead.
        msec += 1000 * 60 * 60 *12; // 12 hours.
        expiration.setTime(msec);

        s3Client.setS3ClientOptions(new S3ClientOptions().withPathStyleAccess(true));
        // The key is the client name, a slash, then the client name again joined to the file name:
        // client "cl" and file "/docs/a.pdf" give "cl/cl/docs/a.pdf" in the Global bucket.
        GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(Global.aws_bucketname, Global.aws_clientname + "/" + Global.aws_clientname+fileName);

        generatePresignedUrlRequest.setMethod(HttpMethod.GET);
        generatePresignedUrlRequest.setExpiration(expiration);
        Log.d("expiration02",""+expiration);
        // The URL is signed on the device with no network call, so it is appended to fileUrl right
        // away, keeping the caller's row order.
        URL url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);

        fileUrl.add(String.valueOf(url));

        Log.e("documenturl",""+fileUrl);
        Log.d("aws_bucketname",""+Global.aws_bucketname);
        Log.d("aws_clientname",""+Global.aws_clientname);
        Log.d("fileName","" + fileName);
    }

    public void loadSolutionWebData(TouchyWebView webView, String data) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(false);
        // The later call wins, so overview mode ends up on.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // The smallest initial scale, combined with the wide viewport and overview mode, fits the
        // page to the view's width.
        webView.setInitialScale(1);
        // Wraps the fragment in a full page: a viewport at 0.6 scale, images capped at the view's
        // width, and black body text.
        data = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=0.6\"><style type=\"text/css\">" +
                "span{top:0 !important;}img{max-width: 100%; width:auto; height: auto; vertical-align:middle !important}" +
                "body{color: #000}</style></head><body>" + data + "</body></html>";
        String mimeType = "text/html";
        String encoding = "UTF-8";
        // With no base URL, relative links and images in the content have no page address to
        // resolve against.
        webView.loadDataWithBaseURL(null, data, mimeType, encoding, null);

        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Consume the long click so no text gets selected
                return true;
            }
        });

        // Together with the listener above, this stops long presses from starting a selection in
        // the web view.
        webView.setLongClickable(false);
    }

    /** Fetches a row's file from its fileUrl into the Download folder, then opens it. */
    public void downloadFile(int position) {
        // These are stored in fields because openfile reads filedownload later for the viewer
        // extras.
        filedownload = fileUrl.get(position);
        // The local name is the last path segment with "%20" turned back into spaces:
        // "docs/My%20Notes.pdf" becomes "My Notes.pdf".
        file = new File(list.get(position).filelocation.replace("%20", " ")).getName();
        pDialog = ProgressDialog.show(mContext, "", "Downloading...", true);
        new Thread(() -> {
            // Environment.DIRECTORY_DOWNLOADS is "Download", so the target path passes the check
            // in openfile.
            File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file);
            boolean fetched = false;
            // Creates the Download folder if it is missing, so the output stream can open the
            // file.
            target.getParentFile().mkdirs();
            // Both streams are closed by try-with-resources even when the copy fails part way.
            try (InputStream in = new URL(filedownload).openStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                // The copy stops when read returns -1 at end of stream; each pass writes only the
                // n bytes actually read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                fetched = true;
            } catch (IOException e) {
                Log.e("download", "" + e);
            }
            // fetched is reassigned, so the lambda below cannot capture it; this final copy
            // carries the result to the UI thread.
            boolean opened = fetched;
            // The dialog, toast and activity start must run on the UI thread, not this worker
            // thread.
            mainActivity.runOnUiThread(() -> {
                pDialog.dismiss();
                if (opened) {
                    openfile(target.getPath());
                } else {
                    Toast.makeText(mContext, "Document not available", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    public void openfile(String path) {
        Log.e("file",path);
        File file = new File(path);
        // Only files under a Download folder are opened; any other path does nothing.
        if (path.contains("Download")) {
            System.out.println("ffff " + path);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String ext = fileExt(file.toString());
            // fileExt returns the extension with its dot, so substring(1) removes it: ".pdf"
            // becomes "pdf" for the MIME lookup; no extension leaves mimeType null.
            String mimeType = ext == null ? null : mime.getMimeTypeFromExtension(ext.substring(1));
            Intent intent = new Intent(mContext, PDFViwerActivity.class);
            // Files whose MIME type contains "pdf" go to PDFViewer; all others, including an
            // unknown type, go to PDFViwerActivity with the MIME type as an extra.
            if (mimeType != null && mimeType.contains("pdf")) {
                Intent target = new Intent(mContext, PDFViewer.class);
                target.putExtra("filepath", filedownload);
                target.putExtra("filepathlocal", path);
                target.putExtra("filedownload", downloaddocument);
                // NEW_TASK is set because the activity is started from a stored Context.
                target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                try {
                    mContext.startActivity(target);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "No handler for this type of file.", Toast.LENGTH_SHORT).show();

                }
            } else {
                intent.putExtra("filepath", filedownload);
                intent.putExtra("filepathlocal", path);
                intent.putExtra("filedownload", downloaddocument);
                intent.putExtra("mimeType", mimeType);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                try {

                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {

                    Toast.makeText(mContext, "No handler for this type of file.", Toast.LENGTH_SHORT).show();

                }
            }

        }

    }

    /**
     * Returns the lowercased extension with its leading dot, or null when the string has no dot.
     */
    private String fileExt(String url) {
        // Drops any query string first: "report.PDF?x=1" becomes "report.PDF", giving ".pdf".
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf("."));
            // Trims an encoded suffix: ".pdf%20copy" becomes ".pdf".
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            // A dot earlier in the path can leave a slash in the result: "host.com/file" gives
            // ".com/file", trimmed here to ".com".
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();

        }
    }
}
