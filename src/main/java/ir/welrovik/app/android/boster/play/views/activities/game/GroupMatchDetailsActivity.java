/*
 * Shows one group match fetched from the API by its id, and fetches it again after a result is
 * submitted. onCreate builds the toolbar, resolves the match id from the intent and calls
 * loadMatchDetails. loadMatchDetails opens a loading dialog and enqueues getGroupMatchDetails. On
 * success it fills the header texts, the status colour, the winner row and a grid of teams. Each
 * successful response replaces the match and protestSubmissionCost fields. onSubmitted, the
 * SubmitResultModal callback, reloads with the stored matchId so the screen reflects the new
 * result.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import app.listeners.ActionClickListener2;
import app.listeners.ThemedActivity;

import app.listeners2.SubmitClickListener;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Competition;
import ir.welrovik.app.android.boster.play.models.Console;
import ir.welrovik.app.android.boster.play.models.Game;
import ir.welrovik.app.android.boster.play.models.Match;
import ir.welrovik.app.android.boster.play.models.Player;
import ir.welrovik.app.android.boster.play.models.Team;
import ir.welrovik.app.android.boster.play.models.TeamPivot;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetMatchDetailsResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import app.dialogs.SubmitResultModal;

import app.adapters.PlayerAdapter;

public final class GroupMatchDetailsActivity extends ThemedActivity implements SubmitResultModal.Listener {
    public static final int defaultMatchId = 0;
    public Match match;
    /**
     * Holds "0" until the first successful response, then whatever that response returns.
     */
    public String protestSubmissionCost = "0";
    /**
     * Overwritten in onCreate before the first load. onSubmitted reuses it for reloads.
     */
    public Integer matchId = 0;

    /**
     * Each call creates a new loading dialog into progressHelper. onResponse dismisses it once the
     * reply has been handled.
     */
    public final void loadMatchDetails(final Integer matchId) {
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.layoutRoot), false);
        ApiClient.getInstance().getService().getGroupMatchDetails(matchId).enqueue(new ApiErrorHandler<GetMatchDetailsResponse>() {
            @Override
            public void onApiSuccess(final Response<GetMatchDetailsResponse> response) {
                final GetMatchDetailsResponse body = response.body();
                // A reply without a match or a match id leaves the screen and the fields as they
                // were. The dialog is still dismissed in onResponse.
                if (body != null && body.getMatch() != null && body.getMatch().getId() != null) {
                    match = body.getMatch();
                    protestSubmissionCost = body.getProtestSubmissionCost();
                    ((TextView) findCachedViewById(R.id.tvMatchId)).setText(getString(R.string.match_id, match.getId()));
                    final Competition competition = match.getCompetition();
                    final Game game = competition != null ? competition.getGame() : null;
                    // A missing game or console name becomes an empty string and trim drops the
                    // spare space. For example, game name "A" with no console shows "A", not "A ".
                    final Console console = competition != null ? competition.getConsole() : null;
                    ((TextView) findCachedViewById(R.id.tvGame)).setText(new StringBuilder().append(game != null && game.getName() != null ? game.getName() : "").append(' ').append(console != null && console.getName() != null ? console.getName() : "").toString().trim());
                    ((TextView) findCachedViewById(R.id.tvStatus)).setText(match.getStatusText());
                    try {
                        // The colour resource is found by name, so statusColor "green" looks up
                        // R.color.status_green. getIdentifier returns 0 when no such resource
                        // exists, and getColor(0) then throws the NotFoundException caught below.
                        int color = getResources().getColor(getResources().getIdentifier(new StringBuilder().append("status_").append(match.getStatusColor()).toString(), "color", getPackageName()));
                        ((TextView) findCachedViewById(R.id.tvStatus)).setTextColor(color);
                    } catch (Resources.NotFoundException e) {
                        // The text keeps its default colour. Filling the rest of the screen
                        // continues.
                        e.printStackTrace();
                    }
                    ((TextView) findCachedViewById(R.id.tvStartDate)).setText(match.getStartDate());
                    ((TextView) findCachedViewById(R.id.tvEndDate)).setText(match.getEndDate() == null ? getString(R.string.tab_matches_pending) : match.getEndDate());
                    ((TextView) findCachedViewById(R.id.tvName)).setText(match.getCompetition() != null ? match.getCompetition().getName() : null);
                    // Objects.equals also copes with a null status, which simply hides the winner
                    // row.
                    if (Objects.equals(match.getStatus(), "finished")) {
                        ((LinearLayout) findCachedViewById(R.id.layoutWinner)).setVisibility(View.VISIBLE);
                    } else {
                        ((LinearLayout) findCachedViewById(R.id.layoutWinner)).setVisibility(View.GONE);
                    }
                    // Each team becomes one Player entry in the grid, carrying its pivot rank.
                    final ArrayList teams = new ArrayList();
                    for (final Team team : match.getTeams()) {
                        final TeamPivot pivot = team.getPivot();
                        // The rank is null when the team has no pivot, and such a team can never
                        // be shown as the winner.
                        final Integer rank = pivot != null ? pivot.getRank() : null;
                        teams.add(new Player(team.getId(), team.getName(), team.getIcon(), Boolean.TRUE, rank, null));
                        // If several teams have rank 1, the last one in the list ends up in the
                        // winner views. If none has it, the winner views keep their earlier
                        // content.
                        if (Objects.equals(match.getStatus(), "finished")) {
                            // The team ranked first is shown as the winner
                            if (rank != null && rank == 1) {
                                ((TextView) findCachedViewById(R.id.tvWinner)).setText(team.getName());
                                ((RequestBuilder) Glide.with(GroupMatchDetailsActivity.this).load(team.getIcon()).circleCrop()).into((ImageView) findCachedViewById(R.id.imgWinner));
                            }
                        }
                    }
                    ((GridView) findCachedViewById(R.id.gridTeams)).setAdapter(new PlayerAdapter(GroupMatchDetailsActivity.this, teams, 2, null));
                }
            }

            // Overridden only to dismiss the loading dialog after super.onResponse has processed
            // the reply.
            @Override
            public void onResponse(Call<GetMatchDetailsResponse> call, Response<GetMatchDetailsResponse> response) {
                super.onResponse(call, response);
                if (progressHelper != null) {
                    progressHelper.dismiss();
                }
            }

            @Override
            public void onApiError(EnhancedResponse response) {
                // Error replies go to the activity's shared error handling. The screen is left as
                // it was.
                GroupMatchDetailsActivity.this.handleErrorResponse(response);
            }
        });
    }

    @Override
    public final void onSubmitted() {
        // Fetches the same match again so the status, winner and teams show the submitted result.
        loadMatchDetails(matchId);
    }

    /**
     * The same id-to-view memo used by the other activities.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final View findCachedViewById(int i) {
        final android.view.View view;

        // Only non-null lookups are cached, so an id absent from the layout is searched again on
        // each call.
        if(viewCache.get(i) == null) {
            view = findViewById(i);
            if(view != null) {
                viewCache.put(i, view);
            }
        } else {
            view = (View) viewCache.get(i);
        }
        return view;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_match_details);

        ((Toolbar) findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);

        ToolbarImageButton.Factory.create(
            this,
            (Toolbar) findCachedViewById(R.id.toolbar),
            R.drawable.ic_back,
            Gravity.START,
            new SubmitClickListener(0, this)
        ).applyTint();

        ToolbarTextView.Factory.create(
            this,
            R.string.title_match_details,
            (Toolbar) findCachedViewById(R.id.toolbar)
        );

        // The report button is kept in a variable only so it can be tinted after creation.
        ToolbarImageButton btnReport = ToolbarImageButton.Factory.create(
            this,
            (Toolbar) findCachedViewById(R.id.toolbar),
            R.drawable.ic_report_small,
            Gravity.END,
            new ActionClickListener2(this, 1)
        );
        btnReport.applyTint();

        // The int extra "matchId" defaults to -1. With no usable value, the string extra "id" is
        // parsed instead, so "57" gives 57. parseInt throws NumberFormatException on non-numeric
        // text. If neither extra is present, the request is sent with -1.
        matchId = getIntent().getIntExtra("matchId", -1);
        if (matchId == -1 && getIntent().hasExtra("id")) {
            matchId = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("id")));
        }

        loadMatchDetails(matchId);
    }
}
