/*
 * Keeps link navigation inside the WebView by loading each requested URL into the same view; a
 * null URL or view is ignored, and false is returned in every case.
 */
package ir.welrovik.app.android.boster.play.views.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadingWebViewClient extends WebViewClient
{
	@Override
	public final boolean shouldOverrideUrlLoading(WebView web, String url)
	{
		boolean handled = false;
		if (url != null && web != null)
		{
			web.loadUrl(url);
		}

		return handled;
	}
}
