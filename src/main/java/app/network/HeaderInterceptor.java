/*
 * An OkHttp interceptor that adds fixed query parameters to every request URL: the language, plus
 * app version, flavor, build type and package name. The language comes from the stored
 * app_language preference and falls back to the device locale. Parameters are appended, not
 * replaced, so a URL that already carries one of them ends up with two.
 */
package app.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ir.welrovik.app.android.boster.play.App;

import java.util.Locale;

public final class HeaderInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl originalUrl = original.url();
        HttpUrl.Builder urlBuilder = originalUrl.newBuilder();
        String packageName = App.packageName;
        // The preference is read on every request, so a language change applies from the next call
        // on.
        String languageCode = App.Companion.getPreferences().getString("app_language", Locale.getDefault().getLanguage());
        urlBuilder.addQueryParameter("lang", languageCode);
        urlBuilder.addQueryParameter("app_version", "131");
        urlBuilder.addQueryParameter("flavor", "general");
        urlBuilder.addQueryParameter("build_type", "release");
        urlBuilder.addQueryParameter("package_name", App.packageName);
        HttpUrl newUrl = urlBuilder.build();

        Request.Builder requestBuilder = new Request.Builder(original);
        requestBuilder.url(newUrl);

        Request newRequest = requestBuilder.build();

        Response response = chain.proceed(newRequest);
        return response;
    }

}
