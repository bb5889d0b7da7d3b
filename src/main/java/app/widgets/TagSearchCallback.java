/*
 * Handles the tag-search response by turning each returned tag into a clickable suggestion view
 * appended to the tag box's suggestion layout. Clicking a suggestion adds that tag to the box
 * through TagClickListener. Existing views are not removed here; TagSearchWatcher clears the
 * layout before sending each request.
 */
package app.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.ApiErrorHandler;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.TagsListResponse;
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Response;

public final class TagSearchCallback extends ApiErrorHandler<TagsListResponse> {
    @Override
    public final void onApiSuccess(Response<TagsListResponse> response) {
        TagsListResponse body = response.body();
        ArrayList<String> tags = null;
        // A null body or a null tag list ends the call with no views added.
        if ((body != null ? body.getTags() : null) != null) {
            TagsListResponse currentBody = response.body();
            if (currentBody != null) {
                tags = currentBody.getTags();
            }
            Objects.requireNonNull(tags);

            int size = tags.size();
            for (int i = 0; i < size; i++) {
                // Inflating with attachToRoot false sizes the view with the parent's layout
                // parameters but leaves attaching it to the addView call below.
                View view = LayoutInflater.from(this.tagBox.getContext()).inflate(R.layout.adapter_tag, this.tagBox.suggestTagsLayout, false);
                ((TextView) view.findViewById(R.id.tvTag)).setText(tags.get(i));
                ((LinearLayout) view.findViewById(R.id.layoutMain))
                        .setBackground(this.tagBox.getResources().getDrawable(R.drawable.shape_tag_search));
                CustomTagBox box = this.tagBox;
                // Each listener gets the whole list plus its own index i, so the third suggestion
                // adds tags.get(2).
                view.setOnClickListener(new TagClickListener(box, tags, i));
                ViewGroup suggestions = this.tagBox.suggestTagsLayout;
                Objects.requireNonNull(suggestions);
                suggestions.addView(view);
            }
        }

    }

    @Override
    public final void onApiError(EnhancedResponse response) {
    }

    public TagSearchCallback(CustomTagBox tagBox) {
        this.tagBox = tagBox;
    }

    public final CustomTagBox tagBox;
}
