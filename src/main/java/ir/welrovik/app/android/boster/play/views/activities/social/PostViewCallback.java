package ir.welrovik.app.android.boster.play.views.activities.social;

import android.widget.Toast;

import http.HttpResponse;

import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import network.ApiCallback;

public final class PostViewCallback extends ApiCallback {
    public final int type;
    public final PostDetailsActivity activity;

    public PostViewCallback(int type, PostDetailsActivity activity) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HttpResponse<EnhancedResponse> response) {
        // Only promotion views show the server's message
        if (type == 1) {
            EnhancedResponse body = response.body;
            if (body != null) {
                if (body.getMessage() != null) {
                    Toast.makeText(activity, body.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public final void onError(EnhancedResponse response) {}
}
