/*
 * One click handler shared by two kinds of view, chosen by kind. Kind 0 treats source as a Context
 * and payload as a Promotion, and opens the promoted user's profile with "forPromotion" set to 1.
 * Any other kind treats source as a HorizontalSectionView and payload as a link string, and opens
 * the link with AppUtils.openLink using the view's context. Both fields are Object, so a wrong
 * pairing fails with ClassCastException.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.home.HorizontalSectionView;
import app.imageloader.AppUtils;
import ir.welrovik.app.android.boster.play.models.Promotion;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionOrShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object source;
    public final Object payload;

    public PromotionOrShareClickListener(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                Context context = (Context) source;
                Promotion item = (Promotion) payload;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intent intent = new Intent(context, UserDetailsActivity.class);
                User user = item.getUser();
                // The user id is null when the promotion has no user.
                intent.putExtra("userId", user != null ? user.getId() : null);
                intent.putExtra("forPromotion", 1);
                context.startActivity(intent);
                return;
            }
            default: {
                HorizontalSectionView source2 = (HorizontalSectionView) this.source;
                final String payload2 = (String) this.payload;
                int flag = HorizontalSectionView.UNSET_FLAG;
                AppUtils.openLink(source2.getContext(), payload2);
            }
        }
    }
}
