/*
 * Handles three kinds of item click, each opening a detail view for a model. Kind 0 shows a
 * registration modal for an air drop, kind 1 opens the user details of a live stream's owner, and
 * any other kind opens a match's details from a match list. The source and item fields carry the
 * two objects each case needs, and their roles differ from case to case.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.AirDrop;
import ir.welrovik.app.android.boster.play.models.Live;
import ir.welrovik.app.android.boster.play.models.Match;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.views.activities.airdrop.AirDropDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.social.LiveDetailsActivity;
import ir.welrovik.app.android.boster.play.views.activities.user.UserDetailsActivity;

import app.adapters.MatchAdapter;
import app.dialogs.RegisterAirDropModal;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select their own cases; any other value runs the match case.
     */
    public final int kind;
    /**
     * For kind 0 this is the AirDrop. For the other cases it is the screen or adapter that starts
     * the next view.
     */
    public final Object source;
    /**
     * For kind 0 this is the activity. For the other cases it is the clicked model.
     */
    public final Object item;

    public DetailsClickListener(int kind, Object source, Object item) {
        this.kind = kind;
        this.source = source;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Always null; it becomes the userId extra when the live has no user.
        Integer missingId = null;
        // kind selects which screen's click this instance handles
        switch (kind) {
            case 0:
                AirDrop airDrop = (AirDrop) this.source;
                AirDropDetailsActivity airDropDetailsActivity = (AirDropDetailsActivity) this.item;
                int noValue = AirDropDetailsActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(airDropDetailsActivity, "this$0");
                String id = airDrop.getId();
                RegisterAirDropModal registerAirDropModal = null;
                // A null air-drop id means no modal is built, so the click is ignored.
                if (id != null) {
                    RegisterAirDropModal newModal = new RegisterAirDropModal();
                    Bundle bundle = new Bundle();
                    // The id is passed to the modal under the airDropId argument key.
                    bundle.putString("airDropId", id);
                    newModal.setArguments(bundle);
                    registerAirDropModal = newModal;
                }
                if (registerAirDropModal != null) {
                    registerAirDropModal.show(airDropDetailsActivity.getSupportFragmentManager(), (String) null);
                    return;
                }
                return;
            case 1:
                LiveDetailsActivity liveDetailsActivity = (LiveDetailsActivity) this.source;
                Live live = (Live) this.item;
                int defaultInt = LiveDetailsActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(liveDetailsActivity, "this$0");
                Intent intent = new Intent(liveDetailsActivity, UserDetailsActivity.class);
                User user = live.getUser();
                intent.putExtra("userId", user != null ? user.getId() : missingId);
                liveDetailsActivity.startActivity(intent);
                return;
            default:
                MatchAdapter matchAdapter = (MatchAdapter) this.source;
                Match match = (Match) this.item;
                Intrinsics.checkNotNullParameter(matchAdapter, "this$0");
                // The adapter's context starts the screen, and matchId carries the clicked match's
                // id.
                Intent matchIntent = new Intent(matchAdapter.getContext(), MatchDetailsActivity.class);
                matchIntent.putExtra("matchId", match.getId());
                matchAdapter.getContext().startActivity(matchIntent);
                return;
        }
    }
}
