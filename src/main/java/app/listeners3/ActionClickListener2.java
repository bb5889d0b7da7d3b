/*
 * Handles four unrelated click actions in one listener class, with kind choosing the branch and
 * owner and data cast to that branch's types. Kind 0 starts a one-time donation to a post. Kind 1
 * sends an authentication step to AddUtilityBillActivity as JSON. Kind 2 removes a tag row from a
 * CustomTagBox. Any other kind opens matchmaking details for a competition. The constructor's
 * caller must pass objects that match the kind, or the casts in onClick throw ClassCastException.
 */
package app.listeners3;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.network.ApiClient;
import app.network.BosterApi;
import app.ui2.MatchmakingFragment;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.AuthStep;
import ir.welrovik.app.android.boster.play.models.Competition;
import ir.welrovik.app.android.boster.play.models.responses.PostDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchMakingDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.PostDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AddUtilityBillActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.authentication.AuthenticationActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomTagBox;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Per-kind payload: PostDetailsResponse (0), AuthStep (1), the CustomTagBox that owns the row
     * (2), or a Competition (any other kind).
     */
    public final Object data;
    /**
     * Per-kind host: PostDetailsActivity (0), AuthenticationActivity (1), the tag row View that
     * was tapped (2), or a MatchmakingFragment (any other kind).
     */
    public final Object owner;

    /**
     * Branch selector for onClick; any value other than 0, 1 or 2 takes the default (matchmaking)
     * branch.
     */
    public final int kind;


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PostDetailsActivity this$0 = (PostDetailsActivity) this.owner;
                PostDetailsResponse response = (PostDetailsResponse) this.data;
                int defaultCode = PostDetailsActivity.STABLE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A donated value of 1 marks the post as already donated, so the user gets an
                // error toast and no request is sent.
                if (this$0.donated == 1) {
                    Toast.makeText(this$0.getApplicationContext(), this$0.getString(R.string.error_donated), Toast.LENGTH_LONG).show();
                    return;
                }
                View view2 = this$0.prgDonate;
                if (view2 != null) {
                    // A visible progress bar means a donation request is already in flight, so
                    // repeated taps do nothing until it is hidden again; a post with a null id is
                    // also skipped.
                    if (view2.getVisibility() == View.GONE && response.getPost().getId() != null) {
                        int intValue = response.getPost().getId();
                        View view3 = this$0.prgDonate;
                        if (view3 != null) {
                            // The progress bar replaces the donate label while the request runs.
                            view3.setVisibility(View.VISIBLE);
                            View view4 = this$0.tvDonate;
                            if (view4 != null) {
                                view4.setVisibility(View.GONE);
                                BosterApi apiService = ApiClient.getInstance().getService();
                                Intrinsics.checkNotNullExpressionValue(apiService, "apiService");
                                // sendDonation runs asynchronously; the activity is passed to
                                // DonateCallback, which receives the response.
                                apiService.sendDonation(intValue, 1, null).enqueue(new DonateCallback(this$0));
                                return;
                            }
                            // A null tvDonate reaches this line only after prgDonate has already
                            // been made visible.
                            Intrinsics.throwUninitializedPropertyAccessException("tvDonate");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("prgDonate");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prgDonate");
                throw null;
            }
            case 1: {
                AuthenticationActivity this$02 = (AuthenticationActivity) this.owner;
                AuthStep step = (AuthStep) this.data;
                int defaultCode2 = AuthenticationActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(step, "$step");
                Intent intent = new Intent(this$02, AddUtilityBillActivity.class);
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Field names are written in lower_case_with_underscores and dates as yyyy-MM-dd
                // HH:mm:ss, so a field named stepType is written as step_type; whatever reads the
                // "authStep" extra must use the same naming.
                gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                gsonBuilder.enableComplexMapKeySerialization();
                intent.putExtra("authStep", gsonBuilder.create().toJson(step));
                this$02.startActivity(intent);
                return;
            }
            case 2: {
                View layout = (View) this.owner;
                CustomTagBox this$03 = (CustomTagBox) this.data;
                int defaultValue = CustomTagBox.DefaultProp;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The tag text shown in the row's tvTag is the key removed from tags, so the list
                // and the displayed rows stay in step; if tagsLayout is null, only the list
                // changes.
                String tag = ((TextView) layout.findViewById(R.id.tvTag)).getText().toString();
                this$03.tags.remove(tag);
                ViewGroup viewGroup = this$03.tagsLayout;
                if (viewGroup != null) {
                    viewGroup.removeView(layout);
                }
                return;
            }
            default: {
                MatchmakingFragment this$04 = (MatchmakingFragment) this.owner;
                Competition matchmaking = (Competition) this.data;
                int defaultCode3 = MatchmakingFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(matchmaking, "$matchmaking");
                Intent intent2 = new Intent(this$04.requireContext(), MatchMakingDetailsActivity.class);
                // The receiving activity reads the competition under the "competitionId" extra.
                intent2.putExtra("competitionId", matchmaking.getId());
                this$04.startActivity(intent2);
                return;
            }
        }
    }

    /**
     * Argument order is kind, owner, data.
     */
    public ActionClickListener2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.data = obj2;
    }
}
