/*
 * Static helpers for opening ad click targets, plus three small interface implementations.
 * openGmsgUrl builds an Intent from a LaunchIntentInfo, setting data, MIME type, package,
 * component, flags and extras picked by AdConfig flags. It hands the Intent to launchIntent, which
 * either opens the URI in a custom tab or starts an activity, and reports the outcome to the
 * optional listener and callback. The class also builds the pending intent that cancels an upload.
 */
package app.upload;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.b1_2;

import adservices.AdServices;

import adutil.IntentLauncher;

import app.ads.AdConfig;
import app.ads.AdFlags;
import app.ads.CustomTabStatus;
import app.ads.DeviceIds;
import app.ads.Flag;

import codec.JsonCodec;

import flags.FlagRegistry;
import flags.FlagSupplier;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;

import jsonmodel.JsonTree;

import jsonreader.JsonReadException;
import jsonreader.JsonTokenReader;

import jsonwriter.JsonTreeWriter;

import launcher.LaunchCallback;
import launcher.LaunchIntentInfo;
import launcher.LaunchListener;

import measurement.MeasurementFlagValues;
import measurement.MeasurementFlags;

import parser.JsonValueParser;
import parser.PointParsing;

import tokens.TokenNames;

import transform.Transformer;

import upload.Constants;

public final class AdIntentHelper implements FlagSupplier, Transformer, JsonValueParser {

    /**
     * The class has no instance fields, so the three instances behave the same.
     */
    public static final AdIntentHelper INSTANCE = new AdIntentHelper();
    public static final AdIntentHelper INSTANCE_2 = new AdIntentHelper();
    public static final AdIntentHelper INSTANCE_3 = new AdIntentHelper();

    /**
     * Returns the text before the first slash: "image/png" gives "image" and "text/" gives "text".
     * Null passes through as null, and a string with no slash throws IllegalArgumentException.
     */
    public static String topLevelMimeType(String mimeType) {

        if (mimeType == null) {
            return null;
        }

        int subtypeIndex = mimeType.indexOf('/');
        if (subtypeIndex == -1) {

            throw new IllegalArgumentException(
                    mimeType.length() != 0 ? "Invalid mime type: ".concat(mimeType) : new String("Invalid mime type: ")
            );
        } else {
            return mimeType.substring(0, subtypeIndex);
        }
    }


    public static boolean[] loadFlags = new boolean[3];


    public static void showTestDeviceNotice(Context context, boolean isTestDevice) {

        String formatted;

        if (isTestDevice) {

            formatted = "This request is sent from a test device.";

        } else {

            DeviceIds deviceIds = AdConfig.INSTANCE.deviceIds;
            String deviceId = DeviceIds.hashedDeviceId(context);
            formatted = b1_2.e(androidx.fragment.app.a1_2.d(deviceId, 101),
                    "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"", deviceId,
                    "\") to get test ads on this device.");
        }

        androidx.savedstate.a_2.v(formatted);
    }

    public static void logAdLoadFailure(final int errorType, String message, Throwable cause) {

        androidx.savedstate.a_2.v(new StringBuilder(31).append("Ad failed to load : ").append(errorType).toString());
        androidx.savedstate.a_2.l(message, cause);

        // Error type 3 returns early, so it never reaches the exception reporter; every other type
        // is reported with its message and cause.
        if (errorType == 3) {
            return;
        }

        AdServices.INSTANCE.exceptionReporter.report(message, cause);
    }

    public static boolean launchIntent(Context context, Intent intent, LaunchListener listener, LaunchCallback callback, boolean isCctIntent) {
        // status starts as UNKNOWN and becomes ACTIVITY_NOT_FOUND when no activity can handle the
        // URI. On any other throwable it keeps its last value. The callback gets the status in
        // every case, and the result is true only for CCT_READY_TO_OPEN. The listener fires
        // whenever openInCustomTab returns, even with a status other than ready.
        if (isCctIntent) {

            Uri uri = intent.getData();

            CustomTabStatus readyToOpen = CustomTabStatus.CCT_READY_TO_OPEN;
            CustomTabStatus status = CustomTabStatus.UNKNOWN;
            try {
                try {
                    status = IntentLauncher.openInCustomTab(context, uri);
                    if (!(listener == null)) {
                        listener.onLaunched();
                    }
                } catch (ActivityNotFoundException e) {
                    androidx.savedstate.a_2.w(e.getMessage());
                    status = CustomTabStatus.ACTIVITY_NOT_FOUND;
                }
            } catch (Throwable e) {
                // Any other failure still reports the status reached so far.
            }
            if (callback != null) {
                callback.onCustomTabResult(status);
            }
            return status.equals(readyToOpen);
        } else {
            // On this path true means startActivity returned normally. Only
            // ActivityNotFoundException is caught; any other exception reaches the caller without
            // the callback being told.
            try {
                String uri = String.valueOf(intent.toURI());
                androidx.savedstate.a_2.t(uri.length() != 0 ? "Launching an intent: ".concat(uri)
                        : new String("Launching an intent: "));
                IntentLauncher helper = AdServices.INSTANCE.intentLauncher;
                IntentLauncher.startActivity(context, intent);
                if (listener != null) {
                    listener.onLaunched();
                }
                if (callback != null) {
                    callback.onIntentResult(true);
                }
                return true;
            } catch (ActivityNotFoundException e) {
                androidx.savedstate.a_2.w(e.getMessage());
                if (callback != null) {
                    callback.onIntentResult(false);
                }
                return false;
            }
        }
    }

    /**
     * Returns false for null info. A prebuilt intent in the info is used as it is, and all the
     * URL-based fields below are then ignored.
     */
    public static boolean openGmsgUrl(Context context, LaunchIntentInfo gmsg, LaunchListener listener, LaunchCallback callback) {
        if (gmsg == null) {

            androidx.savedstate.a_2.w("No intent data for launcher overlay.");
            return false;

        } else {

            AdFlags.initialize(context);


            if (gmsg.intent != null) {
                return launchIntent(context, gmsg.intent, listener, callback, gmsg.useCustomTab);
            } else {

                Intent gmsgIntent = new Intent();
                boolean success = false;
                // An empty URL returns false without launching and without calling the callback.
                if (TextUtils.isEmpty(gmsg.url)) {

                    androidx.savedstate.a_2.w("Open GMSG did not contain a URL.");

                } else {

                    if (!TextUtils.isEmpty(gmsg.mimeType)) {

                        // setDataAndType is needed because setData alone clears any type already
                        // set on the Intent.
                        gmsgIntent.setDataAndType(Uri.parse(gmsg.url), gmsg.mimeType);

                    } else {

                        gmsgIntent.setData(Uri.parse(gmsg.url));
                    }

                    gmsgIntent.setAction("android.intent.action.VIEW");
                    if (!TextUtils.isEmpty(gmsg.packageName)) {
                        gmsgIntent.setPackage(gmsg.packageName);
                    }

                    if (!TextUtils.isEmpty(gmsg.componentName)) {

                        // The limit of 2 keeps later slashes in the class part, so "pkg/cls" gives
                        // "pkg" and "cls", and "a/b/c" gives "a" and "b/c". A name with no slash
                        // returns false before any launch.
                        String[] splitComponents = gmsg.componentName.split("/", 2);
                        if (splitComponents.length < 2) {

                            String componentName = String.valueOf(gmsg.componentName);
                            androidx.savedstate.a_2.w(componentName.length() != 0 ? "Could not parse component name from open GMSG: ".concat(componentName) : new String("Could not parse component name from open GMSG: "));
                            return false;
                        }

                        gmsgIntent.setClassName(splitComponents[0], splitComponents[1]);
                    }

                    String gmsgFlags = gmsg.intentFlags;
                    if (!TextUtils.isEmpty(gmsgFlags)) {

                        // Flags that fail to parse, such as "12ab", leave 0, so addFlags adds
                        // nothing and the launch still goes ahead.
                        int flags = 0;

                        try {
                            flags = Integer.parseInt(gmsgFlags);
                        } catch (NumberFormatException e) {
                            androidx.savedstate.a_2.w("Could not parse intent flags.");
                        }

                        gmsgIntent.addFlags(flags);
                    }


                    // When the opt-out flag is set, the extras flag is never checked.
                    Flag optOutFlag = AdFlags.customTabOptOut;
                    if (AdConfig.INSTANCE.flagValues.get(optOutFlag).booleanValue()) {

                        gmsgIntent.addFlags(268435456);
                        gmsgIntent.putExtra("android.support.customtabs.extra.user_opt_out", true);

                    } else {
                        Flag extrasFlag = AdFlags.customTabExtras;
                        if (AdConfig.INSTANCE.flagValues.get(extrasFlag).booleanValue()) {

                            IntentLauncher helper = AdServices.INSTANCE.intentLauncher;
                            IntentLauncher.applyCustomTabExtras(context, gmsgIntent);
                        }
                    }

                    // A custom-tab launch uses only the Intent's data URI, so the type, package,
                    // component and flags set above take effect only on the plain startActivity
                    // path.
                    success = launchIntent(context, gmsgIntent, listener, callback, gmsg.useCustomTab);
                }

                return success;
            }
        }
    }

    @Override
    public Object get() {

        List entries = FlagRegistry.entries;
        return ((MeasurementFlagValues) MeasurementFlags.supplier.get()).flagValue();
    }

    /**
     * Serialises a JsonTree to JSON text and returns the UTF-8 bytes of that text. Any other
     * argument type fails with ClassCastException.
     */
    @Override
    public Object apply(Object obj) {

        JsonTree jsonObject = (JsonTree) obj;

        JsonTreeWriter writer = JsonCodec.treeWriter;
        StringWriter stringWriter = new StringWriter();

        try {

            writer.write(jsonObject, stringWriter);

        } catch (IOException e) {
            // Output goes to memory; a failed write leaves whatever was written so far.
        }

        return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Token codes 1 and 3 go to PointParsing.readPoint, and 7 reads two numbers inline. Any other
     * code throws, with the token described by TokenNames. In the inline case both coordinates are
     * multiplied by scale: 2 and 3 with scale 1.5 give (3.0, 4.5), and any further values are
     * skipped while hasNext reports more.
     */
    @Override
    public Object parse(JsonTokenReader reader, float scale) throws JsonReadException {

        int token = reader.peekToken();

        PointF point;

        if (token == 1 || token == 3) {

            point = PointParsing.readPoint(reader, scale);

        } else if (token == 7) {

            // The point is given as two consecutive numbers.
            point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);

            while (reader.hasNext()) {
                reader.skipValue();
            }

        } else {

            throw new IllegalArgumentException(
                    android.support.v4.media.a_2.c("Cannot convert json to point. Next token is ").append(TokenNames.describe(token)).toString()
            );
        }

        return point;
    }

    /**
     * PendingIntent matching ignores extras, so the request code uploadId.hashCode() is what
     * separates uploads. The same ID maps to the same pending intent, and a null uploadId throws
     * at hashCode.
     */
    public static final PendingIntent getCancelUploadIntent(Context context, String uploadId) {

        Intent intent = new Intent(Constants.getBroadcastAction());
        intent.setPackage(Constants.getNamespace());
        intent.putExtra("action", "cancelUpload");
        intent.putExtra("uploadId", uploadId);

        PendingIntent cancelIntent = PendingIntent.getBroadcast(
                context,
                uploadId.hashCode(),
                intent,
                1073741824
        );

        return cancelIntent;
    }
}
