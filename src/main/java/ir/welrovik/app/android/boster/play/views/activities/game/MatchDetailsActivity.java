/*
 * Shows the details of one match that is fetched by id from the API. onCreate sets the layout and
 * toolbar, reads the id from the intent and calls loadMatchDetails. onSubmitted, the
 * SubmitResultModal.Listener hook, calls it again with the same id. On success the callback stores
 * the match and both player ids, fills every view through findCachedViewById, and chooses which
 * result buttons to show by comparing the "userId" preference with the players and the competition
 * owner. An API error goes to handleErrorResponse.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.listeners.ThemedActivity;
import app.listeners.DialogClickListener;
import app.listeners.ButtonClickListener;
import app.listeners.ButtonClickListener2;
import app.callbacks2.ViewClickListener;
import app.callbacks2.ButtonClickHandler;
import app.listeners2.ClickHandler;
import app.listeners2.MatchClickListener;
import app.listeners2.ChatOpenListener;
import app.listeners2.ActivityClickListener3;
import app.listeners2.NavigationClickListener;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;
import app.dialogs.SubmitResultModal;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.collections.ArraysKt;

import ir.welrovik.app.android.boster.play.App;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Competition;
import ir.welrovik.app.android.boster.play.models.Console;
import ir.welrovik.app.android.boster.play.models.Game;
import ir.welrovik.app.android.boster.play.models.Match;
import ir.welrovik.app.android.boster.play.models.Protest;
import ir.welrovik.app.android.boster.play.models.User;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetMatchDetailsResponse;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements SubmitResultModal.Listener so that a submitted result reloads this screen through
 * onSubmitted.
 */
public final class MatchDetailsActivity extends ThemedActivity implements SubmitResultModal.Listener {

    public static final int DEFAULT_ID = 0;

    /**
     * Set in onCreate from the intent extras, and reused by onSubmitted so a reload asks for the
     * same match.
     */
    public Integer matchId = 0;
    /**
     * Both ids are 0 until the first successful load. After that each holds the player's id, or
     * null when the match has no such user.
     */
    public Integer user1Id = 0;
    public Integer user2Id = 0;
    public Match match;
    /**
     * Built once per activity and attached after every successful load to the avatar and name
     * views of player 1 (this one) and player 2 (the next one).
     */
    public final DialogClickListener user1ClickListener = new DialogClickListener(2, this);
    public final ButtonClickListener user2ClickListener = new ButtonClickListener(2, this);

    /**
     * Raw map from boxed view id to View, filled only by findCachedViewById. Entries live as long
     * as the activity.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Needs the content view to be set already, because the loading dialog is attached to
     * layoutRoot. Each call replaces progressHelper with a new dialog, and the id is sent as
     * given, so it can be -1 when onCreate found no usable extra.
     */
    public final void loadMatchDetails(Integer id) {
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) this.findCachedViewById(R.id.layoutRoot), false);
        BosterApi api = ApiClient.getInstance().getService();
        Call<GetMatchDetailsResponse> call = api.getMatchDetails(id);
        call.enqueue(new ApiErrorHandler<GetMatchDetailsResponse>() {
            @Override
            public final void onResponse(Call<GetMatchDetailsResponse> call, Response<GetMatchDetailsResponse> response) {
                // The base handler runs first and the dialog is dismissed after it, for every HTTP
                // response that reaches this override.
                super.onResponse(call, response);
                if (progressHelper != null) {
                    progressHelper.dismiss();
                }
            }

            @Override
            public final void onApiSuccess(Response<GetMatchDetailsResponse> response) {
                MatchDetailsActivity activity = MatchDetailsActivity.this;
                GetMatchDetailsResponse body = response.body();

                Match bodyMatch;
                Integer bodyMatchId;
                // Walks body → match → id so that a missing body, missing match or missing id all
                // end as null.
                if (body != null && (bodyMatch = body.getMatch()) != null) {
                    bodyMatchId = bodyMatch.getId();
                } else {
                    bodyMatchId = null;
                }

                // Without a match id nothing on screen is changed and no listener is attached, so
                // the views keep whatever a previous load left.
                if (bodyMatchId != null) {
                    match = body.getMatch();
                    User user1 = match.getUser1();
                    // The ids are read here for the fields; the per-view code below reads the
                    // users from match again.
                    user1Id = user1 != null ? user1.getId() : null;
                    User user2 = match.getUser2();
                    user2Id = user2 != null ? user2.getId() : null;

                    ((TextView) findCachedViewById(R.id.tvMatchId)).setText(getString(R.string.match_id, match.getId()));

                    Competition gameCompetition = match.getCompetition();
                    Game game;
                    String gameName;
                    // Game and console names both come from the match's competition, and either
                    // one may be absent.
                    if (gameCompetition != null && (game = gameCompetition.getGame()) != null) {
                        gameName = game.getName();
                    } else {
                        gameName = null;
                    }
                    // A missing name is left out. Game "A" and console "B" give "A B", and a
                    // missing console gives "A".
                    StringBuilder gameText = new StringBuilder().append(gameName != null ? gameName : "").append(' ');
                    Competition consoleCompetition = match.getCompetition();
                    Console console;
                    String consoleName;
                    if (consoleCompetition != null && (console = consoleCompetition.getConsole()) != null) {
                        consoleName = console.getName();
                    } else {
                        consoleName = null;
                    }
                    ((TextView) findCachedViewById(R.id.tvGame)).setText(gameText.append(consoleName != null ? consoleName : "").toString().trim());

                    ((TextView) findCachedViewById(R.id.tvStatus)).setText(match.getStatusText());
                    try {
                        // The colour resource is looked up by name, so a status colour of
                        // "success" resolves to R.color.status_success. An unknown name makes
                        // getIdentifier return 0, getColor then throws NotFoundException, and the
                        // catch leaves the text in its default colour.
                        int color = getResources().getColor(getResources().getIdentifier("status_" + match.getStatusColor(), "color", getPackageName()));
                        ((TextView) findCachedViewById(R.id.tvStatus)).setTextColor(color);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }

                    ((TextView) findCachedViewById(R.id.tvStartDate)).setText(match.getStartDate());

                    TextView endDateView;
                    String endDateText;
                    // A match with no end date shows the pending label in place of a date.
                    if (match.getEndDate() == null) {
                        endDateView = (TextView) findCachedViewById(R.id.tvEndDate);
                        endDateText = getString(R.string.tab_matches_pending);
                    } else {
                        endDateView = (TextView) findCachedViewById(R.id.tvEndDate);
                        endDateText = match.getEndDate();
                    }
                    endDateView.setText(endDateText);

                    Competition typeCompetition = match.getCompetition();
                    if (Objects.equals(typeCompetition != null ? typeCompetition.getType() : null, "matchmaking")) {
                        // Matchmaking matches show the cost scaled by the stored coefficient
                        float coefficient = App.ShopPreferences.getPreferences().getFloat("matchmaking_coefficient", 1.0F);
                        TextView coinView = (TextView) findCachedViewById(R.id.tvCoin);
                        Competition costCompetition = match.getCompetition();
                        String cost;
                        Float coins;
                        if (costCompetition != null && (cost = costCompetition.getCost()) != null) {
                            coins = Float.parseFloat(cost) * coefficient;
                        } else {
                            coins = null;
                        }
                        // String.valueOf is applied to the boxed Float, so the text is built from
                        // that value, for example "15.0".
                        coinView.setText(getString(R.string.coins_formula, String.valueOf(coins)));
                    } else {
                        TextView coinView = (TextView) findCachedViewById(R.id.tvCoin);
                        Competition nameCompetition = match.getCompetition();
                        coinView.setText(nameCompetition != null ? nameCompetition.getName() : null);
                    }

                    User firstUser = match.getUser1();
                    ((TextView) findCachedViewById(R.id.tvUser1)).setText(firstUser != null ? firstUser.getUsername() : null);
                    ((TextView) findCachedViewById(R.id.tvScore1)).setText("(" + match.getScore1() + ")");
                    // Glide is bound to this activity's lifecycle. The avatar is cropped to a
                    // circle and loaded into imgUser1, and the same is done for user 2 below.
                    RequestManager firstManager = Glide.with(activity);
                    User firstImageUser = match.getUser1();
                    ((RequestBuilder) firstManager.load(firstImageUser != null ? firstImageUser.getImage() : null).circleCrop())
                            .into((ImageView) findCachedViewById(R.id.imgUser1));

                    User secondUser = match.getUser2();
                    ((TextView) findCachedViewById(R.id.tvUser2)).setText(secondUser != null ? secondUser.getUsername() : null);
                    ((TextView) findCachedViewById(R.id.tvScore2)).setText("(" + match.getScore2() + ")");
                    RequestManager secondManager = Glide.with(activity);
                    User secondImageUser = match.getUser2();
                    ((RequestBuilder) secondManager.load(secondImageUser != null ? secondImageUser.getImage() : null).circleCrop())
                            .into((ImageView) findCachedViewById(R.id.imgUser2));

                    // Points and win/lose markers appear only for finished matches. Every other
                    // status hides both point views.
                    if (Objects.equals(match.getStatus(), "finished")) {
                        ((TextView) findCachedViewById(R.id.tvPoint1)).setVisibility(View.VISIBLE);
                        ((TextView) findCachedViewById(R.id.tvPoint2)).setVisibility(View.VISIBLE);
                        // Only user 1's id is compared with the winner id. Any mismatch, including
                        // a null winner or a null user 1, gives user 2 the winner styling. For
                        // example, with winner 7 and user 1 id 7, user 1 gets the winner points,
                        // an up arrow, green text and a success background.
                        Integer winnerUserId = match.getWinnerUserId();
                        User winnerCheckUser = match.getUser1();
                        int loserImageId;
                        if (Objects.equals(winnerUserId, winnerCheckUser != null ? winnerCheckUser.getId() : null)) {
                            ((TextView) findCachedViewById(R.id.tvPoint1)).setText(getString(R.string.points, match.getWinnerPoint()));
                            ((TextView) findCachedViewById(R.id.tvPoint2)).setText(getString(R.string.points, match.getLoserPoint()));
                            ((TextView) findCachedViewById(R.id.tvPoint1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up, 0);
                            ((TextView) findCachedViewById(R.id.tvPoint2)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
                            ((TextView) findCachedViewById(R.id.tvPoint1)).setTextColor(getResources().getColor(R.color.status_success));
                            ((TextView) findCachedViewById(R.id.tvPoint2)).setTextColor(getResources().getColor(R.color.status_danger));
                            ((ImageView) findCachedViewById(R.id.imgUser1)).setBackgroundResource(R.drawable.shape_status_success);
                            // The loser's avatar id is remembered so that a single call after the
                            // branch can give it the danger background.
                            loserImageId = R.id.imgUser2;
                        } else {
                            ((TextView) findCachedViewById(R.id.tvPoint2)).setText(getString(R.string.points, match.getWinnerPoint()));
                            ((TextView) findCachedViewById(R.id.tvPoint1)).setText(getString(R.string.points, match.getLoserPoint()));
                            ((TextView) findCachedViewById(R.id.tvPoint2)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up, 0);
                            ((TextView) findCachedViewById(R.id.tvPoint1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
                            ((TextView) findCachedViewById(R.id.tvPoint2)).setTextColor(getResources().getColor(R.color.status_success));
                            ((TextView) findCachedViewById(R.id.tvPoint1)).setTextColor(getResources().getColor(R.color.status_danger));
                            ((ImageView) findCachedViewById(R.id.imgUser2)).setBackgroundResource(R.drawable.shape_status_success);
                            loserImageId = R.id.imgUser1;
                        }

                        ((ImageView) findCachedViewById(loserImageId)).setBackgroundResource(R.drawable.shape_status_danger);
                    } else {
                        ((TextView) findCachedViewById(R.id.tvPoint1)).setVisibility(View.GONE);
                        ((TextView) findCachedViewById(R.id.tvPoint2)).setVisibility(View.GONE);
                    }

                    ((ImageView) findCachedViewById(R.id.imgUser1)).setOnClickListener(user1ClickListener);
                    ((TextView) findCachedViewById(R.id.tvUser1)).setOnClickListener(user1ClickListener);
                    ((ImageView) findCachedViewById(R.id.imgUser2)).setOnClickListener(user2ClickListener);
                    ((TextView) findCachedViewById(R.id.tvUser2)).setOnClickListener(user2ClickListener);

                    // The id of the signed-in user is read from preferences. When it is absent the
                    // value is -1, which matches no player or owner with a positive id.
                    int currentUserId = App.ShopPreferences.getPreferences().getInt("userId", -1);
                    User playerOne = match.getUser1();
                    Integer playerOneId;
                    // Each role check compares unboxed ids, and a missing user or id counts as no
                    // match.
                    boolean isUser1 = playerOne != null && (playerOneId = playerOne.getId()) != null && playerOneId == currentUserId;

                    // Result buttons are only shown to the players or the competition owner
                    resultButtons:
                    {
                        // A user who is neither player nor owner leaves the block at once and no
                        // result button changes. Inside the block the checks run in order, and the
                        // first one that applies breaks out: admin, then temp and not the
                        // submitter, then temp and the submitter, then started or protested.
                        if (!isUser1) {
                            User playerTwo = match.getUser2();
                            Integer playerTwoId;
                            boolean isUser2 = playerTwo != null && (playerTwoId = playerTwo.getId()) != null && playerTwoId == currentUserId;
                            if (!isUser2) {
                                Competition ownerCompetition = match.getCompetition();
                                Integer ownerId;
                                boolean isOwner = ownerCompetition != null && (ownerId = ownerCompetition.getUserId()) != null && ownerId == currentUserId;
                                if (!isOwner) {
                                    break resultButtons;
                                }
                            }
                        }

                        // This repeats the owner test. A player who doesn't own the competition
                        // fails it and goes on to the player rules.
                        Competition adminCompetition = match.getCompetition();
                        Integer adminId;
                        boolean isAdmin = adminCompetition != null && (adminId = adminCompetition.getUserId()) != null && adminId == currentUserId;
                        if (isAdmin) {
                            // The owner of a group, ladder, league or playoff competition sees
                            // only the admin submit button, whatever the match status is. An owner
                            // of any other type, such as matchmaking, is handled like a player.
                            String[] adminTypes = new String[]{"group", "ladder", "league", "playoff"};
                            Competition adminTypeCompetition = match.getCompetition();
                            if (ArraysKt.contains(adminTypes, adminTypeCompetition != null ? adminTypeCompetition.getType() : null)) {
                                ((Button) findCachedViewById(R.id.btnSubmitResultAdmin)).setVisibility(View.VISIBLE);
                                break resultButtons;
                            }
                        }

                        // In the temp state, anyone allowed here other than the result submitter
                        // can protest or approve. For example, with submitter 5 and current user
                        // 9, both buttons are shown. A null submitter also counts as someone else.
                        if (Objects.equals(match.getStatus(), "temp")) {
                            Integer submitterId = match.getResultSubmitterId();
                            if (submitterId == null || submitterId != currentUserId) {
                                ((Button) findCachedViewById(R.id.btnProtest)).setVisibility(View.VISIBLE);
                                ((Button) findCachedViewById(R.id.btnApproveResult)).setVisibility(View.VISIBLE);
                                break resultButtons;
                            }
                        }

                        // When the current user submitted the temporary result, the submit button
                        // is hidden and the opponent notice is shown in its place.
                        if (Objects.equals(match.getStatus(), "temp")) {
                            Integer submitterId = match.getResultSubmitterId();
                            if (submitterId != null && submitterId == currentUserId) {
                                ((Button) findCachedViewById(R.id.btnSubmitResult)).setVisibility(View.GONE);
                                ((TextView) findCachedViewById(R.id.tvOpponent)).setVisibility(View.VISIBLE);
                                break resultButtons;
                            }
                        }

                        // Started matches offer submitting a result, and protested matches hide
                        // both submit and protest. Any other status leaves button visibility as
                        // the layout or an earlier load set it.
                        if (Objects.equals(match.getStatus(), "started")) {
                            ((Button) findCachedViewById(R.id.btnSubmitResult)).setVisibility(View.VISIBLE);
                        } else if (Objects.equals(match.getStatus(), "protested")) {
                            ((Button) findCachedViewById(R.id.btnProtest)).setVisibility(View.GONE);
                            ((Button) findCachedViewById(R.id.btnSubmitResult)).setVisibility(View.GONE);
                        }
                    }

                    // The protest panel is filled only when the match carries a protest. Otherwise
                    // it keeps its earlier visibility.
                    if (match.getProtest() != null) {
                        ((LinearLayout) findCachedViewById(R.id.layoutProtest)).setVisibility(View.VISIBLE);
                        Protest protest = match.getProtest();
                        User protestUser;
                        String protestUsername;
                        if (protest != null && (protestUser = protest.getUser()) != null) {
                            protestUsername = protestUser.getUsername();
                        } else {
                            protestUsername = null;
                        }
                        ((TextView) findCachedViewById(R.id.tvUsername)).setText(protestUsername);

                        Protest statusProtest = match.getProtest();
                        ((TextView) findCachedViewById(R.id.tvProtestStatus)).setText(statusProtest != null ? statusProtest.getStatusText() : null);

                        try {
                            Protest colorProtest = match.getProtest();
                            // This uses the same name-based colour lookup as the match status. A
                            // null status colour builds the name "status_null", and a lookup that
                            // fails is caught and leaves the default colour.
                            int color = getResources().getColor(getResources().getIdentifier("status_" + (colorProtest != null ? colorProtest.getStatusColor() : null), "color", getPackageName()));
                            ((TextView) findCachedViewById(R.id.tvProtestStatus)).setTextColor(color);
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }

                        Protest descProtest = match.getProtest();
                        ((TextView) findCachedViewById(R.id.tvDesc)).setText(descProtest != null ? descProtest.getDesc() : null);
                        ((TextView) findCachedViewById(R.id.tvSeeFile)).setOnClickListener(new ActivityClickListener3(activity, 0));

                        // Shows the protested result as "score1 - score2", for example "2 - 1".
                        TextView resultView = (TextView) findCachedViewById(R.id.tvResult);
                        Protest firstScoreProtest = match.getProtest();
                        StringBuilder resultText = new StringBuilder()
                                .append(firstScoreProtest != null ? firstScoreProtest.getScore1() : null)
                                .append(" - ");
                        Protest secondScoreProtest = match.getProtest();
                        resultView.setText(resultText.append(secondScoreProtest != null ? secondScoreProtest.getScore2() : null).toString());
                        ((Button) findCachedViewById(R.id.btnChat)).setOnClickListener(new NavigationClickListener(activity, 0));
                    }

                    ((Button) findCachedViewById(R.id.btnSubmitResultAdmin)).setOnClickListener(new ClickHandler(activity, 0));
                    ((Button) findCachedViewById(R.id.btnSubmitResult)).setOnClickListener(new ButtonClickHandler(activity, 1));
                    ((Button) findCachedViewById(R.id.btnProtest)).setOnClickListener(new MatchClickListener(0, activity, body));
                    ((Button) findCachedViewById(R.id.btnApproveResult)).setOnClickListener(new ButtonClickListener2(1, activity));
                    // A toolbar chat button is created on each successful load and gets the
                    // current user id read above.
                    Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
                    ToolbarImageButton.Factory.create(activity, toolbar, R.drawable.ic_chat, 8388613, new ChatOpenListener(activity, currentUserId)).applyTint();
                }
            }

            @Override
            public final void onApiError(EnhancedResponse response) {
                // The error response is passed on to the activity's shared error handling.
                MatchDetailsActivity.this.handleErrorResponse(response);
            }
        });
    }

    // Looks views up once and keeps them in the cache
    @Override
    public final View findCachedViewById(int viewId) {
        Map cache = this.viewCache;
        View view = (View) cache.get(viewId);
        // On a cache miss the view is found with findViewById. A view that is not found is not
        // cached, so a later call looks it up again.
        if (view == null) {
            view = this.findViewById(viewId);
            if (view == null) {
                return null;
            }

            cache.put(viewId, view);
        }

        return view;
    }

    @Override
    public final void onSubmitted() {
        // Reloads the same match after the modal reports a submission. This needs matchId, which
        // onCreate has already set.
        this.loadMatchDetails(this.matchId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedViewById call. Otherwise findViewById
        // returns null and nothing is cached.
        this.setContentView(R.layout.activity_match_details);
        ((Toolbar) this.findCachedViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);
        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        // Adds the back button at the toolbar's start, with a ViewClickListener bound to this
        // activity.
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, 8388611, new ViewClickListener(1, this)).applyTint();
        toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        ToolbarTextView.Factory.create(this, R.string.title_match_details, toolbar);
        // The int extra "matchId" is tried first and defaults to -1. Only then is the string extra
        // "id" parsed, so "42" becomes 42. A non-numeric string throws NumberFormatException.
        this.matchId = this.getIntent().getIntExtra("matchId", -1);
        if (this.matchId != null && this.matchId == -1 && this.getIntent().hasExtra("id")) {
            String idExtra = this.getIntent().getStringExtra("id");
            this.matchId = Integer.parseInt(idExtra);
        }

        // The request is started with whatever id was resolved, including -1 when neither extra
        // was usable.
        this.loadMatchDetails(this.matchId);
    }
}
