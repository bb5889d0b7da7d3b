/*
 * Fills the AddCompetitionActivity form with a competition fetched from the server. On success it
 * copies each competition field into its input and stores the game, console and type ids as
 * strings on the activity. It also sets the public switch and the labels of the three selection
 * buttons, picks which team fields are visible, and loads the image with Glide. Errors go to the
 * activity's handleErrorResponse. Replies and failures both dismiss the progress helper after the
 * base class runs.
 */
package app.listeners2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Console;
import ir.welrovik.app.android.boster.play.models.ExtraData;
import ir.welrovik.app.android.boster.play.models.Game;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetCompetitionDetailsMainResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;
import ir.welrovik.app.android.boster.play.views.customs.CustomEditText;

import app.network.ApiErrorHandler;
import retrofit2.Call;
import retrofit2.Response;

public final class LoadCompetitionCallback extends ApiErrorHandler<GetCompetitionDetailsMainResponse> {
    public final AddCompetitionActivity activity;

    @Override
    public void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }

    public LoadCompetitionCallback(final AddCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<GetCompetitionDetailsMainResponse> call, final Response<GetCompetitionDetailsMainResponse> response) {
        super.onResponse(call, response);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    @Override
    public void onApiSuccess(final Response<GetCompetitionDetailsMainResponse> response) {
        GetCompetitionDetailsMainResponse body = response.body();
        // Nothing is filled when the body or its competition is null; the form keeps whatever it
        // already showed.
        if ((body != null ? body.getCompetition() : null) != null) {
            ((CustomEditText) activity.findCachedViewById(R.id.cedtName)).setText(String.valueOf(body.getCompetition().getName()));
            // String.valueOf turns a null value into the text "null", here and in every field
            // filled above and below. The ids are kept as strings on the activity, and typeId then
            // picks the team layout further down.
            activity.gameId = String.valueOf(body.getCompetition().getGameId());
            activity.consoleId = String.valueOf(body.getCompetition().getConsoleId());
            activity.typeId = String.valueOf(body.getCompetition().getType());
            ((CustomEditText) activity.findCachedViewById(R.id.cedtStartDate)).setText(String.valueOf(body.getCompetition().getStartDate()));
            ((CustomEditText) activity.findCachedViewById(R.id.cedtEndDate)).setText(String.valueOf(body.getCompetition().getEndDate()));
            ((CustomEditText) activity.findCachedViewById(R.id.cedtCapacity)).setText(String.valueOf(body.getCompetition().getCapacity()));
            ((CustomEditText) activity.findCachedViewById(R.id.cedtCost)).setText(String.valueOf(body.getCompetition().getCost()));
            ((CustomEditText) activity.findCachedViewById(R.id.cedt1thAward)).setText(String.valueOf(body.getCompetition().getAward1()));
            ((CustomEditText) activity.findCachedViewById(R.id.cedt2thAward)).setText(String.valueOf(body.getCompetition().getAward2()));
            ((CustomEditText) activity.findCachedViewById(R.id.cedt3thAward)).setText(String.valueOf(body.getCompetition().getAward3()));
            ((CustomEditText) activity.findCachedViewById(R.id.cedt4thAward)).setText(String.valueOf(body.getCompetition().getAward4()));
            ((CustomEditText) activity.findCachedViewById(R.id.cedtDesc)).setText(String.valueOf(body.getCompetition().getDescription()));
            ((CustomEditText) activity.findCachedViewById(R.id.cedtRules)).setText(String.valueOf(body.getCompetition().getRules()));
            CustomEditText cedtMatchesCount = (CustomEditText) activity.findCachedViewById(R.id.cedtMatchesCount);
            ExtraData extraData = body.getCompetition().getExtraData();
            // Each of the three extra-data fields re-reads getExtraData and guards it separately;
            // a competition with no extra data shows "null" in all three.
            cedtMatchesCount.setText(String.valueOf(extraData != null ? extraData.getMatchesCount() : null));
            CustomEditText cedtMatchTeamsCount = (CustomEditText) activity.findCachedViewById(R.id.cedtMatchTeamsCount);
            ExtraData extraData1 = body.getCompetition().getExtraData();
            cedtMatchTeamsCount.setText(String.valueOf(extraData1 != null ? extraData1.getMatchTeamsCount() : null));
            CustomEditText cedtTeamMaxMembers = (CustomEditText) activity.findCachedViewById(R.id.cedtTeamMaxMembers);
            ExtraData extraData2 = body.getCompetition().getExtraData();
            cedtTeamMaxMembers.setText(String.valueOf(extraData2 != null ? extraData2.getTeamsMaxMembersCount() : null));
            Switch switchIsPublic = (Switch) activity.findCachedViewById(R.id.switchIsPublic);
            Integer isPublic = body.getCompetition().isPublic();
            // Only the value 1 checks the switch; null, 0 or any other number leaves it unchecked.
            switchIsPublic.setChecked(isPublic != null && isPublic.intValue() == 1);
            // The buttons are cast to Button but held as TextView, which is enough for setText; a
            // missing game or console makes the label "null".
            TextView btnSelectGame = (Button) activity.findCachedViewById(R.id.btnSelectGame);
            Game game = body.getCompetition().getGame();
            btnSelectGame.setText(String.valueOf(game != null ? game.getName() : null));
            TextView btnSelectConsole = (Button) activity.findCachedViewById(R.id.btnSelectConsole);
            Console console = body.getCompetition().getConsole();
            btnSelectConsole.setText(String.valueOf(console != null ? console.getName() : null));
            ((Button) activity.findCachedViewById(R.id.btnSelectType)).setText(String.valueOf(body.getCompetition().getTypeText()));
            // "team20" shows the team layout and hides the max members field; other types hide the team layout
            View hiddenView;
            // The check uses typeId as stored above, so a missing type becomes "null" and takes
            // the else branch. In that branch the max-members field keeps its current visibility.
            if ("team20".equals(activity.typeId)) {
                ((LinearLayout) activity.findCachedViewById(R.id.layoutTeam20)).setVisibility(View.VISIBLE);
                // The max-members field was already filled above even though it is hidden here.
                hiddenView = (CustomEditText) activity.findCachedViewById(R.id.cedtTeamMaxMembers);
            } else {
                hiddenView = (LinearLayout) activity.findCachedViewById(R.id.layoutTeam20);
            }
            // The hidden view takes no space.
            hiddenView.setVisibility(View.GONE);
            // Glide.with(activity) ties the image load to the activity's lifecycle; the image
            // value is passed as given.
            Glide.with(activity).load(body.getCompetition().getImage()).into((ImageView) activity.findCachedViewById(R.id.imgImage));
        }
    }

    @Override
    public void onFailure(final Call<GetCompetitionDetailsMainResponse> call, final Throwable t) {
        super.onFailure(call, t);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }
}
