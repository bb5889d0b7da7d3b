/*
 * An OkHttp interceptor that copies each outgoing request with an Authorization header set to
 * "Bearer " plus the token given at construction, replacing any Authorization value already there,
 * then forwards the copy down the chain.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

    public final String token;

    @Override
    public final Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Request.Builder authenticatedRequestBuilder = new Request.Builder(request);
        String authorization = new StringBuilder("Bearer ").append(token).toString();
        authenticatedRequestBuilder.header("Authorization", authorization);

        Response response = chain.proceed(authenticatedRequestBuilder.build());
        return response;
    }

    public AuthInterceptor(String token) {
        this.token = token;
    }
}
