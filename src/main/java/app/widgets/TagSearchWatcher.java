package app.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;

import app.network.ApiClient;
import app.network.BosterApi;

import java.util.Objects;

import ir.welrovik.app.android.boster.play.models.responses.TagsListResponse;

import retrofit2.Call;

public final class TagSearchWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ViewGroup suggestions = this.box.suggestTagsLayout;
        Objects.requireNonNull(suggestions);
        // Old suggestions are cleared on every change, including edits that leave three characters
        // or fewer.
        if (this.pendingCall != null) {
            this.pendingCall.cancel();
            this.pendingCall = null;
        }
        suggestions.removeAllViews();

        // Only search once more than three characters are typed
        if (s.toString().length() > 3) {
            this.pendingCall = ApiClient.getInstance().getService().getTags(s.toString());
            this.pendingCall.enqueue(new TagSearchCallback(this.box));
        }

    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    /**
     * Each change longer than three characters sends its own request, cancelling the previous one,
     * and only the latest response adds views to the layout.
     */
    public TagSearchWatcher(CustomTagBox box) {
        this.box = box;
    }

    public final CustomTagBox box;

    private Call<TagsListResponse> pendingCall;
}
