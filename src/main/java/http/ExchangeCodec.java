/*
 * Declares the steps an HTTP exchange runs on one connection: write the request headers, stream
 * the body, flush, finish, read the response headers, open the response body, and cancel.
 */
package http;

import java.net.ProtocolException;

import okhttp3.Response;
import okhttp3.Request;

import okhttp3.ResponseBody;

import okio.Sink;

public interface ExchangeCodec {

    void cancel();

    void finishRequest();

    Sink createRequestBody(Request request, long contentLength);

    ResponseBody openResponseBody(Response response);

    Response.Builder readResponseHeaders(boolean expectContinue) throws ProtocolException, java.io.IOException;

    void flushRequest();

    void writeRequestHeaders(Request request) throws java.io.IOException;
}
