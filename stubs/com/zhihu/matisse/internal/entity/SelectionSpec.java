// Stand-in for com.zhihu.matisse.internal.entity.SelectionSpec (Matisse, not served here): the shared picker
// settings the screens fill before they start MatisseActivity. The stand-in picker reads the media types,
// the selection count and the selection listener from it.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.Set;

public final class SelectionSpec {
    public Set<MimeType> mimeTypes;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable = 1;
    public boolean capture;
    public Object captureStrategy;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean hasInited;
    public OnSelectedListener selectionListener;
    public boolean originalable;
    public boolean autoHideToolbar;
    public int originalMaxSize;
    public OnCheckedListener mediaSorter;
    public boolean showPreview;

    public static final class InstanceHolder {
        public static final SelectionSpec INSTANCE = new SelectionSpec();
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** True when every chosen type is an image type (no types chosen counts as not only images). */
    public boolean onlyImages() {
        return mimeTypes != null && !mimeTypes.isEmpty() && MimeType.ofImage().containsAll(mimeTypes);
    }

    public boolean onlyVideos() {
        return mimeTypes != null && !mimeTypes.isEmpty() && MimeType.ofVideo().containsAll(mimeTypes);
    }
}
