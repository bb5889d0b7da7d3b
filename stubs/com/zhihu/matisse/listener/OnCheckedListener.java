// Stand-in for com.zhihu.matisse.listener.OnCheckedListener (Matisse, not served here): told when the
// "original size" box of Matisse's preview changes. The stand-in picker has no such box.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
