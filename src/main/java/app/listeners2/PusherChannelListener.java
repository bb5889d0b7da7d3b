/*
 * Listens on the matchmaking presence channel for MatchMakingDetailsActivity. When an event
 * carries both a match id and a competition user, it records the match id, adds the user to the
 * competition's player list and marks the competition started, then has the UI thread refresh the
 * screen and click the view-match button. Authentication and membership callbacks only write a log
 * line.
 */
package app.listeners2;

import android.util.Log;
import android.widget.Button;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Competition;
import ir.welrovik.app.android.boster.play.models.CompetitionUser;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchMakingDetailsActivity;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.Gson;
import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.User;
import com.pusher.client.channel.PusherEvent;

/**
 * Shares the activity's competition and pending match id with MatchmakingDetailsCallback and
 * MatchMakingRefreshTask, which read them.
 */
public final class PusherChannelListener implements PresenceChannelEventListener {
    public final MatchMakingDetailsActivity activity;

    public final void a() {
    }

    @Override
    public final void onAuthenticationFailure(String str, Exception exc) {
        Intrinsics.checkNotNullParameter(str, "message");
        Intrinsics.checkNotNullParameter(exc, "e");
        // An authentication failure is only logged; the channel is not retried and the screen
        // shows nothing.
        Log.i("Pusher", "Test");
    }

    @Override
    public final void onEvent(PusherEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Log.i("Pusher", "Test" + event.getData());
        try {
            // Event data must be a JSON object; malformed data throws JSONException, which is
            // caught below and printed.
            JSONObject jSONObject = new JSONObject(event.getData());
            // Events lacking either key are ignored.
            if (jSONObject.has("matchId") && jSONObject.has("competitionUser")) {
                MatchMakingDetailsActivity matchMakingDetailsActivity = this.activity;
                String string = jSONObject.getString("matchId");
                Intrinsics.checkNotNullExpressionValue(string, "eventObject.getString(\"matchId\")");
                // A non-numeric matchId throws NumberFormatException, which the JSONException
                // handler below does not catch.
                matchMakingDetailsActivity.pendingId = Integer.parseInt(string);
                // getString returns a nested object as its JSON text, which Gson then maps to
                // CompetitionUser.
                CompetitionUser competitionUser = (CompetitionUser) new Gson().fromJson(jSONObject.getString("competitionUser"), CompetitionUser.class);
                Competition competition = this.activity.competition;
                if (competition != null) {
                    ArrayList<CompetitionUser> users = competition.getUsers();
                    if (users != null) {
                        // The user is appended without a duplicate check, so the same event
                        // received twice adds the user twice.
                        users.add(competitionUser);
                    }
                }
                Competition competition2 = this.activity.competition;
                if (competition2 != null) {
                    // Marks the competition started before the refresh runs, so the refresh reads
                    // the new state.
                    competition2.setStatus("started");
                }
                // Views are touched on the UI thread: the refresh shows the opponent and arms view-match, then it is clicked.
                this.activity.runOnUiThread(new MatchMakingRefreshTask(this.activity));
                // The button is looked up on the calling thread when the method reference is
                // formed; only performClick itself runs on the UI thread, after the refresh posted
                // above.
                this.activity.runOnUiThread(((Button) this.activity.findCachedViewById(R.id.btnViewMatch))::performClick);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void userSubscribed(String str, User user) {
        Intrinsics.checkNotNullParameter(str, "channelName");
        // Member joins are only logged; the player list changes only through onEvent.
        Log.i("Pusher", "Test");
    }

    @Override
    public final void onUsersInformationReceived(String str, Set<User> linkedHashSet) {
        Intrinsics.checkNotNullParameter(str, "channelName");
        // The initial member list is only logged, not stored.
        Log.i("Pusher", "Test");
    }

    @Override
    public final void userUnsubscribed(String str, User user) {
        Intrinsics.checkNotNullParameter(str, "channelName");
        Intrinsics.checkNotNullParameter(user, "user");
        // A member leaving is only logged; that user stays in the competition's player list.
        Log.i("Pusher", "Test");
    }

    @Override
    public final void onSubscriptionSucceeded(String str) {
        Intrinsics.checkNotNullParameter(str, "channelName");
        // Subscription success is only logged.
        Log.i("Pusher", "Test");
    }

    /**
     * Keeps the activity whose fields and views the event handler updates.
     */
    public PusherChannelListener(MatchMakingDetailsActivity matchMakingDetailsActivity) {
        this.activity = matchMakingDetailsActivity;
    }
}
