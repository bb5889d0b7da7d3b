/*
 * Handles five unrelated click actions in one listener, with kind choosing the branch and owner
 * and payload cast to that branch's types. Kind 0 toggles following a user from post details. Kind
 * 1 shares the current user's invitation code. Kind 2 opens a chat with a protest's user. Kind 3
 * opens a link from an image grid item. Any other kind resets the competitions list to its "all"
 * filter and reloads it. The constructor's caller must pass objects that match the kind.
 */
package app.listeners3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import app.adapters.ProtestAdapter;
import app.home.ImageGridItemView;
import app.ui.competition.CompetitionsListFragment;
import app.imageloader.AppUtils;
import app.network.ApiClient;
import app.network.BosterApi;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Protest;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.chat.ChatActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.ProfileActivity;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * Host per kind: PostDetailsActivity, ProfileActivity, ProtestAdapter, ImageGridItemView, or
     * CompetitionsListFragment for any other kind.
     */
    public final Object owner;
    /**
     * Payload per kind: the visited User, the User whose code is shared, a Protest, the link
     * String, or the fragment's root View.
     */
    public final Object payload;
    public final int kind;


    @Override
    public final void onClick(View view) {
        String upperCase = null;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                PostDetailsActivity this$0 = (PostDetailsActivity) this.owner;
                User visitorProfile = (User) this.payload;
                int defaultCode = PostDetailsActivity.STABLE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                CompoundButton compoundButton = this$0.btnFollow;
                if (compoundButton != null) {
                    // The new checked state is sent as 1 or 0 and also passed to FollowToggleCallback.
                    int isChecked = compoundButton.isChecked() ? 1 : 0;
                    // A null profile still sends the request, with a null user id.
                    Integer userId = visitorProfile != null ? visitorProfile.getId() : null;
                    View view2 = this$0.btnFollow;
                    if (view2 != null) {
                        // The button stays disabled while the request runs, so a second tap cannot
                        // send another request.
                        view2.setEnabled(false);
                        BosterApi apiService = ApiClient.getInstance().getService();
                        Intrinsics.checkNotNullExpressionValue(apiService, "apiService");
                        BosterApi.Defaults.followUser(apiService, userId, isChecked, 0, 12).enqueue(new FollowToggleCallback(isChecked, this$0));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("btnFollow");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnFollow");
                throw null;
            }
            case 1: {
                ProfileActivity this$02 = (ProfileActivity) this.owner;
                User favUser = (User) this.payload;
                int defaultCode2 = ProfileActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intent intent = new Intent(Intent.ACTION_SEND);
                Object[] formatArgs = new Object[1];
                // The token is uppercased with Locale.ROOT so the result does not depend on the
                // device language; if the user or the token is null, the format argument stays
                // null.
                if (!(favUser == null || (upperCase = favUser.getInvitationToken()) == null)) {
                    upperCase = upperCase.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                }
                formatArgs[0] = upperCase;
                String shareBody = this$02.getString(R.string.share_invite_code_text, formatArgs);
                Intrinsics.checkNotNullExpressionValue(shareBody, "getString(R.string.share…tationToken?.uppercase())");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareBody);
                this$02.startActivity(Intent.createChooser(intent, this$02.getString(R.string.share_post)));
                return;
            }
            case 2: {
                ProtestAdapter this$03 = (ProtestAdapter) this.owner;
                Protest protest = (Protest) this.payload;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intent intent2 = new Intent((Context) this$03.getContext(), ChatActivity.class);
                // The id extra is a String, so the numeric id is turned into text (42 becomes
                // "42"); a null user appends the text "null".
                StringBuilder sb = new StringBuilder();
                sb.append("");
                User user = protest.getUser();
                sb.append(user != null ? user.getId() : null);
                intent2.putExtra("id", sb.toString());
                User user2 = protest.getUser();
                intent2.putExtra("name", user2 != null ? user2.getUsername() : null);
                User user3 = protest.getUser();
                intent2.putExtra("avatar", user3 != null ? user3.getImage() : null);
                // targetType tells ChatActivity that the id belongs to a user.
                intent2.putExtra("targetType", "user");
                this$03.getContext().startActivity(intent2);
                return;
            }
            case 3: {
                ImageGridItemView this$04 = (ImageGridItemView) this.owner;
                String linkText = (String) this.payload;
                int defaultValue = ImageGridItemView.DEFAULT_VALUE;
                // The payload String is passed unchanged as the URL to open.
                AppUtils.openLink((android.content.Context) this$04.getContext(), linkText);
                return;
            }
            default: {
                CompetitionsListFragment this$05 = (CompetitionsListFragment) this.owner;
                View view3 = (View) this.payload;
                int none = CompetitionsListFragment.NONE;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter(view3, "$view");
                // All tag highlights are cleared first, so only tvAll stays highlighted.
                this$05.resetTagBackgrounds();
                view3.findViewById(R.id.tvAll).setBackgroundResource(R.drawable.shape_tag);
                // The list is cleared and the adapter notified before the reload, so old results
                // are not shown while the new ones load.
                this$05.competitions.clear();
                BaseAdapter adapter = this$05.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // An empty console id removes the console filter from the next loadCompetitions
                // call.
                this$05.selectedConsoleId = "";
                this$05.loadCompetitions();
                return;
            }
        }
    }

    public MultiClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }
}
