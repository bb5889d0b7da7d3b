/*
 * One click handler serving three screens, chosen by kind: 0 switches a video player to the tapped
 * clarity entry, 1 opens a map picker from a shop form, and any other value opens the terms screen
 * for an authentication step. target and payload are cast per kind, so a mismatched pair fails
 * with ClassCastException only when the click happens.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import ir.welrovik.app.android.boster.play.models.AuthStep;
import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.views.activities.TermsActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.AddShopActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.MapActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AuthenticationActivity;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

public final class ActionClickListener implements View.OnClickListener {

    public final KeyEvent.Callback target;
    public final Object payload;
    public final int kind;

    public ActionClickListener(KeyEvent.Callback target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {

            case 0: {
                var player = (JzvdStd) target;
                var list = (LinearLayout) payload;

                // Each clarity entry's tag must hold its Integer url index; a missing tag unboxes
                // null and throws.
                int index = (Integer) view.getTag();
                player.jzDataSource.currentUrlIndex = index;
                // Passing the current position lets playback of the new source resume where it
                // was.
                player.changeUrl(player.jzDataSource, player.getCurrentPositionWhenPlaying());

                player.clarity.setText(player.jzDataSource.getKeyFromDataSource(player.jzDataSource.currentUrlIndex).toString());

                // Highlight the currently selected entry
                for (var i = 0; i < list.getChildCount(); i++) {
                    var current = (TextView) list.getChildAt(i);
                    // Only the child whose position equals the selected index gets the accent
                    // color, so child order must match the url indexes.
                    current.setTextColor(Color.parseColor(i == player.jzDataSource.currentUrlIndex ? "#fff85959" : "#ffffff"));
                }

                var window = player.clarityPopWindow;
                if (window != null) window.dismiss();

                return;
            }

            case 1: {
                var activity = (AddShopActivity) target;
                var shop = (Shop) payload;

                var intent = new Intent(activity, MapActivity.class);
                intent.setAction(Intent.ACTION_PICK);
                intent.putExtra("lat", shop.getLatitude().doubleValue());
                intent.putExtra("lng", shop.getLongitude().doubleValue());
                // Request code 128 lets the activity's result handler recognize the picked
                // location; lat and lng start the map at the shop's current coordinates.
                activity.startActivityForResult(intent, 128);
                return;
            }

            default: {
                var activity = (AuthenticationActivity) target;
                var authStep = (AuthStep) payload;

                var intent = new Intent(activity, TermsActivity.class);
                var builder = new GsonBuilder();
                // Snake_case field names, the date pattern and serialized nulls fix the JSON shape
                // the terms screen receives under authStep.
                builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                builder.serializeNulls();
                intent.putExtra("authStep", builder.create().toJson(authStep));
                activity.startActivity(intent);
                return;
            }
        }
    }
}
