/*
 * Turns a CacheKey into the hex text of its message digest and memoizes it in a bounded cache of
 * 1000 entries. On a miss it borrows a DigestHolder from a pool of 10, lets the key feed the
 * MessageDigest, hex-encodes the result through a shared char buffer under that buffer's lock, and
 * returns the holder to the pool in finally. Reads and writes of the cache are synchronized on the
 * cache object.
 */
package app.cache;

import checks.Checks;
import keys.CacheKey;
import pools.ObjectPools;
import pools.StateTracker;
import util.HexUtil;
import util.SizeBoundedCache;

import java.security.MessageDigest;

public final class CacheKeyGenerator {
    public final SizeBoundedCache<CacheKey, String> cache = new SizeBoundedCache<CacheKey, String>(1000);
    public final ObjectPools.Pool digestPool = ObjectPools.create(10, new DigestHolderFactory());

    public final String computeHash(CacheKey key) {
        String safeKey;
        synchronized (cache) {
            Object obj;
            SizeBoundedCache<CacheKey, String> cache = this.cache;

            synchronized (cache) {
                obj = cache.map.get(key);
            }
            safeKey = (String) obj;
        }

        if (safeKey == null) {
            DigestHolder holder = (DigestHolder) digestPool.acquire();
            Checks.checkNotNull(holder);

            try {
                key.updateDigest(holder.digest);
                // digest() also resets the MessageDigest, so the next borrower of this holder
                // starts from an empty digest.
                byte[] bytes = holder.digest.digest();
                // Hex-encode the digest into the shared buffer
                char[] HEX_CHAR = HexUtil.HEX_BUFFER;
                synchronized (HEX_CHAR) {
                    int length = bytes.length;

                    for (int i = 0; i < length; ++i) {
                        // Masking turns the signed byte into 0..255; byte -2 becomes 254, giving
                        // high nibble 15 and low nibble 14.
                        int b = bytes[i] & 255;
                        HEX_CHAR[i * 2] = HexUtil.HEX_DIGITS[b >>> 4];
                        HEX_CHAR[i * 2 + 1] = HexUtil.HEX_DIGITS[b & 15];
                    }

                    safeKey = new String(HEX_CHAR);
                }
            } finally {
                // Done in finally so a throwing updateDigest still returns the holder to the pool.
                digestPool.release(holder);
            }
        }

        synchronized (this.cache) {
            cache.put(key, safeKey);
        }

        return safeKey;
    }

    public static final class DigestHolder implements ObjectPools.Poolable {
        public final MessageDigest digest;

        public final StateTracker.Default buffer;

        public DigestHolder(MessageDigest digest) {
            this.digest = digest;
            this.buffer = new StateTracker.Default();
        }

        @Override
        public final StateTracker.Default getStateTracker() {
            return this.buffer;
        }
    }
}
