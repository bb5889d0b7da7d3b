package app.network;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;

/**
 * Where the realtime (Pusher protocol) client connects and where it authorizes its channels: the
 * string resources realtime_host, realtime_ws_port, realtime_key, realtime_tls and chat_auth_url,
 * each overridden by the app preference of the same name, as ApiClient does with api_base_url.
 * The one port serves both ws and wss.
 */
public final class RealtimeSettings {

    private RealtimeSettings() {
    }

    public static String host() {
        return get("realtime_host", R.string.realtime_host);
    }

    public static int wsPort() {
        return Integer.parseInt(get("realtime_ws_port", R.string.realtime_ws_port));
    }

    public static String key() {
        return get("realtime_key", R.string.realtime_key);
    }

    public static boolean tls() {
        return Boolean.parseBoolean(get("realtime_tls", R.string.realtime_tls));
    }

    public static String chatAuthUrl() {
        return get("chat_auth_url", R.string.chat_auth_url);
    }

    private static String get(String key, int resource) {
        return App.Companion.getPreferences().getString(key, App.Companion.getContext().getString(resource));
    }
}
