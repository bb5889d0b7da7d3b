package ir.welrovik.app.android.boster.play.views.activities.social;

import http.HttpResponse;

import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import network.ApiCallback;

public final class AdvertiseViewCallback extends ApiCallback {
    @Override
    public final void onError(EnhancedResponse response) {}

    @Override
    public final void onSuccess(HttpResponse<EnhancedResponse> response) {
    }
}
