/*
 * Handles the matchmaking details response for MatchMakingDetailsActivity. Both a response and a
 * failure dismiss the activity's loading dialog after the base handler runs, and API errors are
 * passed to the activity. On success it stores the returned competition on the activity and, when
 * that competition has a user list, fills in the cost, game and first player, records the match
 * id, and opens a Pusher connection authorized with the saved credential. It then subscribes to
 * the competition's presence channel, binds matchmaking-event to PusherChannelListener, and runs
 * MatchMakingRefreshTask on the UI thread.
 */
package app.listeners2;

import android.widget.ImageView;
import android.widget.TextView;

import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Competition;
import ir.welrovik.app.android.boster.play.models.CompetitionUser;
import ir.welrovik.app.android.boster.play.models.Console;
import ir.welrovik.app.android.boster.play.models.Game;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetMatchmakingDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.MatchMakingDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import app.pusher.HttpAuthorizer;
import app.network.RealtimeSettings;
import com.pusher.client.PusherOptions;
import com.pusher.client.Pusher;
import com.pusher.client.connection.ConnectionState;

/**
 * Holds the activity whose fields, views and loading dialog the callbacks read and update.
 */
public final class MatchmakingDetailsCallback extends ApiErrorHandler<GetMatchmakingDetailsResponse> {
    public final MatchMakingDetailsActivity activity;

    @Override // app.network.ApiErrorHandler
    public final void onResponse(Call<GetMatchmakingDetailsResponse> apiCall, Response<GetMatchmakingDetailsResponse> response) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The base handling runs first; the loading dialog is then dismissed whatever the response
        // status.
        super.onResponse(apiCall, response);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Call<GetMatchmakingDetailsResponse> apiCall, Throwable t) {
        // A transport failure, such as no network, also dismisses the dialog so it does not stay
        // on screen.
        super.onFailure(apiCall, t);
        LoadingDialog loadingDialog = this.activity.progressHelper;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiError(EnhancedResponse enhancedResponse) {
        // Error responses are handed to the activity unchanged.
        this.activity.handleErrorResponse(enhancedResponse);
    }

    @Override // app.network.ApiErrorHandler
    public final void onApiSuccess(Response<GetMatchmakingDetailsResponse> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        MatchMakingDetailsActivity matchMakingDetailsActivity = this.activity;
        GetMatchmakingDetailsResponse body = response.body();
        // With no body, competition stays null and the activity's previous competition is cleared.
        Competition competition = null;
        if (body != null) {
            int i = MatchMakingDetailsActivity.DEFAULT_ID;
            matchMakingDetailsActivity.getClass();
            competition = body.getCompetition();
        }
        matchMakingDetailsActivity.competition = competition;
        // Only a competition with a non-null user list fills the views and opens the socket;
        // otherwise the screen is left as it was.
        if ((competition != null ? competition.getUsers() : null) != null) {
            String str = App.packageName;
            // The displayed cost is the cost times the saved coefficient, defaulting to 1.0; e.g.
            // cost "20" with 1.5 shows "30.0", a null cost shows "null", and non-numeric text
            // throws NumberFormatException.
            float f = App.AppSession.getPreferences().getFloat("matchmaking_coefficient", 1.0f);
            TextView textView = (TextView) matchMakingDetailsActivity.findCachedViewById(R.id.tvCoin);
            StringBuilder coinText = new StringBuilder("");
            Competition competition2 = matchMakingDetailsActivity.competition;
            Intrinsics.checkNotNull(competition2);
            String cost = competition2.getCost();
            coinText.append(cost != null ? Float.valueOf(Float.parseFloat(cost) * f) : null);
            textView.setText(coinText.toString());
            TextView textView2 = (TextView) matchMakingDetailsActivity.findCachedViewById(R.id.tvGame);
            StringBuilder sb = new StringBuilder();
            Competition competition3 = matchMakingDetailsActivity.competition;
            Intrinsics.checkNotNull(competition3);
            Game game = competition3.getGame();
            sb.append(game != null ? game.getName() : null);
            // Game and console names are joined with one space; a missing game or console appears
            // as "null".
            sb.append(' ');
            Competition competition4 = matchMakingDetailsActivity.competition;
            Intrinsics.checkNotNull(competition4);
            Console console = competition4.getConsole();
            sb.append(console != null ? console.getName() : null);
            textView2.setText(sb.toString());
            TextView textView3 = (TextView) matchMakingDetailsActivity.findCachedViewById(R.id.tvUser1);
            Competition competition5 = matchMakingDetailsActivity.competition;
            Intrinsics.checkNotNull(competition5);
            ArrayList<CompetitionUser> users = competition5.getUsers();
            Intrinsics.checkNotNull(users);
            // The first entry of the user list is shown as player one, so the list must hold at
            // least one user or get(0) throws.
            User user = users.get(0).getUser();
            textView3.setText(user != null ? user.getUsername() : null);
            RequestManager glide = Glide.with(matchMakingDetailsActivity);
            Competition competition6 = matchMakingDetailsActivity.competition;
            Intrinsics.checkNotNull(competition6);
            ArrayList<CompetitionUser> users2 = competition6.getUsers();
            Intrinsics.checkNotNull(users2);
            User user2 = users2.get(0).getUser();
            // The avatar is loaded with Glide and cropped to a circle.
            glide.load(user2 != null ? user2.getImage() : null).circleCrop().into((ImageView) matchMakingDetailsActivity.findCachedViewById(R.id.imgUser1));
            // The pending match id comes from the response body; it stays null when the body has
            // none.
            matchMakingDetailsActivity.pendingId = body != null ? body.getMatchId() : null;
            // Channel authorization requests go to the chat auth URL with an Authorization header
            // of "Bearer " followed by the stored credential.
            HttpAuthorizer httpAuthorizer = new HttpAuthorizer(RealtimeSettings.chatAuthUrl());
            HashMap hashMap = new HashMap();
            StringBuilder sb2 = new StringBuilder("Bearer ");
            String string = App.AppSession.getPreferences().getString("credential", "");
            Intrinsics.checkNotNull(string);
            sb2.append(string);
            hashMap.put("Authorization", sb2.toString());
            httpAuthorizer.headers = hashMap;
            PusherOptions socketOptions = new PusherOptions();
            socketOptions.setAuthorizer(httpAuthorizer);
            socketOptions.setUseTLS(RealtimeSettings.tls());
            // The same configured port is used for both plain and TLS WebSocket connections.
            socketOptions.setHost(RealtimeSettings.host()).setWsPort(RealtimeSettings.wsPort()).setWssPort(RealtimeSettings.wsPort());
            Pusher webSocketClient = new Pusher(RealtimeSettings.key(), socketOptions);
            // The client is kept on the activity before connecting.
            matchMakingDetailsActivity.pusher = webSocketClient;
            // PusherConnectionListener is registered for every connection state and only logs.
            webSocketClient.connect(new PusherConnectionListener(), ConnectionState.ALL);
            StringBuilder channelName = new StringBuilder("presence-matchmaking-");
            Competition competition7 = matchMakingDetailsActivity.competition;
            // The channel name is "presence-matchmaking-" plus the competition id, e.g. id 42
            // gives "presence-matchmaking-42"; only matchmaking-event is bound, to
            // PusherChannelListener.
            webSocketClient.subscribePresence(channelName.append(competition7 != null ? competition7.getId() : null).toString(), null).bind("matchmaking-event", new PusherChannelListener(matchMakingDetailsActivity));
            // Refreshes the screen from the updated activity state on the UI thread.
            matchMakingDetailsActivity.runOnUiThread(new MatchMakingRefreshTask(matchMakingDetailsActivity));
        }
    }

    public MatchmakingDetailsCallback(MatchMakingDetailsActivity matchMakingDetailsActivity) {
        this.activity = matchMakingDetailsActivity;
    }
}
