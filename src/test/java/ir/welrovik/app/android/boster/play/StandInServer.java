package ir.welrovik.app.android.boster.play;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.ApiClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: runs the README's stand-in server (stubs/server/server.py) on a free 127.0.0.1 port for one test
 * class and points the app's settings at it, as a run would.
 */
public final class StandInServer {

    private static final Pattern STARTED = Pattern.compile("stand-in server on (http://127\\.0\\.0\\.1:(\\d+)/)");

    private final Process process;
    public final String url;
    public final int port;
    /** What the server printed (e.g. "code for +98912...: 12345"). */
    public final List<String> output = new CopyOnWriteArrayList<>();

    public StandInServer() throws Exception {
        ProcessBuilder builder = new ProcessBuilder("python3", new File("stubs/server/server.py").getAbsolutePath(), "--port", "0");
        builder.environment().put("STUB_SERVER_QUIET", "1");
        builder.redirectErrorStream(true);
        process = builder.start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = reader.readLine();
        Matcher m = line == null ? null : STARTED.matcher(line);
        if (m == null || !m.find()) {
            process.destroy();
            throw new IllegalStateException("stand-in server did not start: " + line);
        }
        url = m.group(1);
        port = Integer.parseInt(m.group(2));
        Thread pump = new Thread(() -> {
            try {
                for (String l; (l = reader.readLine()) != null; ) {
                    output.add(l);
                }
            } catch (Exception ignored) {
                // the process ended
            }
        });
        pump.setDaemon(true);
        pump.start();
        App.preferences.edit()
                .putString("api_base_url", url)
                .putString("realtime_host", "127.0.0.1")
                .putString("realtime_ws_port", String.valueOf(port))
                .putString("chat_auth_url", url + "chat/auth")
                .putBoolean("languageSet", true)
                .commit();
    }

    /** Logs in through the app's API and stores the credential where LoginCallback stores it. */
    public void logIn(String username, String password) throws Exception {
        String token = ApiClient.getInstance().getService().login(username, password, null, "test", "test").execute().body().getApiToken();
        App.preferences.edit().putString("credential", token).commit();
    }

    /** Logs in and stores the user's id where SplashActivity stores it from app/start. */
    public void logIn(String username, String password, int userId) throws Exception {
        logIn(username, password);
        App.preferences.edit().putInt("userId", userId).commit();
    }

    /** The last code the server "sent" by SMS. */
    public String lastCode() {
        for (int i = output.size() - 1; i >= 0; i--) {
            Matcher m = Pattern.compile("code for .*: (\\d+)").matcher(output.get(i));
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }

    public void stop() {
        process.destroy();
    }

    /** Idles the main looper (Retrofit posts its callbacks there) until the condition holds; false after 10 s. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
