/*
 * Shows a list of News items. Each item gets a title, date, tags and a Glide-loaded image.
 * NewsViewHolder looks up its child views once, when it is created, so binding only sets their
 * contents. Tapping a row goes through NewsClickListener, which opens the detail screen for that
 * item. The adapter keeps the list it was given, so getItemCount and every bind read that same
 * list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.News;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NewsAdapter extends RecyclerView.Adapter {
    public final ArrayList<News> news;


    public NewsAdapter(ArrayList<News> news, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(news, "news");
        // Only news is kept.
        this.news = news;
    }

    @Override
    public final int getItemCount() {
        return this.news.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new NewsViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is safe because onCreateViewHolder only ever returns NewsViewHolder instances.
        NewsViewHolder newsHolder = (NewsViewHolder) holder;
        Object element = this.news.get(position);
        Intrinsics.checkNotNullExpressionValue(element, "news[position]");
        News item = (News) element;
        // The context comes from the row's own view, so Glide and the click listener are tied to
        // the screen that hosts the list.
        Context context = newsHolder.itemView.getContext();
        newsHolder.titleView.setText(item.getTitle());
        newsHolder.dateView.setText(item.getDate());
        newsHolder.tagsView.setText(item.getTags());
        // Glide loads the image asynchronously. Calling into() on a recycled ImageView replaces
        // that view's earlier request, so a stale image does not arrive after a rebind.
        Glide.with(context).load(item.getImage()).into(newsHolder.imageView);
        // A new listener is set on each bind so that it captures this item, not the one the holder
        // showed before recycling.
        newsHolder.layoutMain.setOnClickListener(new NewsClickListener(this, context, item));
    }

    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutMain;
        public TextView titleView;
        public TextView dateView;
        public TextView tagsView;
        public ImageView imageView;

        /**
         * Each lookup throws through the null check if the layout lacks the id, so a layout
         * mismatch fails here at creation rather than at bind time.
         */
        public NewsViewHolder(View view) {
            super(view);
            View viewById = view.findViewById(R.id.layoutMain);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.layoutMain)");
            this.layoutMain = (LinearLayout) viewById;
            View viewById2 = view.findViewById(R.id.tvName);
            Intrinsics.checkNotNullExpressionValue(viewById2, "itemView.findViewById(R.id.tvName)");
            this.titleView = (TextView) viewById2;
            View viewById3 = view.findViewById(R.id.tvDate);
            Intrinsics.checkNotNullExpressionValue(viewById3, "itemView.findViewById(R.id.tvDate)");
            this.dateView = (TextView) viewById3;
            View viewById4 = view.findViewById(R.id.tvTags);
            Intrinsics.checkNotNullExpressionValue(viewById4, "itemView.findViewById(R.id.tvTags)");
            this.tagsView = (TextView) viewById4;
            View viewById5 = view.findViewById(R.id.imgImage);
            Intrinsics.checkNotNullExpressionValue(viewById5, "itemView.findViewById(R.id.imgImage)");
            this.imageView = (ImageView) viewById5;
        }
    }
}
