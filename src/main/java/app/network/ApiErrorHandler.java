/*
 * A Retrofit callback that sorts responses by HTTP status. Codes 200 to 299 go to onApiSuccess.
 * Any other code has its error body read as text, logged and parsed with Gson into an
 * EnhancedResponse for onApiError. Subclasses supply only those two handlers, and transport
 * failures reach onFailure, which only prints the stack trace.
 */
package app.network;

import android.util.Log;

import okio.BufferedSource;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okhttp3.internal.Util;

import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiErrorHandler<T> implements Callback<T> {

    public abstract void onApiSuccess(Response<T> response);

    public abstract void onApiError(EnhancedResponse errorResponse);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        int code = response.code();
        // The range is checked by hand: for example 204 counts as success, while 304 or 404 takes
        // the error path.
        boolean isSuccessful = code >= 200 && code < 300;
        if (isSuccessful) {

            onApiSuccess(response);

        } else {

            String body;
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {

                BufferedSource source = errorBody.source();

                try {
                    MediaType contentType = errorBody.contentType();
                    // The charset comes from the Content-Type header when it names one this JVM
                    // knows, and is UTF-8 otherwise.
                    Charset charset = java.nio.charset.StandardCharsets.UTF_8;
                    if (contentType != null) {
                        try {
                            Charset charsetName = contentType.charset();
                            if (charsetName != null) {
                                charset = charsetName;
                            }
                        } catch (IllegalArgumentException e) {
                            // Unknown charset names fall back to UTF-8.
                        }
                    }
                    // readBomAsCharset lets a byte-order mark at the start of the body override
                    // the charset chosen above.
                    body = source.readString(Util.readBomAsCharset(source, charset));
                } catch (IOException e) {
                    // A body that cannot be read counts as a transport failure: only logged.
                    e.printStackTrace();
                    return;
                } finally {

                    // The source is closed whether or not reading succeeded, so an IOException
                    // does not leave the body open.
                    Util.closeQuietly(source);
                }

            } else {
                body = null;
            }

            // A non-2xx response with no error body stops here with a NullPointerException, before
            // any logging or onApiError call.
            Objects.requireNonNull(body);

            Log.i("ERROR response ::: ", body);
            // Bodies of 504 responses are logged but never parsed, so onApiError receives an empty
            // EnhancedResponse for them.
            if (response.code() != 504) {
                // parsed tells a Gson failure apart from a failure inside onApiError, so the empty
                // fallback is sent only for the first case and onApiError is never called twice
                // for one response.
                boolean parsed = false;
                try {

                    // Gson returns null for an empty body, and that null is passed to onApiError
                    // as it is.
                    EnhancedResponse errorResponse = new Gson().fromJson(body, EnhancedResponse.class);
                    parsed = true;

                    onApiError(errorResponse);

                } catch (Exception e) {
                    // A body that does not parse as EnhancedResponse is logged, and
                    // onApiError receives an empty EnhancedResponse. An exception thrown by
                    // onApiError itself is only logged.
                    e.printStackTrace();
                    if (!parsed) {
                        onApiError(new Gson().fromJson("{}", EnhancedResponse.class));
                    }
                }
            } else {
                onApiError(new Gson().fromJson("{}", EnhancedResponse.class));
            }
        }
    }

}
