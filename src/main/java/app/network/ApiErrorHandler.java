package app.network;

import android.util.Log;

import app.ads.PooledConnections;
import app.ads.RequestHeaders;
import app.ads.ResponseHeaders;

import buffer.BodySource;

import callbacks.Callbacks;

import gson.Gson;

import http.ContentType;
import http.HttpBody;

import httputil.HttpUtil;

import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import java.nio.charset.Charset;
import java.util.Objects;

import rest.ApiCall;
import rest.ApiCallback;
import rest.ApiResponse;

/**
 * Routes responses with status 200–299 to onApiSuccess. Other responses have their error body
 * parsed as EnhancedResponse JSON and go to onApiError.
 */
public abstract class ApiErrorHandler implements ApiCallback {

    public static Callbacks.Listener errorListener;

    public abstract RequestHeaders getRequestHeaders();

    public abstract ResponseHeaders getResponseHeaders();

    public abstract PooledConnections getConnectionPool();

    public abstract void onApiSuccess(ApiResponse response);

    public abstract void onApiError(EnhancedResponse errorResponse);

    public abstract String decodeUtf8String(byte[] bytes, int offset, int length);

    public abstract int encodeUtf8Bytes(byte[] bytes, int offset, int length, int endIndex);

    public abstract int encodeUtf8Chars(CharSequence chars, byte[] bytes, int offset, int endIndex);

    /**
     * Transport failures are only logged. Neither onApiSuccess nor onApiError is called for them.
     */
    @Override
    public void onFailure(ApiCall call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {

        int code = response.raw.code;
        // For example, 204 counts as success, while 199 and 300 do not.
        boolean isSuccessful = code >= 200 && code < 300;
        if (isSuccessful) {

            onApiSuccess(response);

        } else {

            String body;
            HttpBody errorBody = response.errorBody;
            if (errorBody != null) {

                BodySource source = errorBody.source();

                try {
                    ContentType contentType = errorBody.contentType();
                    Charset charset = HttpUtil.UTF_8;
                    if (contentType != null) {
                        try {
                            String charsetName = contentType.charset;
                            if (charsetName != null) {
                                charset = Charset.forName(charsetName);
                            }
                        } catch (IllegalArgumentException e) {
                            // Unknown charset names fall back to UTF-8.
                        }
                    }
                    body = source.readString(HttpUtil.readBomAsCharset(source, charset));
                } finally {

                    // Closing in finally releases the source even when reading the body throws.
                    HttpUtil.closeQuietly(source);
                }

            } else {
                body = null;
            }

            // An error response with no body throws NullPointerException here, before any logging
            // or onApiError.
            Objects.requireNonNull(body);

            Log.i("ERROR response ::: ", body);
            // Bodies of 504 responses are logged but never parsed, so onApiError is skipped for
            // them.
            if (response.raw.code != 504) {
                try {

                    EnhancedResponse errorResponse = (EnhancedResponse) new Gson().fromJson(EnhancedResponse.class, body);

                    onApiError(errorResponse);

                } catch (Exception e) {
                    // A body that does not parse as EnhancedResponse is only logged, and
                    // onApiError is not called.
                    e.printStackTrace();
                }
            }
        }
    }

}
