/*
 * Chrome client for a video-capable web view that hands its four views to BaseVideoChromeClient
 * and ignores page-load progress.
 */
package app.listeners3;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.welrovik.app.android.boster.play.views.customs.VideoEnabledWebView;

import app.widgets.BaseVideoChromeClient;

public final class VideoWebChromeClient extends BaseVideoChromeClient {
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
    }

    /**
     * Each plain View is cast: nonVideoView must be a LinearLayout, videoView a RelativeLayout and
     * webView a VideoEnabledWebView, or construction throws ClassCastException; the progress view
     * moves to third place for the base constructor.
     */
    public VideoWebChromeClient(View vwProgress, View nonVideoView, View videoView, View webView) {
        super((LinearLayout) nonVideoView, (RelativeLayout) videoView, vwProgress, (VideoEnabledWebView) webView);
    }
}
