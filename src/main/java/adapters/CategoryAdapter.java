/*
 * Shows a list of categories in a RecyclerView. Each row gets the category name, a background
 * image and an icon, both images loaded with Glide. Clicks on every row go to one listener
 * supplied by the caller. The row's position is stored as the clicked view's tag, so that listener
 * can tell which category was tapped by reading items at that position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.welrovik.app.android.boster.play.R;
import ir.welrovik.app.android.boster.play.models.Category;

import java.util.ArrayList;

/**
 * The item list is held by reference, not copied, so changes the caller makes to it show up on the
 * next bind.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    public final View.OnClickListener clickListener;
    public final ArrayList<Category> items;

    public CategoryAdapter(final ArrayList<Category> items, final View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder)holder;
        // This throws if position is outside the list, so getItemCount has to keep matching the
        // list the caller owns.
        final Object value = this.items.get(position);
        final Category category = (Category)value;
        ((TextView)categoryViewHolder.itemView.findViewById(R.id.tvText)).setText((CharSequence)category.getName());
        final Context context = categoryViewHolder.itemView.getContext();
        // Glide is started from the row's own context rather than one held by the adapter, and
        // each image is loaded into a view looked up on every bind.
        Glide.with(context).load(category.getBackgroundImage()).into((ImageView)categoryViewHolder.itemView.findViewById(R.id.imgBg));
        Glide.with(context).load(category.getIcon()).into((ImageView)categoryViewHolder.itemView.findViewById(R.id.imgCat));
        // The position is read back by the shared click listener.
        ((FrameLayout)categoryViewHolder.itemView.findViewById(R.id.layoutMain)).setTag((Object)position);
        ((FrameLayout)categoryViewHolder.itemView.findViewById(R.id.layoutMain)).setOnClickListener(this.clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // row still takes its layout params from the parent.
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shop_category, parent, false);
        return new CategoryViewHolder(inflate);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(final View view) {
            super(view);
        }
    }
}
