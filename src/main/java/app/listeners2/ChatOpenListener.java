/*
 * Builds the chat intent from the match loaded on the details screen. It compares the first
 * player's id with the user id given at construction and copies the id, name and avatar of the
 * other player into the intent. It then starts ChatActivity with target type "user"; the match
 * must be loaded before the click, or the not-null check throws.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.Match;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the chat with the other player of the match shown in {@code activity}.
 */
public final class ChatOpenListener implements View.OnClickListener {
    public final MatchDetailsActivity activity;
    /**
     * User id compared only against the first player's id to decide which player is the chat
     * partner.
     */
    public final int currentUserId;

    public ChatOpenListener(MatchDetailsActivity matchDetailsActivity, int userId) {
        this.activity = matchDetailsActivity;
        this.currentUserId = userId;
    }

    @Override
    public final void onClick(View view) {
        // Avatar of the chosen partner; it stays null when that player is missing, and null is
        // then sent as the avatar extra.
        String str = null;
        MatchDetailsActivity matchDetailsActivity = this.activity;
        int userId = this.currentUserId;
        int matchDetailsInit = MatchDetailsActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(matchDetailsActivity, "this$0");
        Intent intent = new Intent(matchDetailsActivity, ChatActivity.class);
        Match match = matchDetailsActivity.match;
        Intrinsics.checkNotNull(match);
        User user1 = match.getUser1();
        // A missing first player gives null here, which sends control to the else branch.
        Integer user1Id = user1 != null ? user1.getId() : null;
        // When the current user is the first player, the chat partner is the second one
        if (user1Id != null && user1Id.intValue() == userId) {
            // Appending a null id writes the text "null", so a missing second player yields the id
            // extra "null"; the id is always sent as a String.
            StringBuilder builder = new StringBuilder("");
            Match match2 = matchDetailsActivity.match;
            Intrinsics.checkNotNull(match2);
            User user2 = match2.getUser2();
            builder.append(user2 != null ? user2.getId() : null);
            intent.putExtra("id", builder.toString());
            Match match3 = matchDetailsActivity.match;
            Intrinsics.checkNotNull(match3);
            User user22 = match3.getUser2();
            intent.putExtra("name", user22 != null ? user22.getName() : null);
            Match match4 = matchDetailsActivity.match;
            Intrinsics.checkNotNull(match4);
            User user23 = match4.getUser2();
            if (user23 != null) {
                str = user23.getImage();
            }
        } else {
            // Reached when the current user is not the first player or the first player is
            // missing. The first player becomes the partner, so a user who is the second player
            // chats with the first.
            StringBuilder builder = new StringBuilder("");
            Match match5 = matchDetailsActivity.match;
            Intrinsics.checkNotNull(match5);
            User user12 = match5.getUser1();
            builder.append(user12 != null ? user12.getId() : null);
            intent.putExtra("id", builder.toString());
            Match match6 = matchDetailsActivity.match;
            Intrinsics.checkNotNull(match6);
            User user13 = match6.getUser1();
            intent.putExtra("name", user13 != null ? user13.getName() : null);
            Match match7 = matchDetailsActivity.match;
            Intrinsics.checkNotNull(match7);
            User user14 = match7.getUser1();
            if (user14 != null) {
                str = user14.getImage();
            }
        }
        intent.putExtra("avatar", str);
        // targetType "user" is sent together with the id, name and avatar extras set above.
        intent.putExtra("targetType", "user");
        matchDetailsActivity.startActivity(intent);
    }
}
