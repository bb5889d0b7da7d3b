/*
 * Runs one HTTP exchange through the chain's ExchangeCodec in a fixed order. It writes the
 * headers, writes any body, finishes the request, and reads the response headers. If the first
 * response has code 100, it reads the headers a second time. A 101 response with allowUpgrade gets
 * me.c_2.c as its body. Every other response gets the codec's opened body. A "Connection: close"
 * header on either side makes it call realAllocation.f(). A 204 or 205 response with a positive
 * length throws ProtocolException.
 */
package http;

import java.net.ProtocolException;
import java.util.logging.Logger;

import le.e0_2;
import le.g0_2;
import le.t;
import le.z_2;

import http.f_2;

import we.q;
import we.s_2;
import we.x_2;

public final class HttpExchangeInterceptor implements t {
    public final boolean allowUpgrade;


    public HttpExchangeInterceptor(boolean allowUpgrade) {
        this.allowUpgrade = allowUpgrade;
    }

    @Override
    public final e0_2 a(f_2 chain) {
        try {
            boolean hasRequestBody;
            ExchangeCodec codec = chain.c;
            e0_2.a_2 responseBuilder = null;
            oe.f_2 realAllocation = chain.b;
            oe.c_2 exchange = chain.d;
            z_2 request = chain.f;
            // Taken before the headers are written. It becomes builder field k, and the time after
            // the headers are read becomes l.
            long currentTimeMillis = System.currentTimeMillis();

            codec.writeRequestHeaders(request);

            // A body is sent only when the check on request.b passes and request.d is present.
            if (b1.a_2.d(request.b) && request.d != null) {
                String expect = request.a("Expect");
                if ("100-continue".equalsIgnoreCase(expect)) {
                    codec.flushRequest();
                    // When the request carries "Expect: 100-continue", the headers go out first
                    // and the server's reply is read straight away. A null result means the body
                    // should be sent now.
                    responseBuilder = codec.readResponseHeaders(true);
                }
                if (responseBuilder == null) {
                    long bodyLength = request.d.a();

                    // The sink that createRequestBody returns is wrapped and handed to
                    // request.d.f. Closing the sink afterwards ends the body before finishRequest
                    // is called.
                    ForwardingRequestSink forwardingRequestSink = new ForwardingRequestSink(codec.createRequestBody(request, bodyLength));

                    Logger loggers = q.a;
                    s_2 sink = new s_2(forwardingRequestSink);
                    request.d.f(sink);
                    sink.close();
                } else {
                    // This branch runs when the headers came back before any body was sent. If
                    // exchange.h is null, realAllocation.f() is called.
                    if (exchange.h != null) {
                        hasRequestBody = true;
                    } else {
                        hasRequestBody = false;
                    }
                    if (!hasRequestBody)
                        realAllocation.f();
                }
            }
            codec.finishRequest();
            // Headers may already have been read during the 100-continue step, so they are read
            // here only if that did not happen.
            if (responseBuilder == null) {
                responseBuilder = codec.readResponseHeaders(false);
            }

            responseBuilder.a = request;
            // The same request, realAllocation.b().f value and timestamps are stamped on the
            // builder again below, so the final response carries them too.
            responseBuilder.e = realAllocation.b().f;
            responseBuilder.k = currentTimeMillis;
            responseBuilder.l = System.currentTimeMillis();
            e0_2 response = responseBuilder.a();
            int code = response.f;
            if (code == 100) {
                // an interim "continue" response: read the actual one
                e0_2.a_2 continueBuilder = codec.readResponseHeaders(false);
                continueBuilder.a = request;
                continueBuilder.e = realAllocation.b().f;
                continueBuilder.k = currentTimeMillis;
                continueBuilder.l = System.currentTimeMillis();
                response = continueBuilder.a();
                code = response.f;
            }
            e0_2.a_2 builder = new e0_2.a_2(response);
            // The connection's stream is left to the caller only when the server answers 101 and
            // allowUpgrade is set. In every other case the codec opens the body.
            if (!this.allowUpgrade || code != 101) {
                g0_2 body = codec.openResponseBody(response);
                builder.g = body;
            } else {
                builder.g = me.c_2.c;
            }
            e0_2 finalResponse = builder.a();
            // This is checked on both the request's and the response's Connection header.
            if ("close".equalsIgnoreCase(finalResponse.d.a("Connection")) || "close".equalsIgnoreCase(finalResponse.e("Connection"))) {
                realAllocation.f();
            }
            // For example, a 204 response with length 12 throws "HTTP 204 had non-zero
            // Content-Length: 12".
            if ((code == 204 || code == 205)) {
                if (finalResponse.j_3.a() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("HTTP ");
                    sb.append(code);
                    sb.append(" had non-zero Content-Length: ");
                    sb.append(finalResponse.j_3.a());
                    throw new ProtocolException(sb.toString());
                }
            }
            return finalResponse;
        } catch (Throwable thrown) {
            // rethrow never returns, so this throw statement only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Under erasure the cast to T does nothing, so the original Throwable, checked or not, is
        // thrown as it is.
        throw (T) thrown;
    }

    public static final class ForwardingRequestSink extends we.i_2 {
        public ForwardingRequestSink(x_2 delegate) {
            super(delegate);
        }

        /**
         * source and byteCount pass unchanged to d, so the wrapper adds no behaviour of its own.
         */
        @Override
        public final void H(we.e_2 source, long byteCount) {
            d.H(source, byteCount);

        }
    }
}
