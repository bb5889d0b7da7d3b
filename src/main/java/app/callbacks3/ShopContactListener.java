/*
 * Dispatches a click to one of two branches chosen by type, with first and second cast to the
 * classes each branch expects. Type 0 opens a chat with a shop's owner. Any other value opens a
 * rank picker for a player's group match team.
 */
package app.callbacks3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.Player;
import ir.welrovik.app.android.boster.play.models.Shop;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatActivity;
import ir.welrovik.app.android.boster.play.views.activities.shop.ShopDetailsActivity;

import app.adapters.PlayerAdapter;
import app.adapters.RankSelectionListener;
import app.dialogs.RankPickerSheet;

public final class ShopContactListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ShopContactListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Shop shop = (Shop) first;
                ShopDetailsActivity activity = (ShopDetailsActivity) second;
                // Shops without a user are ignored. Otherwise the owner's id is passed to the chat
                // as a string with targetType user, along with the name and avatar.
                if (shop.getUser() != null) {
                    User user = shop.getUser();
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("id", String.valueOf(user.getId()));
                    intent.putExtra("name", user.getUsername());
                    intent.putExtra("avatar", user.getImage());
                    intent.putExtra("targetType", "user");
                    activity.startActivity(intent);
                }
                break;
            }
            default: {
                PlayerAdapter.PlayerViewHolder holder = (PlayerAdapter.PlayerViewHolder) first;
                Player player = (Player) second;
                // The picker opens only when the player exists and has a group match team id; the
                // id is unboxed to int only after this check passes.
                if ((player != null ? player.getGroupMatchTeamId() : null) != null) {
                    int groupMatchTeamId = player.getGroupMatchTeamId();
                    RankPickerSheet sheet = new RankPickerSheet();
                    Bundle bundle = new Bundle();
                    bundle.putInt("groupMatchTeamId", groupMatchTeamId);
                    sheet.setArguments(bundle);
                    PlayerAdapter adapter = holder.adapter;
                    // The selection listener is set on the sheet's field directly, built from the
                    // player and the holder's adapter. This happens before the sheet is shown
                    // through the adapter's activity.
                    sheet.listener = new RankSelectionListener(player, adapter);
                    sheet.show(adapter.activity.getSupportFragmentManager(), null);
                }
                break;
            }
        }
    }
}
