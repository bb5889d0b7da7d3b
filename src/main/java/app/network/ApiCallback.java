package app.network;

import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import retrofit2.Response;

/**
 * The response callback under the names some screens' callbacks use: onSuccess for 2xx responses,
 * onError for the parsed error body. The routing is ApiErrorHandler's.
 */
public abstract class ApiCallback<T> extends ApiErrorHandler<T> {

    public abstract void onSuccess(Response<T> response);

    public abstract void onError(EnhancedResponse errorResponse);

    @Override
    public final void onApiSuccess(Response<T> response) {
        onSuccess(response);
    }

    @Override
    public final void onApiError(EnhancedResponse errorResponse) {
        onError(errorResponse);
    }
}
