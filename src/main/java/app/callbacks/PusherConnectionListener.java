/*
 * Logs Pusher connection events under the "Pusher" tag. Errors print any stack trace and are
 * logged only when both code and message are present; each state change is logged with its
 * previous and current state, showing null for both when no change object is given.
 */
package app.callbacks;

import android.util.Log;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;

public final class PusherConnectionListener implements ConnectionEventListener {
	@Override
	public final void onError(String message, String code, Exception exception) {
		if (exception != null) {
			exception.printStackTrace();
		}
		if (code != null && message != null) {
			Log.i("Pusher", "There was a problem connecting! code: " + code + " message: " + message
					+ " ");
		}
	}

	@Override
	public final void onConnectionStateChange(ConnectionStateChange change) {
		Log.i("Pusher", new StringBuilder("State changed from ")
				.append(change != null ? change.getPreviousState() : null).append(" to ")
				.append(change != null ? change.getCurrentState() : null).toString());
	}
}
