/*
 * Authorizes channel subscriptions by posting the channel name and socket id to a fixed endpoint
 * over HTTP or HTTPS and returning the server's reply. The constructor creates one AuthParams
 * object, and every authorize call reuses it, overwriting its channel and socket fields before
 * rendering the form body. Headers set through setHeaders are added to each request.
 */
package app.pusher;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import com.pusher.client.AuthorizationFailureException;
import com.pusher.client.Authorizer;

public final class HttpAuthorizer implements Authorizer {
    /**
     * Extra request headers; they can replace the default Content-Type and charset values but not
     * Content-Length.
     */
    public Map<String, String> headers = new HashMap<>();
    /**
     * Shared by all calls, since each authorize overwrites its channel name and socket id.
     */
    public AuthParams params = null;
    public final URL endpoint;

    /**
     * Sends the channel name, socket id and extra params as a form-encoded POST and returns the
     * response body for status 200 or 201. Any other status throws AuthorizationFailureException carrying the body, and an
     * IOException is wrapped in AuthorizationFailureException.
     */
    @Override
    public final String authorize(String channelName, String socketId) {
        try {
            this.params.channelName = channelName;
            this.params.socketId = socketId;
            String params = this.params.toQueryString();
            Map hashMap = new HashMap();
            this.params.getClass();
            hashMap.put("Content-Type", "application/x-www-form-urlencoded");
            this.params.getClass();
            hashMap.put("charset", "UTF-8");
            HttpURLConnection httpURLConnection;
            if (this.endpoint.getProtocol().equals("https")) {
                // Both branches open the same connection; the HTTPS cast applies only when the URL
                // scheme is https.
                httpURLConnection = (HttpsURLConnection) this.endpoint.openConnection();
            } else {
                httpURLConnection = (HttpURLConnection) this.endpoint.openConnection();
            }
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            // Redirects are not followed, so a redirect status ends in the AuthorizationFailureException error path instead
            // of reaching another URL.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setRequestMethod("POST");
            // Custom headers are merged after the defaults so they take priority. Content-Length
            // is put last so it always matches the body. For the body
            // "channel_name=x&socket_id=1.2" the value is 28.
            hashMap.putAll(this.headers);
            hashMap.put("Content-Length", "" + Integer.toString(params.getBytes().length));
            for (String key : (Set<String>) hashMap.keySet()) {
                httpURLConnection.setRequestProperty(key, (String) hashMap.get(key));
            }
            httpURLConnection.setUseCaches(false);
            DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            dataOutputStream.writeBytes(params);
            dataOutputStream.flush();
            dataOutputStream.close();
            // HttpURLConnection throws an IOException here for statuses of 400 and above, so those
            // reach the catch below and skip the status check.
            InputStream inputStream = httpURLConnection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer stringBuffer = new StringBuffer();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine strips line breaks, so a multi-line reply comes back joined into one
                // line.
                stringBuffer.append(readLine);
            }
            bufferedReader.close();
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == 200 || responseCode == 201) {
                return stringBuffer.toString();
            }
            // Reached for other non-error codes, for example 204 or 302, with whatever body was
            // read.
            throw new AuthorizationFailureException(stringBuffer.toString());
        } catch (IOException e) {
            throw new AuthorizationFailureException(e);
        }
    }

    /** Replaces the headers sent with every authorization request. */
    public void setHeaders(Map<String, String> headers) {
        // The map is stored by reference, so later changes to it affect later requests.
        this.headers = headers;
    }

    public HttpAuthorizer(String endpointUrl) {
        try {
            this.endpoint = new URL(endpointUrl);
            this.params = new AuthParams();
        } catch (MalformedURLException e) {
            // A bad endpoint fails at construction instead of on the first authorize call.
            throw new IllegalArgumentException("Could not parse authentication end point into a valid URL", e);
        }
    }
}
