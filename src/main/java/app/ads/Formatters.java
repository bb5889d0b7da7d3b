/*
 * Groups a lenient string formatter with two single-line callbacks. lenientFormat converts every
 * argument to a string first, writing "null" for null and a placeholder for an argument whose
 * toString throws. It then fills the template with those strings in order and appends any
 * arguments left over. onResponse registers the shared RESULT handler under "/result", and
 * dispatchTo releases its listener.
 */
package app.ads;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import handlers.ResponseHandler;

public final class Formatters implements ResponseHandler, Dispatchable {

    public static final Formatters INSTANCE = new Formatters();
    public static final SharedHandler SHARED_HANDLER = new SharedHandler();
    public static final SharedTask SHARED_TASK = new SharedTask();

    public static String lenientFormat(@NullableDecl String template, @NullableDecl Object... args) {
        // Index of the next argument to place; it carries over from the template loop into the
        // leftover loop.
        int builderLength = 0;
        for(int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            String str;
            if(arg == null) {
                str = "null";
            } else {
                try {
                    str = arg.toString();
                } catch(Exception e) {
                    String objectToString = arg.getClass().getName();
                    String hexHash = Integer.toHexString(System.identityHashCode(arg));
                    int capacity = androidx.fragment.app.a1_2.d(hexHash, objectToString.length() + 1);
                    String str2 = new StringBuilder(capacity).append(objectToString).append('@').append(hexHash).toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String valueOf = String.valueOf(str2);
                    String concat = valueOf.length() != 0 ? "Exception during lenientFormat for ".concat(valueOf) : new String("Exception during lenientFormat for ");
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", concat, e);
                    String objectToString2 = e.getClass().getName();
                    int prefixLength = androidx.fragment.app.a1_2.d(str2, 9);
                    str = strings.StringBuilders.newBuilder(objectToString2.length() + prefixLength, "<", str2, " threw ", objectToString2).append(">").toString();
                }
            }
            // Arguments are overwritten in place with their strings, so an array passed in by the
            // caller is modified.
            args[i] = str;
        }
        // Capacity estimate is the template length plus 16 characters per argument: a 20-character
        // template with 3 arguments starts at 68.
        StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int templateStart = 0;
        while(builderLength < args.length) {
            int start = template.indexOf("", templateStart);
            if(start == -1) {
                break;
            }
            builder.append(template, templateStart, start);
            builder.append(args[builderLength++]);
            templateStart = start + 2;
        }
        // Copies whatever template text remains after the last substituted argument.
        builder.append(template, templateStart, template.length());
        // Arguments with no place in the template are kept: leftovers a, b and c are appended as "
        // [a, b, c]".
        if(builderLength < args.length) {
            builder.append(" [");
            builder.append(args[builderLength++]);
            while(builderLength < args.length) {
                builder.append(", ");
                builder.append(args[builderLength++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * The listener must be a ResultSink; any other type throws ClassCastException.
     */
    @Override
    public void onResponse(Object listener) {
        ((ResultSink)listener).addHandler("/result", ResultHandlers.RESULT);
    }

    /**
     * The listener must be a Releasable.
     */
    @Override
    public void dispatchTo(Object listener) {
        ((Releasable)listener).release();
    }
}
