/*
 * Carries one mutable as0 value in its public config field.
 */
package app.ads;

public final class ConfigHolder implements pq0 {
    public as0 config;
}
