/*
 * Searches the server for posts, users, tags, NFTs, shops or clans, as chosen in a radio group,
 * and lists the results. A search runs when the activity starts with a non-empty "search" extra or
 * when the user submits the SearchView query; performSearch rejects queries shorter than three
 * characters with a toast. A loading dialog covers the pending request, and the reply fills the
 * list with an adapter for the first non-empty result category or shows the empty-state view.
 */
package ir.welrovik.app.android.boster.play.views.activities;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapters.ClanListAdapter;
import app.adapters.FollowerListAdapter;
import app.adapters.NFTListAdapter;
import app.adapters.PostAdapter;
import app.adapters.ShopListAdapter;
import app.adapters.TagListAdapter;
import app.listeners.CheckedChangeListener;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;
import app.widgets.EmptyStateView;
import app.widgets.LoadingDialog;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.SearchResponse;

import retrofit2.Response;

public final class SearchActivity extends ThemedActivity {

    /**
     * Created in onCreate and shown until a search returns results; the search callback hides or
     * re-shows it.
     */
    public EmptyStateView emptyState;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ((ImageView)findCachedViewById(R.id.imgBack)).setOnClickListener(v -> {
            finish();
        });
        // Shown before any search so the screen is not blank; its icon and message come from
        // ic_no_user and no_user.
        EmptyStateView emptyState = EmptyStateView.Factory.create((CoordinatorLayout)findCachedViewById(R.id.rootView));
        // Reads a drawable id from the current theme; getResourceId falls back to -1 when the
        // attribute is missing.
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{R.attr.ic_no_user});
        assert a != null;
        emptyState.setIcon(a.getResourceId(0, -1));
        a.recycle();
        emptyState.setMessage(getString(R.string.no_user));
        this.emptyState = emptyState;
        emptyState.show();
        String search = getIntent().getStringExtra("search");
        // A missing or empty extra leaves the screen waiting for input instead of calling
        // performSearch, which would show the length toast for "" or fail on null.
        if (search != null && !search.equals("")) {
            performSearch(search);
        }

        ((SearchView) findCachedViewById(R.id.searchView)).setOnClickListener(v -> {
            ((SearchView) v).setIconified(false);
        });
        ((SearchView) findCachedViewById(R.id.searchView)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false and doing nothing means typing alone never searches; only submit
            // does.
            @Override
            public boolean onQueryTextChange(String newText) { return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the SearchView's default submit action in place as well.
                performSearch(query); return false;
            }
        });

        ((RadioGroup) findCachedViewById(R.id.radioType)).setOnCheckedChangeListener(new CheckedChangeListener(0, this));
    }

    public final void performSearch(String search) {
        // This amounts to a minimum of three characters: "ab" shows the enter_name toast, while
        // "abc" is sent.
        if ((!search.equals("")) && (search.length() >= 3)) {
            // Stays "" when the checked button matches no case, for example when nothing is
            // checked and getCheckedRadioButtonId returns -1; the empty type is then sent as is.
            String type = "";
            switch (((RadioGroup)findCachedViewById(R.id.radioType)).getCheckedRadioButtonId()) {
                case R.id.radioPost:
                    type = "post";
                    break;
                case R.id.radioUser:
                    type = "user";
                    break;
                case R.id.radioTag:
                    type = "tag";
                    break;
                case R.id.radioNFTS:
                    type = "nft";
                    break;
                case R.id.radioShop:
                    type = "shop";
                    break;
                case R.id.radioClan:
                    type = "clan";
                    break;
            }

            // Kept in the inherited progressHelper field so onResponse can dismiss it when the
            // reply arrives.
            this.progressHelper = LoadingDialog.Factory.create((CoordinatorLayout)findCachedViewById(R.id.rootView), false);
            ApiClient.getInstance().getService().search(search, type).enqueue(
                    new ApiErrorHandler<SearchResponse>() {

                        @Override
                        public void onResponse(retrofit2.Call<SearchResponse> call, Response<SearchResponse> apiResponse) {
                            // The dialog is dismissed after the base handling for any HTTP
                            // response, success or error.
                            super.onResponse(call, apiResponse);
                            if (progressHelper != null) progressHelper.dismiss();
                        }

                        @Override
                        public void onApiSuccess(Response<SearchResponse> response) {
                            final SearchResponse boosterResponse = response.body();
                            if (boosterResponse != null) {
                                // Categories are tried in a fixed order (users, posts, tags,
                                // shops, NFTs, clans) and only the first non-empty one is shown,
                                // so a reply with both users and posts lists only the users.
                                if (boosterResponse.getUsers() != null && boosterResponse.getUsers().size() > 0) {
                                    emptyState.hide();
                                    // Each branch builds a new adapter and sets it on the list,
                                    // replacing the previous search's results.
                                    ArrayAdapter adapter = new FollowerListAdapter(SearchActivity.this, boosterResponse.getUsers(), null);
                                    ((ListView)findCachedViewById(R.id.lstContent)).setAdapter(adapter);
                                } else if (boosterResponse.getPosts() != null && boosterResponse.getPosts().size() > 0) {
                                    emptyState.hide();
                                    ArrayAdapter adapter = new PostAdapter(SearchActivity.this, boosterResponse.getPosts());
                                    ((ListView)findCachedViewById(R.id.lstContent)).setAdapter(adapter);
                                } else if (boosterResponse.getTags() != null && boosterResponse.getTags().size() > 0) {
                                    emptyState.hide();
                                    ArrayAdapter adapter = new TagListAdapter(SearchActivity.this, boosterResponse.getTags());
                                    ((ListView)findCachedViewById(R.id.lstContent)).setAdapter(adapter);
                                } else if (boosterResponse.getShops() != null && boosterResponse.getShops().size() > 0) {
                                    emptyState.hide();
                                    ArrayAdapter adapter = new ShopListAdapter(SearchActivity.this, boosterResponse.getShops());
                                    ((ListView)findCachedViewById(R.id.lstContent)).setAdapter(adapter);
                                } else if (boosterResponse.getNfts() != null && boosterResponse.getNfts().size() > 0) {
                                    emptyState.hide();
                                    ArrayAdapter adapter = new NFTListAdapter(SearchActivity.this, boosterResponse.getNfts());
                                    ((ListView)findCachedViewById(R.id.lstContent)).setAdapter(adapter);
                                } else if (boosterResponse.getClans() != null && boosterResponse.getClans().size() > 0) {
                                    emptyState.hide();
                                    ArrayAdapter adapter = new ClanListAdapter(SearchActivity.this, boosterResponse.getClans());
                                    ((ListView)findCachedViewById(R.id.lstContent)).setAdapter(adapter);
                                } else {
                                    // Reached when every category is null or empty.
                                    emptyState.show();
                                }
                            }
                        }

                        @Override
                        public void onApiError(EnhancedResponse errorResponse) {
                            handleErrorResponse(errorResponse);
                        }
                    }
            );
        } else {
            // Also reached for an empty query, since the test above fails for any string under
            // three characters.
            Toast.makeText(this, R.string.enter_name, Toast.LENGTH_SHORT).show();
        }
    }
}
