package app.network;

import http.HttpRequest;
import http.HttpResponse;
import http.RequestInterceptor;

import http.InterceptorChain;

/**
 * Rebuilds each request with an Authorization header built from the token given at construction.
 */
public final class AuthInterceptor implements RequestInterceptor {

    public final String token;

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {

        HttpRequest request = chain.request;

        HttpRequest.Builder authenticatedRequestBuilder = new HttpRequest.Builder(request);
        String authorization = android.support.v4.media.a_2.c("Bearer ").append(token).toString();
        authenticatedRequestBuilder.headers.set("Authorization", authorization);

        HttpResponse response = chain.proceed(authenticatedRequestBuilder.build());
        return response;
    }

    /**
     * The token is fixed for the life of this interceptor, so a different token needs a new
     * instance.
     */
    public AuthInterceptor(String token) {
        this.token = token;
    }
}
