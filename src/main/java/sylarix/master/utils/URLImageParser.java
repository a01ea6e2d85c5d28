/*
 * Html.fromHtml asks for each image synchronously, so getDrawable returns an empty placeholder at
 * once while a background thread downloads the image. On the main thread the bitmap becomes the
 * placeholder's visible level, and the TextView's text is set again so the view lays out with the
 * image's size.
 */
package sylarix.master.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/** Fetches the images of an HTML text and shows each in the TextView once it has loaded. */
public class URLImageParser implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;

    public URLImageParser(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable drawable = new LevelListDrawable();
        // Zero bounds lay the text out as if the image were absent until it loads.
        drawable.setBounds(0, 0, 0, 0);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // Views may only be touched on the main thread. A stream that decodes to null,
                    // or a failed download, leaves the placeholder empty.
                    main.post(() -> show(drawable, bitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        return drawable;
    }

    private void show(LevelListDrawable drawable, Bitmap bitmap) {
        drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.setLevel(1);
        textView.setText(textView.getText());
    }
}
