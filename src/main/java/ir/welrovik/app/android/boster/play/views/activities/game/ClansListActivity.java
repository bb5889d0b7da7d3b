/*
 * Shows a paged list of clans in a one-column RecyclerView, fetched from the API and appended page
 * by page. onResume empties the list and requests from offset zero. Scrolling down to the end
 * requests the next page, using the current list size as the offset. The loading flag blocks
 * scroll-triggered requests while one is running, clansCall lets only the newest request's
 * callbacks act, and allLoaded stops paging once the server returns an empty page.
 */
package ir.welrovik.app.android.boster.play.views.activities.game;

import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ClanAdapter;

import app.callbacks2.ClickHandler;
import app.listeners.MultiActionClickListener2;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.network.BosterApi;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Clan;
import ir.welrovik.app.android.boster.play.models.responses.ClansListResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ClansListActivity extends ThemedActivity {
    /**
     * Passed unchanged to getClans as its first argument; read from the "justMyClans" int extra
     * and left at 0 when that extra is absent.
     */
    public int justMyClans;
    /**
     * Starts true so the scroll listener cannot request a page before onResume starts the first
     * load.
     */
    public boolean loading = true;
    public boolean allLoaded;

    public ArrayList<Clan> clans = new ArrayList<>();

    public ClanAdapter adapter;

    /**
     * The most recent request; callbacks belonging to any older call compare unequal to it and
     * return before doing anything else.
     */
    private retrofit2.Call<ClansListResponse> clansCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clans_list);
        ((Toolbar) findViewById(R.id.toolbar)).setContentInsetsAbsolute(0, 0);

        ToolbarImageButton.Factory.create(this, findViewById(R.id.toolbar), R.drawable.ic_back, Gravity.START, new ClickHandler(this, 1)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.title_clans_list, findViewById(R.id.toolbar));
        MultiActionClickListener2 clickListener = new MultiActionClickListener2(2, this);

        ToolbarImageButton.Factory.create(this, findViewById(R.id.toolbar), 2131230928, Gravity.END, clickListener)
                .applyTint();

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("justMyClans")) {
            justMyClans =
                    Objects.requireNonNull(getIntent().getExtras()).getInt("justMyClans");
        }

        adapter = new ClanAdapter(clans);

        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(adapter);
        ((RecyclerView) findViewById(R.id.recycler)).setNestedScrollingEnabled(false);
        // Span count 1 with vertical orientation, so the grid behaves as a single-column list.
        GridLayoutManager manager = new GridLayoutManager(this, 1, 1, false);
        ((RecyclerView) findViewById(R.id.recycler)).setLayoutManager(manager);
        ((RecyclerView) findViewById(R.id.recycler)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    int visibleItemCount = manager.getChildCount();
                    int totalItemCount = manager.getItemCount();
                    int pastVisiblesItems = manager.findFirstVisibleItemPosition();

                    // Fires when the last item is on screen: 5 visible children starting at
                    // position 15 of 20 gives 15 + 5 >= 20, so the next page loads from offset 20.
                    if (!loading && !allLoaded && (visibleItemCount + pastVisiblesItems >= totalItemCount)) {
                        loadClans();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from offset zero, because the list size is the offset; allLoaded
        // is reset too so paging can resume.
        clans.clear();
        adapter.notifyDataSetChanged();
        allLoaded = false;
        loadClans();
    }

    public void loadClans() {
        // If a request is still running, as when onResume fires during one, its dialog is
        // dismissed before progressHelper is replaced, so no dialog is left on screen without a
        // reference.
        if (loading && progressHelper != null) {
            progressHelper.dismiss();
        }
        loading = true;
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findViewById(R.id.rootView), false);

        BosterApi api = ApiClient.getInstance().getService();
        retrofit2.Call<ClansListResponse> call = api.getClans(justMyClans, clans.size());
        clansCall = call;
        call.enqueue(new ApiErrorHandler<ClansListResponse>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<ClansListResponse> call, @NonNull retrofit2.Response<ClansListResponse> response) {
                // A superseded call leaves loading untouched; the newer call resets it when it
                // ends.
                if (call != clansCall) {
                    return;
                }
                super.onResponse(call, response);
                if (progressHelper != null) {
                    progressHelper.dismiss();
                }

                // Cleared only once the request ends, so scrolls during the request start no
                // second call.
                loading = false;
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<ClansListResponse> call, @NonNull Throwable t) {
                if (call != clansCall) {
                    return;
                }
                super.onFailure(call, t);
                if (progressHelper != null) {
                    progressHelper.dismiss();
                }
                loading = false;
            }

            @Override
            public void onApiSuccess(retrofit2.Response<ClansListResponse> response) {
                ClansListResponse body = response.body();
                // A null body or null clan list changes nothing, so allLoaded stays false and a
                // later scroll can try again.
                List<Clan> clans = body != null ? body.getClans() : null;

                if (clans != null) {
                    ClansListActivity.this.clans.addAll(body.getClans());
                    adapter.notifyDataSetChanged();

                    // An empty page marks the end of the data, after which the scroll listener
                    // stops requesting.
                    if (body.getClans().isEmpty()) {
                        allLoaded = true;
                    }
                }
            }

            @Override
            public void onApiError(EnhancedResponse response) {
                handleErrorResponse(response);
            }
        });
    }
}
