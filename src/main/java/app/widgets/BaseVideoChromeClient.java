package app.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of a web view that plays embedded videos. When the page's player asks for
 * fullscreen, the page layout is hidden, the player's view is shown in the video layout and
 * fullscreenCallback turns the window fullscreen; leaving fullscreen puts the page back.
 */
public class BaseVideoChromeClient extends WebChromeClient {
    public final View nonVideoView;
    public final ViewGroup videoView;
    public final View loadingView;
    public final WebView webView;
    public FullscreenDialog.OnFullscreenListener fullscreenCallback;
    private View customView;
    private CustomViewCallback customViewCallback;

    public BaseVideoChromeClient(View nonVideoView, ViewGroup videoView, View loadingView, WebView webView) {
        this.nonVideoView = nonVideoView;
        this.videoView = videoView;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        this.customView = view;
        this.customViewCallback = callback;
        this.nonVideoView.setVisibility(View.INVISIBLE);
        this.videoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.videoView.setVisibility(View.VISIBLE);
        if (this.fullscreenCallback != null) {
            this.fullscreenCallback.setFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (this.customView == null) {
            return;
        }
        this.videoView.setVisibility(View.INVISIBLE);
        this.videoView.removeView(this.customView);
        this.nonVideoView.setVisibility(View.VISIBLE);
        if (this.customViewCallback != null) {
            this.customViewCallback.onCustomViewHidden();
        }
        this.customView = null;
        this.customViewCallback = null;
        if (this.fullscreenCallback != null) {
            this.fullscreenCallback.setFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return this.loadingView != null ? this.loadingView : super.getVideoLoadingProgressView();
    }
}
