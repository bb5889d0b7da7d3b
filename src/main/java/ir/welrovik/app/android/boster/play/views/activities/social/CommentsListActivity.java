/*
 * Shows a post's comments as an endless list. onCreate reads the post id, binds the adapter to the
 * shared comments list, adds a scroll listener and asks for the first page. Each loadComments call
 * sends the current list size as the offset. isLoading blocks a second request while one is open,
 * and allLoaded stops requests after an empty page. A successful page is appended and the adapter
 * is told to redraw.
 */
package ir.welrovik.app.android.boster.play.views.activities.social;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.adapters.CommentAdapter;
import app.listeners.ActionClickListener;
import app.listeners.ThemedActivity;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.widgets.LoadingDialog;
import app.widgets.ToolbarImageButton;
import app.widgets.ToolbarTextView;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Comment;
import ir.welrovik.app.android.boster.play.models.responses.CommentsListResponse;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All comments of the post given by the "postId" extra (GET post/comment/{id}), page by page as
 * the list is scrolled to its end.
 */
public final class CommentsListActivity extends ThemedActivity {
    /**
     * 0 when the intent carries no "postId" extra.
     */
    public int postId;
    /**
     * The adapter is given this same list object, so appending here and notifying the adapter
     * updates the screen; its size is also the next offset.
     */
    public ArrayList<Comment> comments = new ArrayList<>();
    public CommentAdapter adapter;
    /** True while a page is requested, so scrolling asks for no second one. */
    public boolean isLoading;
    /** Set when a page comes back empty. */
    public boolean allLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_list);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.Factory.create(this, toolbar, R.drawable.ic_back, Gravity.START, new ActionClickListener(this, 5)).applyTint();
        ToolbarTextView.Factory.create(this, R.string.title_comments, toolbar);

        postId = getIntent().getIntExtra("postId", 0);
        adapter = new CommentAdapter(this, comments, false, 0);
        ListView list = (ListView) findCachedViewById(R.id.lstContent);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads when the last row is visible. For example, 20 rows with the first visible
                // at 14 and 6 visible gives 20 >= 20, so a load starts. totalItemCount > 0 keeps
                // the still-empty list from triggering a load before the first page arrives; the
                // first page is requested directly below.
                if (!isLoading && !allLoaded && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadComments();
                }
            }
        });
        // First page, offset 0.
        loadComments();
    }

    /** Asks for the next page; the offset is the number of comments already shown. */
    public final void loadComments() {
        isLoading = true;
        // A new loading dialog for each page request; both the response and failure callbacks
        // dismiss it.
        progressHelper = LoadingDialog.Factory.create((CoordinatorLayout) findCachedViewById(R.id.rootView), false);
        // Offset is the count already held: after 20 comments the next request passes 20.
        ApiClient.getInstance().getService().getPostComments(postId, comments.size()).enqueue(new ApiErrorHandler<CommentsListResponse>() {
            @Override
            public void onResponse(Call<CommentsListResponse> call, Response<CommentsListResponse> response) {
                super.onResponse(call, response);
                // Cleared on every response, whatever its status, so a later scroll to the end can
                // ask again.
                isLoading = false;
                if (progressHelper != null) {
                    progressHelper.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommentsListResponse> call, Throwable t) {
                super.onFailure(call, t);
                // Cleared on network failure too; otherwise no further page could ever load.
                isLoading = false;
                if (progressHelper != null) {
                    progressHelper.dismiss();
                }
            }

            @Override
            public void onApiSuccess(Response<CommentsListResponse> response) {
                CommentsListResponse body = response.body();
                // A missing body or list changes nothing and leaves allLoaded false, so the next
                // scroll to the end retries.
                if (body == null || body.getComments() == null) {
                    return;
                }
                // An empty page means no more comments; scrolling stops asking.
                if (body.getComments().isEmpty()) {
                    allLoaded = true;
                    return;
                }
                // New comments go after the ones already shown, in the order received.
                comments.addAll(body.getComments());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onApiError(EnhancedResponse errorResponse) {
                handleErrorResponse(errorResponse);
            }
        });
    }
}
