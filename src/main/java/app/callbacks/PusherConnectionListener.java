package app.callbacks;

import android.util.Log;

/**
 * Only logs connection problems and state changes. It takes no recovery action.
 */
public final class PusherConnectionListener implements ta.a_2 {
	@Override
	public final void b(String message, String code, Exception exception) {
		if (exception != null) {
			exception.printStackTrace();
		}
		// The problem line is logged only when both code and message are present. A lone exception
		// only prints its stack trace.
		if (code != null && message != null) {
			Log.i("Pusher", "There was a problem connecting! code: " + code + " message: " + message
					+ " ");
		}
	}

	@Override
	public final void a(ta.c_2 change) {
		Log.i("Pusher", android.support.v4.media.a_2.c("State changed from ")
				.append(change != null ? change.a : null).append(" to ")
				.append(change != null ? change.b : null).toString());
	}
}
