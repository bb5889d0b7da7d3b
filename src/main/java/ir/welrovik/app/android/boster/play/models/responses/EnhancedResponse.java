/*
 * Immutable holder of a server reply: result, message, update_url and a consumed count. The
 * activities receive it in onApiError and pass it to handleErrorResponse; the no-argument
 * constructor leaves every field null, so callers must expect nulls.
 */
package ir.welrovik.app.android.boster.play.models.responses;

public class EnhancedResponse {
    private final String result;
    private final String message;
    private final String update_url;
    private final Integer consumed;

    public EnhancedResponse() {
        this(null, null, null, null);
    }

    public EnhancedResponse(String result, String message, String update_url, Integer consumed) {
        this.result = result;
        this.message = message;
        this.update_url = update_url;
        this.consumed = consumed;
    }

    public final Integer getConsumed() {
        return consumed;
    }

    public final String getMessage() {
        return message;
    }

    public final String getResult() {
        return result;
    }

    public final String getUpdate_url() {
        return update_url;
    }


}
