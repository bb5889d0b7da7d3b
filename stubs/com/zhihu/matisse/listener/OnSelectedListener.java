// Stand-in for com.zhihu.matisse.listener.OnSelectedListener (Matisse, not served here): told of the picked
// items (content uris and file paths) when the picker returns them.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
