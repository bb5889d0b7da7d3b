package app.errors;

/**
 * Adds a throwable as suppressed when the platform supports it (Android API 19 and above, or when
 * the Android SDK version cannot be determined); otherwise defers to the base implementation.
 */
public class SuppressedExceptionStrategy extends kotlin.internal.PlatformImplementations {
    public static final class SdkVersion {
        /**
         * Computed once when the class loads. The value is null off Android, when SDK_INT is not
         * positive, or when any lookup fails.
         */
        public static final Integer sdkInt = tryParseAndroidLong();

        private static Integer tryParseAndroidLong() {
            try {
                // Reflection keeps this class loadable where android.os.Build is absent.
                Class<?> buildClass = Class.forName("android.os.Build$VERSION");
                Object sdkIntValue = buildClass.getField("SDK_INT").get(null);
                if (sdkIntValue instanceof Integer) {
                    Integer sdkInt = (Integer) sdkIntValue;
                    return (sdkInt > 0) ? sdkInt : null;
                } else {
                    return null;
                }
            } catch (Throwable e) {
                return null;
            }
        }
    }

    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        // An unknown SDK is assumed to support addSuppressed, which Android has provided since API
        // 19.
        boolean useAddSuppressedApi = SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 19;
        if (useAddSuppressedApi) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
