/*
 * Opens the matchmaking screen for one competition. onCreate builds the toolbar, takes the
 * competition id from the "competitionId" int extra or the "id" string extra, shows a loading
 * dialog and enqueues getMatchmakingDetails with a MatchmakingDetailsCallback that holds this
 * activity. onDestroy disconnects pusher when it is set, and back presses only show a toast.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.listeners.ThemedActivity;

import app.callbacks2.ActivityClickHandler;

import app.listeners2.MatchmakingDetailsCallback;

import app.network.ApiClient;
import app.network.BosterApi;
import retrofit2.Call;
import app.widgets.LoadingDialog;
import com.pusher.client.Pusher;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Competition;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MatchMakingDetailsActivity extends ThemedActivity {

    /**
     * This is -1 when neither intent extra supplied an id.
     */
    public int competitionId;
    public Competition competition;

    public LinkedHashMap viewCache = new LinkedHashMap();

    public static final int DEFAULT_ID = 0;
    public Integer pendingId = 0;
    /** The realtime connection that MatchmakingDetailsCallback opens; closed when the screen goes. */
    public Pusher pusher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_matchmaking_details);
        ((Toolbar) this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ActivityClickHandler(1, this)).applyTint();
        toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        ToolbarTextView.Factory.create(this, R.string.title_competitions_list, toolbar);
        this.competitionId = this.getIntent().getIntExtra("competitionId", -1);
        // The string extra "id" is used only when the int extra was missing. "15" parses to 15,
        // and a non-numeric string throws NumberFormatException.
        if (this.competitionId == -1 && this.getIntent().hasExtra("id")) {
            String idExtra = this.getIntent().getStringExtra("id");
            this.competitionId = Integer.parseInt(idExtra);
        }

        int id = this.competitionId;
        // progressHelper is set before the request is enqueued, so it exists by the time the
        // callback runs.
        this.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) this.findCachedViewById(R.id.layoutRoot), false);
        BosterApi api = ApiClient.getInstance().getService();
        Call call = api.getMatchmakingDetails(id);
        call.enqueue(new MatchmakingDetailsCallback(this));
    }

    // Looks views up once and keeps them in the cache
    @Override
    public final View findCachedViewById(int viewId) {
        Map cache = this.viewCache;
        View view = (View) cache.get(viewId);
        if (view == null) {
            // On a cache miss the view is found with findViewById. A view that is not found is not
            // cached and is looked up again next time.
            view = this.findViewById(viewId);
            if (view == null) {
                return null;
            }

            cache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // pusher is null when no connection was opened, so the check avoids calling disconnect on
        // nothing.
        if (pusher != null) {
            pusher.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back only shows a short toast. super is not called, so the
        // activity is never finished from here.
        Toast.makeText(this, R.string.click_cancel_button, Toast.LENGTH_SHORT).show();
    }
}
