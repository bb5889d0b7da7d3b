// Stand-in for com.zhihu.matisse.engine.impl.GlideEngine (Matisse, not served here): the Glide-backed
// ImageEngine a screen hands to the picker settings.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
