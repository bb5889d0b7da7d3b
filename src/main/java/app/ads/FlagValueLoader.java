/*
 * Looks up one string setting through a ContentResolver, backed by a process-wide SettingsCache
 * whose state is guarded by locking on the SettingsCache class. The first load creates the map and
 * registers a SettingsObserver, and a later load wipes every cache when the invalidated flag is
 * set. Cached keys, including keys cached as absent, return at once. A key under a known prefix
 * triggers a bulk prefix query, and any other key is queried alone outside the lock, with the
 * result cached only if no reset happened meanwhile. dispatchTo instead reports the key and a
 * string held in holder.
 */
package app.ads;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.TreeMap;

import events.KeyValueListener;
import settings.SettingsCache;
import settings.SettingsObserver;
import settings.SettingsReader;

public final class FlagValueLoader implements Dispatchable {

    /**
     * Holds a SettingsReader for loadValue or a String value for dispatchTo, depending on the
     * constructor used; each method casts it to its own type.
     */
    public final Object holder;
    public final String key;

    public final Object loadValue() {
        Class cls = SettingsCache.class;
        SettingsReader holder = (SettingsReader)this.holder;
        String key = this.key;
        ContentResolver contentResolver = holder.context.getContentResolver();
        Object obj;
        String str;
        synchronized(cls) {
            HashMap<String, String> hashMap = SettingsCache.values;
            // A null map means the cache was never set up, so it is created, the flag reset and an
            // observer registered for the content URI and its descendants.
            if(hashMap == null) {
                SettingsCache.invalidated.set(false);
                SettingsCache.values = new HashMap<>();
                SettingsCache.versionToken = new Object();
                SettingsCache.prefixesLoaded = false;
                contentResolver.registerContentObserver(SettingsCache.CONTENT_URI, true, new SettingsObserver());
            } else if(SettingsCache.invalidated.getAndSet(false)) {
                SettingsCache.values.clear();
                SettingsCache.firstTypedCache.clear();
                SettingsCache.secondTypedCache.clear();
                SettingsCache.thirdTypedCache.clear();
                SettingsCache.fourthTypedCache.clear();
                SettingsCache.versionToken = new Object();
                SettingsCache.prefixesLoaded = false;
            }
            // Captured under the lock so the unlocked single-key query below can tell whether the
            // cache was reset while it ran.
            obj = SettingsCache.versionToken;
            // containsKey rather than get separates a key cached as absent (mapped to null) from a
            // key never looked up, so misses are served from the cache too.
            if(SettingsCache.values.containsKey(key)) {
                str = SettingsCache.values.get(key);
                if(str == null) {
                    return null;
                }
                return str;
            }
            String[] strArr = SettingsCache.PREFIXES;
            int length = strArr.length;
            int i = 0;
            while(i < length) {
                if(key.startsWith(strArr[i])) {
                    // Once the prefixes are loaded, a prefixed key missing from the map counts as
                    // absent; an empty map forces the bulk query to run again.
                    if(SettingsCache.prefixesLoaded && !SettingsCache.values.isEmpty()) {
                        return null;
                    }
                    String[] strArr2 = SettingsCache.PREFIXES;
                    HashMap<String, String> hashMap2 = SettingsCache.values;
                    // The prefix list is passed as selection arguments, and each returned row is
                    // read as column 0 key and column 1 value.
                    Cursor query2 = contentResolver.query(SettingsCache.PREFIX_CONTENT_URI, null, null, strArr2, null);
                    // Rows are collected in a TreeMap first, so a repeated key keeps its last
                    // value before the batch is merged into the cache.
                    TreeMap treeMap = new TreeMap();
                    if(query2 != null) {
                        try {
                            while(query2.moveToNext()) {
                                treeMap.put(query2.getString(0), query2.getString(1));
                            }
                        } finally {
                            query2.close();
                        }
                    }
                    hashMap2.putAll(treeMap);
                    SettingsCache.prefixesLoaded = true;
                    // A prefixed key the bulk query didn't return yields null without a null entry
                    // being cached for it.
                    if(!SettingsCache.values.containsKey(key)) {
                        return null;
                    }
                    str = SettingsCache.values.get(key);
                    if(str == null) {
                        return null;
                    }
                    return str;
                }
                i++;
            }
        }
        // Not cached and not covered by a prefix: look the single key up outside the lock.
        Uri uri = SettingsCache.CONTENT_URI;
        // Runs without the lock, so other threads can read or reset the cache while this query is
        // in progress.
        Cursor query = contentResolver.query(uri, null, null, new String[]{key}, null);
        if(query == null) {
            if(query == null) {
                return null;
            }
        } else {
            try {
                if(query.moveToFirst()) {
                    str = query.getString(1);
                    if(str != null && str.equals(null)) {
                        str = null;
                    }
                    synchronized(cls) {
                        // Stores the value only if the token is unchanged; after a reset the
                        // fetched value may predate the invalidation and is dropped.
                        if(obj == SettingsCache.versionToken) {
                            SettingsCache.values.put(key, str);
                        }
                    }
                    // A null value falls through to the shared close and null return at the end.
                    if(str != null) {
                        query.close();
                        return str;
                    }
                } else {
                    synchronized(cls) {
                        if(obj == SettingsCache.versionToken) {
                            // A key with no row is cached as null so the next lookup for it skips
                            // the query.
                            SettingsCache.values.put(key, null);
                        }
                    }
                }
            } catch(Throwable th) {
                query.close();
                throw th;
            }
        }
        query.close();
        return null;
    }

    /**
     * Builds the form used by dispatchTo, where holder carries the string reported with the key;
     * note the argument order is key first here.
     */
    public FlagValueLoader(String key, String holder) {
        this.key = key;
        this.holder = holder;
    }

    /**
     * Builds the form used by loadValue; holder must be a SettingsReader.
     */
    public FlagValueLoader(SettingsReader holder, String key) {
        this.holder = holder;
        this.key = key;
    }

    /**
     * Throws ClassCastException if this object was built with a SettingsReader, since holder is
     * cast to String.
     */
    @Override
    public final void dispatchTo(Object listener) {
        ((KeyValueListener)listener).onKeyValue(this.key, (String)this.holder);
    }
}
