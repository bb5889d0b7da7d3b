/*
 * Shows the matchmaking screen for one game, identified by the "gameId" argument. onViewCreated
 * reads that id and wires the search button; onResume then requests the game's matchmaking rooms
 * each time the fragment returns to the foreground, passing the result to
 * MatchMakingRoomsCallback. The selection, console and icon lists and the two click listeners are
 * created once per instance in the constructor.
 */
package app.ui2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.callbacks2.ViewClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.DialogClickListener;
import app.network.ApiClient;
import app.network.BosterApi;
import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Console;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MatchmakingFragment extends Fragment {
    public static final int DEFAULT_CODE = 0;
    public ArrayList<Integer> selectedIds;
    public ArrayList<Console> consoles;
    public int currentPage;
    public LinkedHashMap viewCache;
    public ArrayList<ImageView> consoleIcons;
    /**
     * Starts as "0", but onViewCreated overwrites it, with null when there are no arguments or no
     * "gameId" key.
     */
    public String gameId;
    public String selectedOption;
    public ActionClickListener2 searchClickListener;
    public ViewClickListener consoleClickListener;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_matchmaking, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after onViewCreated, so gameId already holds the argument value; each return to
        // this screen sends the request again.
        ApiClient.getInstance().getService().getMatchMaking(this.gameId).enqueue(new MatchMakingRoomsCallback(this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // getString yields null for a missing key, just as the else branch does when there are no
        // arguments.
        BaseBundle args = getArguments();
        String string;
        if (args != null) {
            string = args.getString("gameId");
        } else {
            string = null;
        }
        this.gameId = string;
        ((Button) view.findViewById(R.id.btnSearch)).setOnClickListener(new DialogClickListener(6, this));
    }

    /**
     * Allocates the lists and listeners up front, so none of these fields is null once the
     * fragment exists; each instance gets its own listeners bound to itself.
     */
    public MatchmakingFragment() {
        super();
        this.viewCache = new LinkedHashMap();
        this.selectedIds = new ArrayList<>();
        this.consoles = new ArrayList<>();
        this.consoleIcons = new ArrayList<>();
        this.gameId = "0";
        this.selectedOption = "0";
        this.searchClickListener = new ActionClickListener2(this, 4);
        this.consoleClickListener = new ViewClickListener(5, this);
    }
}
