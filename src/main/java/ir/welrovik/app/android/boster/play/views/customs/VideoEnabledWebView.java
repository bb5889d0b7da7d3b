package ir.welrovik.app.android.boster.play.views.customs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view that shows a post's embedded video page. Embedded players run on JavaScript, so it is
 * on; going fullscreen is handled by the chrome client the post screen sets.
 */
public class VideoEnabledWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
