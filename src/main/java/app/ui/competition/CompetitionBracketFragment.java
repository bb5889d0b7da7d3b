/*
 * Shows a competition's bracket. Each refresh builds a new BracketsFragment from three fixed
 * colors and swaps it into the root layout as a child fragment. It then queues a bracket request
 * whose callback gets the loading dialog and this fragment. The root layout is found through
 * viewCache with the same steps findCachedView uses in the sibling fragments, and onDestroyView
 * empties the cache.
 */
package app.ui.competition;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.brackets2.BracketsFragment;

import ir.welrovik.app.android.boster.play.R;

import java.util.LinkedHashMap;

import app.network.ApiClient;
import app.network.BosterApi;
import app.competition.FragmentTabAdapter;
import app.widgets.LoadingDialog;

public final class CompetitionBracketFragment extends Fragment implements FragmentTabAdapter.Refreshable {
    public BracketsFragment bracketColors;
    public LinkedHashMap viewCache;

    public static final int REQUEST_TYPE;

    @Override
    public final void refresh() {
        // Each string has six hex digits, so parseColor returns a fully opaque color. The three
        // values are passed in the order card, bg, text.
        int card = Color.parseColor("#1c222e");
        int bg = Color.parseColor("#262e40");
        int text = Color.parseColor("#ffffff");
        this.bracketColors = new BracketsFragment(card, bg, text);
        FragmentManager fragmentManagerChild = this.getChildFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManagerChild, "childFragmentManager");
        androidx.fragment.app.FragmentTransaction transaction = fragmentManagerChild.beginTransaction();
        BracketsFragment brackets = this.bracketColors;
        kotlin.jvm.internal.Intrinsics.checkNotNull(brackets);
        Integer rootId = R.id.layoutRoot;
        // replace removes any bracket fragment an earlier refresh put in layoutRoot, so only the
        // newest one stays.
        transaction.replace(R.id.layoutRoot, brackets, "brackets_home_fragment");
        transaction.commit();
        // Runs the commit at once, so the child fragment is already attached before the bracket
        // request is sent.
        fragmentManagerChild.executePendingTransactions();
        int competitionId = this.requireArguments().getInt("competitionId");
        // rootId is boxed to match the Integer keys in the map. A missing root or view leaves
        // rootLayout null, and nothing is cached.
        View rootLayout = (View)this.viewCache.get(rootId);
        if (rootLayout == null) {
            View root = getView();
            if (root != null) {
                rootLayout = root.findViewById(R.id.layoutRoot);
                if (rootLayout != null) {
                    this.viewCache.put(rootId, rootLayout);
                } else {
                    rootLayout = null;
                }
            } else {
                rootLayout = null;
            }
        }

        // The dialog stays local and goes straight to BracketCallback instead of being stored in a
        // field.
        LoadingDialog dialog = LoadingDialog.Factory.create((CoordinatorLayout)rootLayout, false);
        BosterApi api = ApiClient.getInstance().getService();
        api.getCompetitionBracket(competitionId).enqueue(new BracketCallback(dialog, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_competition_bracket, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    public CompetitionBracketFragment() {
        this.viewCache = new LinkedHashMap();
    }

    static {
        REQUEST_TYPE = 0;
    }
}
