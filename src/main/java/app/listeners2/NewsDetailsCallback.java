/*
 * Fills NewsDetailsActivity with one news item from the server. It sets the title, date, tags and
 * category name, renders the article body from HTML and loads the image with Glide. Errors go to
 * the activity's handleErrorResponse. Replies and failures both dismiss the progress helper after
 * the base class runs.
 */
package app.listeners2;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;
import ir.welrovik.app.android.boster.play.models.responses.EnhancedResponse;
import ir.welrovik.app.android.boster.play.models.responses.GetNewsDetailsResponse;
import ir.welrovik.app.android.boster.play.views.activities.game.NewsDetailsActivity;

import app.network.ApiErrorHandler;
import retrofit2.Call;
import retrofit2.Response;

public final class NewsDetailsCallback extends ApiErrorHandler<GetNewsDetailsResponse> {
    public final NewsDetailsActivity activity;

    @Override
    public void onApiError(EnhancedResponse errorResponse) {
        activity.handleErrorResponse(errorResponse);
    }

    public NewsDetailsCallback(final NewsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call<GetNewsDetailsResponse> call, final Response<GetNewsDetailsResponse> response) {
        super.onResponse(call, response);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }

    @Override
    public void onApiSuccess(final Response<GetNewsDetailsResponse> response) {
        GetNewsDetailsResponse body = response.body();
        // A null body or news item leaves the screen unchanged.
        if ((body != null ? body.getNews() : null) != null) {
            ((TextView) activity.findCachedViewById(R.id.tvTitle)).setText(body.getNews().getTitle());
            ((TextView) activity.findCachedViewById(R.id.tvDate)).setText(body.getNews().getDate());
            ((TextView) activity.findCachedViewById(R.id.tvTags)).setText(body.getNews().getTags());
            // A missing category passes null to setText, which a TextView shows as empty text.
            TextView tvCat = (TextView) activity.findCachedViewById(R.id.tvCat);
            Category category = body.getNews().getCategory();
            tvCat.setText(category != null ? category.getName() : null);
            TextView tvNews = (TextView) activity.findCachedViewById(R.id.tvNews);
            String text = body.getNews().getText();
            // Null article text leaves tvNews as it was, since Html.fromHtml is never called.
            if (text != null) {
                Spanned spanned;
                // API 24 and up pass the legacy mode; older versions use the one-argument
                // Html.fromHtml.
                if (Build.VERSION.SDK_INT >= 24) {
                    // If tvNews is null, neither branch renders the text.
                    if (tvNews != null) {
                        // FROM_HTML_MODE_LEGACY separates block elements with blank lines, as the
                        // older one-argument call does.
                        spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                        tvNews.setText(spanned);
                    }
                } else if (tvNews != null) {
                    spanned = Html.fromHtml(text);
                    tvNews.setText(spanned);
                }
            }
            // The image is loaded even when the article text was null, and Glide ties the load to
            // the activity's lifecycle.
            Glide.with(activity).load(body.getNews().getImage()).into((ImageView) activity.findCachedViewById(R.id.imgImage));
        }
    }

    @Override
    public void onFailure(final Call<GetNewsDetailsResponse> call, final Throwable t) {
        super.onFailure(call, t);
        if (this.activity.progressHelper != null) {
            this.activity.progressHelper.dismiss();
        }
    }
}
