/*
 * Size-bounded cache of CachedResource values that weighs each entry by getSize, counting a null
 * value as 1, and on removal hands the old resource to the listener's releaser.
 */
package app.cache;

import resources.CachedResource;
import resources.ResourceManager;
import util.SizeBoundedCache;

public final class SizedCache extends SizeBoundedCache implements CacheListener {

    public CacheListener.Callback listener;

    public SizedCache(long size) {
        super(size);
    }

    @Override
    public final int sizeOf(Object item) {
        var value = (CachedResource) item;
        return value == null ? 1 : value.getSize();
    }

    @Override
    public final void onItemRemoved(Object key, Object oldValue) {
        var resource = (CachedResource) oldValue;
        var callback = listener;
        // The cast means any listener set here must be a ResourceManager.
        if (callback != null && resource != null) ((ResourceManager) callback).releaser.release(resource, true);
    }
}
