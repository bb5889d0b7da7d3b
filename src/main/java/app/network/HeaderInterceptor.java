package app.network;

import http.HttpRequest;
import http.HttpResponse;
import http.RequestInterceptor;
import http.RequestUrl;

import http.InterceptorChain;

import ir.welrovik.app.android.boster.play.App;

import java.util.Locale;

/**
 * Adds fixed client metadata as query parameters to each outgoing request URL, then sends the
 * rebuilt request on down the chain.
 */
public final class HeaderInterceptor implements RequestInterceptor {

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        HttpRequest original = chain.request;
        RequestUrl originalUrl = original.url;
        RequestUrl.Builder urlBuilder = originalUrl.newBuilder();
        String packageName = App.packageName;
        // The stored "app_language" preference wins. The device locale's language is used only
        // when no preference is stored.
        String languageCode = App.Companion.getPreferences().getString("app_language", Locale.getDefault().getLanguage());
        urlBuilder.addQueryParameter("lang", languageCode);
        urlBuilder.addQueryParameter("app_version", "131");
        urlBuilder.addQueryParameter("flavor", "general");
        urlBuilder.addQueryParameter("build_type", "release");
        urlBuilder.addQueryParameter("package_name", App.packageName);
        RequestUrl newUrl = urlBuilder.build();

        HttpRequest.Builder requestBuilder = new HttpRequest.Builder(original);
        requestBuilder.url(newUrl);

        HttpRequest newRequest = requestBuilder.build();

        HttpResponse response = chain.proceed(newRequest);
        return response;
    }

}
