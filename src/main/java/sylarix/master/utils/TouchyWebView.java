package sylarix.master.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/** A WebView that keeps its touches from the views around it, so it scrolls inside a dialog or list. */
public class TouchyWebView extends WebView {

    public TouchyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asked on every touch so a parent list or dialog does not take over the scroll.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
