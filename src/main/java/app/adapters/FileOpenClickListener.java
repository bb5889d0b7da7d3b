/*
 * Opens a link through AppUtils.openLink when a view is clicked, using the target object's
 * context. Type 0 opens the file of a protest row in a ProtestAdapter. Any other type treats the
 * target as a PromoBannerView and the data as the link string.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.Protest;

import app.home.PromoBannerView;
import app.imageloader.AppUtils;

public final class FileOpenClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;
    public final Object data;

    public FileOpenClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // The casts depend on the type, so a target or data object that doesn't match the type
        // throws ClassCastException on click.
        switch (type) {
            case 0:
                handleOnClick((ProtestAdapter) target, (Protest) data);
                break;
            default:
                handleOnClick((PromoBannerView) target, (String) data);
                break;
        }
    }

    private void handleOnClick(ProtestAdapter target, Protest data) {
        Context contxt = target.getContext();
        // The protest's file value is passed unchanged as the link.
        AppUtils.openLink(contxt, data.getFile());
    }

    private void handleOnClick(PromoBannerView target, String data) {
        int defaultIndex = PromoBannerView.DEFAULT_INDEX;
        AppUtils.openLink(target.getContext(), data);
    }
}
