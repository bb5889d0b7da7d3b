/*
 * Handles two kinds of click, chosen by type. Type 0 asks the server to close the group protest
 * shown in a ProtestAdapter row and swaps the row's resolve button for a progress view. Any other
 * type opens the data string as a link, using the target as the context.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.Protest;

import app.home.ShopBannerView;
import app.imageloader.AppUtils;
import app.network.ApiClient;
import app.network.BosterApi;

public final class ToggleClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;
    public final Object data;

    public ToggleClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                handleOnClick((ProtestAdapter.ViewHolder) target, (Protest) data);
                break;
            default:
                handleOnClick((Context) target, (String) data);
                break;
        }
    }

    private void handleOnClick(ProtestAdapter.ViewHolder target, Protest data) {
        // The protest id is passed to closeGroupProtest as it is, even when it is null.
        Integer closeId = data.getId();
        // show progress while the close request runs
        target.resolveProgress.setVisibility(View.VISIBLE);
        target.resolveButton.setVisibility(View.GONE);
        // enqueue sends the request asynchronously and returns at once. CloseRequestCallback
        // receives the row holder and its owner.
        ApiClient.getInstance().getService().closeGroupProtest(closeId).enqueue(new CloseRequestCallback(target, target.owner));
    }

    private void handleOnClick(Context target, String data) {
        int defaultIndex = ShopBannerView.DEFAULT_INDEX;
        AppUtils.openLink(target, data);
    }
}
