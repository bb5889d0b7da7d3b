package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.dialogs.ThemedSheet;
import app.listeners.ActivityClickListener;
import app.network.ApiClient;
import app.widgets.LoadingDialog;
import ir.welrovik.app.android.boster.play.R;

/**
 * Sheet that challenges another user (the "userId" argument) to a match on a game and console for
 * coins. It loads the games with their consoles: GameListCallback fills the game spinner,
 * GameSelectedListener the console spinner, and they keep gameId and consoleId. The submit button
 * (ActivityClickListener's default kind) checks the fields and sends competition/challenge, which
 * RequestSentCallback answers.
 */
public final class GamesFragment extends ThemedSheet {
    public static final int defaultValue = 0;
    /** ActivityClickListener kind of the submit button (its default branch). */
    public static final int SUBMIT_KIND = 7;

    public Integer gameId;
    public Integer consoleId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_games, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        view.findViewById(R.id.btnSubmit).setOnClickListener(new ActivityClickListener(SUBMIT_KIND, this));
        LoadingDialog loadingDialog = LoadingDialog.Factory.create((CoordinatorLayout) view.findViewById(R.id.rootView), false);
        // Consoles come with the games, for the console spinner.
        ApiClient.getInstance().getService().getGames(1).enqueue(new GameListCallback(loadingDialog, this));
    }

    /** The view lookup the click listeners use. */
    public View _$_findCachedViewById(int id) {
        return findCachedViewById(id);
    }
}
