package sylarix.master.utils;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;

import sylarix.efficientiitjeeneet.EndPoint;
import sylarix.master.LoginActivity;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance works for anything that the rest of onCreate starts.
        mInstance = this;
        FirebaseApp.initializeApp(this);
        // Fills Global once per process, before any activity runs.
        Global.AssignGlobalVariables(this);
    }

    /**
     * Null until the application's onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Created on first use and kept for the life of the process.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // An empty tag falls back to TAG, so every request carries a tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        addToRequestQueue(req, TAG);
    }

    /** Posts that must reach the portal once (registration, payments): a longer wait and no retry. */
    public <T> void addToRequestQueueSpecial(Request<T> req) {
        // A 30 s timeout with 0 retries, so a post that times out is never sent a second time.
        req.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        addToRequestQueue(req, TAG);
    }

    /** The portal's folder of study documents; a document's filelocation is relative to it. */
    public String getDocumentUrl() {
        return EndPoint.UPLOAD + "document/";
    }

    /** Ends the session: the stored student id goes, and sign-in opens over a cleared task. */
    public void Logout() {
        // Both are cleared before sign-in starts, because LoginActivity jumps to MainActivity
        // while StudentID is set.
        Global.sharedPreferences.edit().remove(Constant.StudentID).commit();
        Global.StudentID = null;
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed to start from the application context; CLEAR_TASK drops the old
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
