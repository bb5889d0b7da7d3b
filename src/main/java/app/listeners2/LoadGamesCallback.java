/*
 * Turns the server's game list into choices and opens SelectModalFragment so the user can pick a
 * game in AddCompetitionActivity. Errors go to the activity's handleErrorResponse. This class does
 * not override onResponse or onFailure, so it does not dismiss the progress helper itself.
 */
package app.listeners2;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Game;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GamesResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;

import java.util.ArrayList;

import app.network.ApiErrorHandler;
import app.ui2.SelectModalFragment;
import retrofit2.Call;
import retrofit2.Response;

public final class LoadGamesCallback extends ApiErrorHandler<GamesResponse> {
    public final AddCompetitionActivity activity;

    @Override
    public void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }

    public LoadGamesCallback(final AddCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<GamesResponse> call, final Response<GamesResponse> response) {
        super.onResponse(call, response);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    @Override
    public void onApiSuccess(final Response<GamesResponse> response) {
        GamesResponse body = response.body();
        // A null body or list shows nothing; an empty list still opens the modal, with no items.
        if ((body != null ? body.getGames() : null) != null) {
            ArrayList<SelectModalFragment.SelectItem> items = new ArrayList<>();
            for (Game game : body.getGames()) {
                // The numeric id becomes the item's string key, e.g. 12 becomes "12", and the game
                // name becomes the label.
                String id = "" + game.getId();
                String name = game.getName();
                items.add(new SelectModalFragment.SelectItem(id, name));
            }
            String title = activity.getString(R.string.select_game);
            // The modal is shown through the activity's support fragment manager with no tag,
            // titled by the select_game string.
            SelectModalFragment.Factory.newInstance(title, items, 1).show(activity.getSupportFragmentManager(), null);
        }
    }
}
