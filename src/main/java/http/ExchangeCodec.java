package http;

import java.net.ProtocolException;

import le.e0_2;
import le.z_2;

import http.g_2;

import we.x_2;

/**
 * Call order used by the interceptor: writeRequestHeaders, optional body, finishRequest,
 * readResponseHeaders, openResponseBody.
 */
public interface ExchangeCodec {

    void cancel();

    void finishRequest();

    x_2 createRequestBody(z_2 request, long contentLength);

    g_2 openResponseBody(e0_2 response);

    /**
     * With true, the interceptor treats a null result as a 100 and sends the body.
     */
    e0_2.a_2 readResponseHeaders(boolean expectContinue) throws ProtocolException, re.v_2;

    void flushRequest();

    void writeRequestHeaders(z_2 request) throws re.a_2;
}
