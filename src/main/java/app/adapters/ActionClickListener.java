/*
 * Routes a click to one of three screen launches, chosen by the integer type given at
 * construction, and casts the untyped target and data fields to match that type. Type 0 opens
 * match details for a protest's match id. Type 1 opens live details for the list entry whose index
 * is the clicked view's tag. Every other type opens shop details and then dismisses the sheet it
 * came from. Callers must pair type, target and data correctly, because a mismatch only fails with
 * a ClassCastException when the view is clicked.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.Protest;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;

import java.util.ArrayList;

import app.dialogs.ShopDetailsSheet;
import app.home.HorizontalSectionView;

public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;
    public final Object data;

    public ActionClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        // Any type other than 0 or 1 falls to the shop branch, so an unexpected type value is
        // handled as a shop click.
        switch (type) {
            case 0:
                handleOnClick((ProtestAdapter) target, (Protest) data);
                break;
            case 1:
                // The tag must be non-null and parse as a decimal int within the list bounds; for
                // example tag "2" opens the third live, and anything else throws.
                handleOnClick((ArrayList<Live>) target, (Context) data, v.getTag().toString());
                break;
            default:
                handleClick((ShopDetailsSheet) target, (Integer) data);
        }
    }

    private void handleOnClick(ProtestAdapter target, Protest protest) {
        Intent intent = new Intent(target.activity, MatchDetailsActivity.class);
        intent.putExtra("matchId", protest.getMatchId());
        target.activity.startActivity(intent);
    }

    private void handleOnClick(ArrayList<Live> lives, Context context, String viewTag) {
        int noValue = HorizontalSectionView.DEFAULT_VALUE;
        Live live = lives.get(Integer.parseInt(viewTag));
        Intent intent = new Intent(context, LiveDetailsActivity.class);
        intent.putExtra("liveId", live.getId());
        context.startActivity(intent);
    }

    private void handleClick(ShopDetailsSheet target, Integer shopId) {
        int noValue = ShopDetailsSheet.NO_VALUE;
        Intent intent = new Intent(target.getContext(), ShopDetailsActivity.class);
        intent.putExtra("shopId", shopId);
        // The sheet is dismissed only after the activity has been started through it.
        target.startActivity(intent);
        target.dismiss();
    }
}
