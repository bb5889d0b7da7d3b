/*
 * Stores a game's consoles and competition-type labels on AddCompetitionActivity from the server's
 * game-details reply. The two activity fields are set together, and only when both the console
 * list and the competition-type map are present. Errors go to the activity's handleErrorResponse.
 * Replies and failures both dismiss the progress helper after the base class runs.
 */
package app.listeners2;

import ir.welrovik.app.android.boster.play.models.Console;
import ir.welrovik.app.android.boster.play.models.Game;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GameDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.AddCompetitionActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.ApiErrorHandler;
import retrofit2.Call;
import retrofit2.Response;

public final class LoadGameCallback extends ApiErrorHandler<GameDetailsResponse> {
    public final AddCompetitionActivity activity;

    @Override
    public void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }

    public LoadGameCallback(final AddCompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<GameDetailsResponse> call, final Response<GameDetailsResponse> response) {
        super.onResponse(call, response);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    @Override
    public void onApiSuccess(final Response<GameDetailsResponse> response) {
        GameDetailsResponse body = response.body();
        HashMap<String, String> competitionTypes = null;
        Game game;
        ArrayList<Console> consoles;
        // The assignment inside the condition reads the game once; if the body or game is null,
        // consoles becomes null and nothing else happens.
        if (body != null && (game = body.getGame()) != null) {
            consoles = game.getConsoles();
        } else {
            consoles = null;
        }
        if (consoles != null) {
            // Reads the body again to reach the type map, with the same null guards as above.
            GameDetailsResponse body1 = response.body();
            if (body1 != null) {
                Game game1 = body1.getGame();
                if (game1 != null) {
                    competitionTypes = game1.getCompetitionTypesText();
                }
            }
            // Example: a game with two consoles but no type map leaves activity.consoles and
            // activity.competitionTypes as they were.
            if (competitionTypes != null) {
                // Both checks above passed, so the body and game are non-null here.
                activity.consoles = response.body().getGame().getConsoles();
                activity.competitionTypes = response.body().getGame().getCompetitionTypesText();
            }
        }
    }

    @Override
    public void onFailure(final Call<GameDetailsResponse> call, final Throwable t) {
        super.onFailure(call, t);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }
}
