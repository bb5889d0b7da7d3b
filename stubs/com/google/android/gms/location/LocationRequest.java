// Stand-in for com.google.android.gms.location.LocationRequest (Play services location: Google Play services
// cannot run here, see FusedLocationProviderClient): how often and how precisely to get locations.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private boolean fastestIntervalExplicitlySet;

    public LocationRequest() {
    }

    private static void checkInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }

    /** Until a fastest interval is set, it follows the interval (a sixth of it). */
    public LocationRequest setInterval(long millis) {
        checkInterval(millis);
        interval = millis;
        if (!fastestIntervalExplicitlySet) {
            fastestInterval = (long) (millis / 6.0);
        }
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setFastestInterval(long millis) {
        checkInterval(millis);
        fastestIntervalExplicitlySet = true;
        fastestInterval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public boolean isFastestIntervalExplicitlySet() {
        return fastestIntervalExplicitlySet;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }
}
