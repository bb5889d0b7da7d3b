/*
 * Opens NewsDetailsActivity for one news item. It sends the item's id as the "newsId" extra and
 * starts the activity from the context NewsAdapter captured when it bound the row.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welrovik.app.android.boster.play.models.News;
import ir.welrovik.app.android.boster.play.views.activities.game.NewsDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NewsClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final Context context;
    public final News item;

    public NewsClickListener(NewsAdapter adapter, Context context, News news) {
        this.adapter = adapter;
        this.context = context;
        this.item = news;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsAdapter adapter = this.adapter;
        Context context = this.context;
        News item = this.item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // adapter and item must be non-null or these checks throw before any navigation. Only item
        // and context are used to build the intent.
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Integer id = item.getId();
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        // id is a boxed Integer, so this call goes to the Serializable overload of putExtra. A
        // null id is stored rather than unboxed.
        intent.putExtra("newsId", id);
        context.startActivity(intent);
    }
}
