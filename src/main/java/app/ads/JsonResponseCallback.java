/*
 * Completes a pending result from a JSON engine call: success parses the object with the request's
 * parser and stores the value, while an error becomes an EngineRequestException on the result. In
 * both paths the session is released afterwards.
 */
package app.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseCallback implements JsonCallback {
    public final JsonRequest request;
    public final JsEngineSession session;
    public final SettableResult result;

    public JsonResponseCallback(JsEngineSession session, JsonRequest request, SettableResult result) {
        this.request = request;
        this.session = session;
        this.result = result;
    }

    @Override
    public final void onJsonError(String message) {
        try {
            // A null message gives an exception built without a message rather than one holding
            // null.
            if (message == null) {
                this.result.setException(new EngineRequestException());
            } else {
                this.result.setException(new EngineRequestException(message));
            }
        } catch (IllegalStateException e) {
        } finally {
            // The finally block releases the session even when setting the result throws.
            this.session.release();
        }
    }

    @Override
    public final void onJsonSuccess(JSONObject object) {
        try {
            this.result.set(this.request.parser.parse(object));
        } catch (IllegalStateException e) {
        } catch (JSONException e) {
            // A parse failure becomes the result's exception, so callers see it instead of a
            // value.
            this.result.setException(e);
        } finally {
            this.session.release();
        }
    }
}
