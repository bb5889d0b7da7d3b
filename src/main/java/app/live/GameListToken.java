/*
 * Supplies the List-of-LiveGame type that LiveGamesFragment passes to Gson.
 */
package app.live;

import app.reflect.TypeToken;

import ir.welrovik.app.android.boster.play.models.LiveGame;

import java.util.List;

public final class GameListToken extends TypeToken<List<? extends LiveGame>> {
}
