/*
 * Hosts a WebView that opens the URL passed in the "url" extra, with JavaScript, DOM storage and
 * pinch zoom enabled. Page file inputs are served by FileChooserChromeClient, which keeps the
 * WebView's callback in filePathCallback and opens an image chooser. onActivityResult then hands
 * the picked URIs back and clears the callback. The back key steps through the page history before
 * it closes the activity.
 */
package ir.welrovik.app.android.boster.play.views.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.listeners.ThemedActivity;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

public final class WebViewActivity extends ThemedActivity
{

	public LinkedHashMap viewCache;
	/**
	 * Request code for the image chooser; it is set to 1 in the constructor and matched in
	 * onActivityResult.
	 */
	public final int fileChooserRequestCode;
	/**
	 * Holds the WebView's pending callback while a chooser is open, until onActivityResult
	 * delivers a value.
	 */
	public ValueCallback<Uri[]> filePathCallback;

	public final class FileChooserChromeClient extends WebChromeClient
	{
		@Override
		public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
		{
			// The callback is kept on the activity because the result arrives later, in
			// onActivityResult, not here.
			WebViewActivity.this.filePathCallback = filePathCallback;
			Intent contentSelectionIntent = new Intent("android.intent.action.GET_CONTENT");
			contentSelectionIntent.setType("image/*");
			WebViewActivity.this.startActivityForResult(Intent.createChooser(contentSelectionIntent, "Image Browser"), WebViewActivity.this.fileChooserRequestCode);
			return true;
		}
	}

	public WebViewActivity()
	{
		super();
		this.viewCache = new LinkedHashMap();
		this.fileChooserRequestCode = 1;
	}

	@Override
	public final View findCachedViewById(int id)
	{
		LinkedHashMap pull_cache = this.viewCache;
		View cachedView = (View) pull_cache.get(id);
		if (cachedView == null)
		{
			View foundView = this.findViewById(id);
			if (foundView != null)
			{
				pull_cache.put(id, foundView);
				cachedView = foundView;
			} else
			{
				cachedView = null;
			}
		}

		return cachedView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == this.fileChooserRequestCode)
		{
			ValueCallback<Uri[]> callback = this.filePathCallback;
			if (callback != null)
			{
				// parseResult turns the chooser's result code and data into URIs, and the value is
				// passed on even when nothing was parsed.
				callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
			}

			// The callback is cleared even when none was pending, so a later chooser does not
			// start with a stale one.
			this.filePathCallback = null;
		}
	}

	@Override
	@SuppressLint({"SetJavaScriptEnabled"})
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_webview);
		// A missing extra leaves url null, and then no page is loaded.
		String url = this.getIntent().getStringExtra("url");
		WebView webView = (WebView) this.findCachedViewById(R.id.web);
		// Every lookup after the first returns the same cached WebView, so all the repeated finds
		// below configure one view.
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView = (WebView) this.findCachedViewById(R.id.web);
		settings = webView.getSettings();
		settings.setDisplayZoomControls(false);
		webView = (WebView) this.findCachedViewById(R.id.web);
		settings = webView.getSettings();
		// Built-in pinch zoom is on, while the on-screen zoom buttons stay hidden.
		settings.setBuiltInZoomControls(true);
		webView = (WebView) this.findCachedViewById(R.id.web);
		settings = webView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		webView = (WebView) this.findCachedViewById(R.id.web);
		settings = webView.getSettings();
		settings.setDomStorageEnabled(true);
		webView = (WebView) this.findCachedViewById(R.id.web);
		settings = webView.getSettings();
		settings.setLoadWithOverviewMode(true);
		webView = (WebView) this.findCachedViewById(R.id.web);
		settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		webView = (WebView) this.findCachedViewById(R.id.web);
		settings = webView.getSettings();
		settings.setSupportZoom(true);
		webView = (WebView) this.findCachedViewById(R.id.web);
		UrlLoadingWebViewClient webViewClient = new UrlLoadingWebViewClient();
		webView.setWebViewClient(webViewClient);
		webView = (WebView) this.findCachedViewById(R.id.web);
		FileChooserChromeClient chromeClient = new FileChooserChromeClient();
		webView.setWebChromeClient(chromeClient);
		if (url != null)
		{
			((WebView) this.findCachedViewById(R.id.web)).loadUrl(url);
		}

	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		WebView webView;
		// 0 and 4 are KeyEvent.ACTION_DOWN and KEYCODE_BACK. A back press goes back one page when
		// there is history and closes the activity otherwise, and the event is consumed either
		// way. Other keys get the default handling.
		if (event.getAction() == 0 && keyCode == 4)
		{
			webView = (WebView) this.findCachedViewById(R.id.web);
			if (webView.canGoBack())
			{
				((WebView) this.findCachedViewById(R.id.web)).goBack();
			} else
			{
				this.finish();
			}

			return true;
		} else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
}
