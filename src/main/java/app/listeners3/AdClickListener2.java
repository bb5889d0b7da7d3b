/*
 * Handles two click actions, selected by kind. Kind 0 opens an advertisement's URL from a
 * post-details screen through AppUtils.openLink. Any other kind acts as a dialog's "yes" button:
 * it forwards the click to a wrapped listener and then dismisses the MessageDialog. Owner and data
 * are cast per branch, so the constructor's caller must match them to the kind.
 */
package app.listeners3;

import android.content.Context;
import android.view.View;

import app.imageloader.AppUtils;
import app.widgets.MessageDialog;

import ir.welrovik.app.android.boster.play.models.Advertise;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AdClickListener2 implements View.OnClickListener {
    /**
     * Advertise for kind 0; the MessageDialog to dismiss for any other kind.
     */
    public final Object data;
    /**
     * PostDetailsActivity for kind 0; the wrapped yes-click listener for any other kind.
     */
    public final Object owner;


    public final int kind;


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PostDetailsActivity this$0 = (PostDetailsActivity) owner;
                Advertise advertise = (Advertise) data;
                int defaultCode = PostDetailsActivity.STABLE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(advertise, "$advertise");
                AppUtils.openLink((Context) this$0, advertise.getUrl());
                return;
            }
            default: {
                View.OnClickListener onYesClickListener = (android.view.View.OnClickListener) owner;
                MessageDialog this$02 = (MessageDialog) data;
                int defaultStyle = MessageDialog.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(onYesClickListener, "$onYesClickListener");
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The wrapped listener runs before dismiss, with the same View, so it still sees
                // the dialog open.
                onYesClickListener.onClick(view);
                this$02.dismiss();
                return;
            }
        }
    }

    public AdClickListener2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.data = obj2;
    }
}
