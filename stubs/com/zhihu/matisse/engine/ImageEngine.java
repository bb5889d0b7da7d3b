// Stand-in for com.zhihu.matisse.engine.ImageEngine (Matisse, not served here): what loads the thumbnails
// of Matisse's own album grid. The stand-in picker has no grid, so nothing is called on it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
