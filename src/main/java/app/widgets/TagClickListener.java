/*
 * Click listener for a suggested tag view that adds that tag to a CustomTagBox.
 */
package app.widgets;

import android.view.View;

import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;

import java.util.ArrayList;

public final class TagClickListener implements View.OnClickListener {
    public TagClickListener(CustomTagBox tagBox, ArrayList tags, int index) {
        this.tagBox = tagBox;
        this.tags = tags;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        CustomTagBox tagBox = this.tagBox;
        ArrayList tags = this.tags;
        int index = this.index;
        // The tag is read from the shared list by index at click time, so it reflects the list's
        // contents then, and index must be within its size.
        String tag = (String) tags.get(index);
        tagBox.addTagView(tag);
    }

    public final CustomTagBox tagBox;
    public final ArrayList tags;
    public final int index;
}
