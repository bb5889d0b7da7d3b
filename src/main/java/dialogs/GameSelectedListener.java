/*
 * Each selection on the game spinner writes the chosen game's id into the fragment, clears its
 * console choice and rebuilds the console spinner from that game's consoles. The inner listener
 * captures the same consoles list the names were built from, so console positions match. gameId
 * and consoleId on the fragment are the only state the two listeners share.
 */
package dialogs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Console;
import ir.welrovik.app.android.boster.play.models.Game;
import ir.welrovik.app.android.boster.play.models.responses.GamesResponse;

/**
 * Game spinner of GamesFragment: the chosen game becomes the fragment's gameId, and its consoles
 * fill the console spinner, whose choice becomes consoleId. Positions follow body.games, as
 * GameListCallback lists them.
 */
public final class GameSelectedListener implements AdapterView.OnItemSelectedListener {
    public final GamesFragment fragment;
    public final GamesResponse body;

    public GameSelectedListener(GamesFragment fragment, GamesResponse body) {
        this.fragment = fragment;
        this.body = body;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes body.getGames() directly, so the game spinner's entries must be in
        // the same order; position 2 picks the third game.
        Game game = body.getGames().get(position);
        fragment.gameId = game.getId();
        // A console of the previous game does not belong to the new one, so consoleId stays null
        // until the console spinner reports a pick.
        fragment.consoleId = null;
        // With the view already gone, gameId is still recorded but no spinner is rebuilt;
        // requireView below would throw on a missing view.
        if (fragment.getView() == null) {
            return;
        }
        // A game without a console list gets an empty console spinner, and consoleId then stays
        // null.
        final List<Console> consoles = game.getConsoles() != null ? game.getConsoles() : new ArrayList<Console>();
        List<String> names = new ArrayList<>();
        for (Console console : consoles) {
            names.add(console.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.requireContext(), R.layout.adapter_spinner, names);
        adapter.setDropDownViewResource(R.layout.adapter_spinner);
        Spinner consoleSpinner = fragment.requireView().findViewById(R.id.spinnerConsole);
        consoleSpinner.setAdapter(adapter);
        consoleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position n maps to consoles.get(n) because names were added in the same loop
                // order.
                fragment.consoleId = consoles.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                fragment.consoleId = null;
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        fragment.gameId = null;
        fragment.consoleId = null;
    }
}
