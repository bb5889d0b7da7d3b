package app.network;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit BosterApi. The base URL is the string resource api_base_url unless the app
 * preferences hold an "api_base_url" override; the stored "credential" goes out as a Bearer token.
 * A changed base URL or credential (log in, log out) builds a new client on the next getInstance().
 * JSON is snake_case with "yyyy-MM-dd HH:mm:ss" dates, the shape app.auth's screens also hand on.
 * Callbacks run on the main thread, as Retrofit does on Android.
 */
public final class ApiClient {

    private static ApiClient instance;

    private final String baseUrl;
    private final String credential;
    private final BosterApi service;

    private ApiClient(String baseUrl, String credential) {
        this.baseUrl = baseUrl;
        this.credential = credential;
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor());
        if (credential != null) {
            client.addInterceptor(new AuthInterceptor(credential));
        }
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create()))
                .build()
                .create(BosterApi.class);
    }

    public static synchronized ApiClient getInstance() {
        SharedPreferences preferences = App.Companion.getPreferences();
        String baseUrl = preferences.getString("api_base_url", App.Companion.getContext().getString(R.string.api_base_url));
        String credential = preferences.getString("credential", null);
        if (instance == null || !instance.baseUrl.equals(baseUrl) || !Objects.equals(instance.credential, credential)) {
            instance = new ApiClient(baseUrl, credential);
        }
        return instance;
    }

    public BosterApi getService() {
        return service;
    }
}
